/*
 * A zoomable PhotoView page tied to one GalleryPhotoModel; nothing is fetched until loadImage,
 * which GalleryPhotoAdapter calls the first time this page's position is instantiated.
 */
package com.lanbetec.view;

import android.content.Context;
import android.graphics.Canvas;

import com.bumptech.glide.Glide;
import com.lanbetec.model.GalleryPhotoModel;
import com.github.chrisbanes.photoview.PhotoView;

public class GalleryPhotoView extends PhotoView {

    private GalleryPhotoModel model;


    public GalleryPhotoView(Context context, GalleryPhotoModel galleryPhotoModel){
        super(context);
        this.model = galleryPhotoModel;
    }

    public void loadImage(){
        Glide.with(getContext()).load(this.model.imageUrl).into(this);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
