/*
 * Keeps the bitmap given to setImageBitmap. On crop, it maps the view's content area back through
 * the centre-crop image matrix to find the visible part of that bitmap, then draws that part into
 * a new bitmap and hands it to the listener. The listener is called synchronously on the calling
 * thread, and every failed precondition answers null instead of throwing.
 */
package cn.elnora.ocr.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows a taken picture filling the card frame (the view's own bounds, centre-cropped) and cuts
 * out what the frame shows.
 */
public class CropImageView extends AppCompatImageView {
    /**
     * Only setImageBitmap updates this field, and crop cuts from it rather than from the drawable.
     */
    private Bitmap bitmap;

    public interface CropListener {
        /**
         * @param bitmap the cut-out part, a new bitmap; null when there is nothing to cut
         */
        void onFinish(Bitmap bitmap);
    }

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
    }

    /**
     * Cuts the part of the shown picture inside the frame.
     *
     * @param needStretch true: the result has the frame's size on screen; false: it keeps the
     *                    picture's own pixels
     */
    public void crop(CropListener listener, boolean needStretch) {
        Bitmap source = bitmap;
        Drawable drawable = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (source == null || source.isRecycled() || drawable == null || viewWidth <= 0 || viewHeight <= 0) {
            listener.onFinish(null);
            return;
        }
        // The frame in the picture's pixels: the view's bounds mapped back through the image matrix.
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        RectF frame = new RectF(0, 0, viewWidth, viewHeight);
        inverse.mapRect(frame);
        // The drawable's intrinsic size can differ from the bitmap's pixels through density
        // scaling, so these ratios carry drawable units over to bitmap pixels.
        float toBitmapX = (float) source.getWidth() / drawable.getIntrinsicWidth();
        float toBitmapY = (float) source.getHeight() / drawable.getIntrinsicHeight();
        // Example: a 400×250 view over a 1200×1000 bitmap at ratio 1 scales by 1/3 and shifts up
        // 41.7 px, so the frame maps to 0,125–1200,875. The clamping keeps the frame inside the
        // bitmap when the picture doesn't fill the view.
        int left = Math.max(0, Math.round(frame.left * toBitmapX));
        int top = Math.max(0, Math.round(frame.top * toBitmapY));
        int right = Math.min(source.getWidth(), Math.round(frame.right * toBitmapX));
        int bottom = Math.min(source.getHeight(), Math.round(frame.bottom * toBitmapY));
        if (right <= left || bottom <= top) {
            listener.onFinish(null);
            return;
        }
        int outWidth = needStretch ? viewWidth : right - left;
        int outHeight = needStretch ? viewHeight : bottom - top;
        // Always a new bitmap, so the caller may recycle it while this view still shows the picture.
        Bitmap result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Matrix draw = new Matrix();
        draw.setTranslate(-left, -top);
        // Translate, then scale: bitmap pixel (left, top) lands at 0,0 and (right, bottom) at the
        // output's far corner. In the example, needStretch gives 400×250 at scale 1/3; otherwise
        // the result is 1200×750 at scale 1.
        draw.postScale((float) outWidth / (right - left), (float) outHeight / (bottom - top));
        new Canvas(result).drawBitmap(source, draw, new Paint(Paint.FILTER_BITMAP_FLAG));
        listener.onFinish(result);
    }
}
