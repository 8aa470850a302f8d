/*
 * Holds one gallery image source, which GalleryPhotoView passes to Glide.
 */
package com.lanbetec.model;

public class GalleryPhotoModel {
    public Object imageUrl;

    public GalleryPhotoModel(String imageUrl){
        this.imageUrl = imageUrl;
    }

}
