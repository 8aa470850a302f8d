/*
 * Snapshot of the tapped thumbnail's screen location, view and drawable sizes, image source and
 * page index, read by GalleryView's zoom animations.
 */
package com.lanbetec.model;

import android.widget.ImageView;

public class GalleryPhotoParameterModel {

    public Object imageUrl;
    public int position;
    public int[] location = {-1, -1};
    public int drawableWidth = 0;
    public int drawableHeight = 0;
    public int viewWidth = 0;
    public int viewHeight = 0;
    public ImageView.ScaleType scaleType;
}
