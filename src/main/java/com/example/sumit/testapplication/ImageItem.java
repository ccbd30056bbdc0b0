/*
 * Serializable holder for one row of the images table, carrying its id, image file name, favourite
 * flag and category. GalleryDbHelper fills it from query results and writes it back with
 * updateImage.
 */
package com.example.sumit.testapplication;

import java.io.Serializable;

public class ImageItem implements Serializable {

    String imageName;
    /**
     * Kept as text; getFavoriteImages selects rows whose value is '1'.
     */
    String fav;
    String category;
    int id;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }



    public String getFav() {
        return fav;
    }

    public void setFav(String fav) {
        this.fav = fav;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
