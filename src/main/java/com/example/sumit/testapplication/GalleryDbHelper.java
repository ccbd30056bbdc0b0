package com.example.sumit.testapplication;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens a database file copied from assets rather than one built by SQL; onCreate creates no
 * tables, so the copied file must exist before any query.
 */
public class GalleryDbHelper extends SQLiteOpenHelper {


    private static final String DATABASE_NAME = "gallery.db";
    private static final int DATABASE_VERSION = 1;

    /**
     * Static, so every instance and getDbFilePath use the context passed to the most recently
     * constructed helper.
     */
    static Context appContext;

    public GalleryDbHelper(Context context){
        super(context,DATABASE_NAME,null,DATABASE_VERSION);
        this.appContext = context;
    }


    /**
     * Left empty because the schema and rows come from the asset copy.
     */
    public void onCreate(SQLiteDatabase db){
    }
    /**
     * On a version change the asset file replaces the current file, so rows changed through
     * updateImage are lost; a failed copy is only printed.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion,int newVersion){
        //Log the version upgrade
        Log.w(GalleryDbHelper.class.getName(),"Upgrading database from version "+oldVersion +" to "+newVersion
                +", which will destroy all old data");


        try {
            copyDatabaseFromAssets();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.w(GalleryDbHelper.class.getName(),"Data base is upgraded  ");

    }

    /***
     * Custom approach to copy the pre-built database from the assets folder
     * into the application data path, so the underline query methods can still
     * work as usual.
     */
    public void copyDatabaseFromAssets() throws IOException {
        // Open your local db as the input stream
        InputStream myInput = appContext.getAssets().open(DATABASE_NAME);
        // Path to the database file
        String outFileName = getDbFilePath();
        // The databases directory may not exist on first launch; mkdir creates only this last
        // level under dataDir.
        File file = new File(appContext.getApplicationInfo().dataDir + "/databases/");
        if (!file.exists()){
            file.mkdir();
        }

        // Open the db file as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);
        // transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream, which ends the loop.
        while ((length = myInput.read(buffer)) > 0)

        {
            myOutput.write(buffer, 0, length);
        }
        // Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    /***
     * Points to the default db path and file name.
     */
    private static String getDbFilePath() {
       // Built by hand as dataDir + "/databases/gallery.db"; for dataDir "/data/x" this gives
       // "/data/x/databases/gallery.db".
       return appContext.getApplicationInfo().dataDir + "/databases/" + DATABASE_NAME;
    }
    /***
     * Copies the bundled database from the assets when none exists yet.
     */
    public void copyDatabaseIfMissing() {
        // Only the file's presence is checked, not its contents.
        boolean dbexist = appContext.getDatabasePath(DATABASE_NAME).exists();
        if (!dbexist) {
            try {
                copyDatabaseFromAssets();
                System.out.println("Copying sucess from Assets folder");
            } catch (IOException e) {
                // Rethrown unchecked, so callers need no try block but a failed copy stops them.
                throw new RuntimeException("Error creating source database", e);
            }
        }
    }

    public List<ImageItem> queryImages(String category) {

        List<ImageItem> imageList =  new ArrayList<ImageItem>();
        // An empty category returns every row; any other returns only the rows in that category.
        String query = "SELECT _id, image_name, fav, category FROM images WHERE ? = '' OR category = ? ORDER BY _id DESC";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, new String[] { category, category });

        try {
            if (cursor.moveToFirst()) {
                do {

                    ImageItem item = new ImageItem();
                    // _id is read as text and parsed; a null or non-numeric value throws
                    // NumberFormatException.
                    item.setId(Integer.parseInt(cursor.getString(0)));
                    item.setImageName(cursor.getString(1));
                    item.setFav(cursor.getString(2));
                    item.setCategory(cursor.getString(3));


                    imageList.add(item);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
            // Closes the helper's cached connection; the next getWritableDatabase call reopens it.
            db.close();
        }

        return imageList;
  }

    public List<ImageItem> getFavoriteImages() {

        List<ImageItem> imageList =  new ArrayList<ImageItem>();

        // fav is stored as text, and only rows whose value is exactly '1' are returned.
        String selectQuery = "SELECT _id, image_name, fav, category FROM images where fav ='1'  ORDER BY _id DESC";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        try {
            if (cursor.moveToFirst()) {
                do {

                    ImageItem item = new ImageItem();
                    item.setId(Integer.parseInt(cursor.getString(0)));
                    item.setImageName(cursor.getString(1));
                    item.setFav(cursor.getString(2));
                    item.setCategory(cursor.getString(3));


                    imageList.add(item);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
            db.close();
        }

        return imageList;
    }

    /*
     * Updating a single image item
     */
    public int updateImage(ImageItem item) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // _id is set to its current value, so the key stays the same; update returns the number of
        // rows changed, 0 when no row has this id.
        values.put("_id", item.getId());
        values.put("image_name", item.getImageName());
        values.put("fav", item.getFav());
        values.put("category", item.getCategory());

        // updating row
        return db.update("images", values, "_id = ?",
                new String[] { String.valueOf(item.getId()) });
    }
}
