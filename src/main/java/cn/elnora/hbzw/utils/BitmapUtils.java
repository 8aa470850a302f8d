/*
 * Static helper that reads a photo's EXIF orientation, rotates the decoded bitmap to match and
 * overwrites the file.
 */
package cn.elnora.hbzw.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * Turning photos upright.
 */
public class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * Turns a photo upright by the rotation in its EXIF data and writes it back to the same file.
     * Returns the path of the upright photo (the same path; unchanged when no turn is needed or
     * the photo can't be read).
     */
    public static String rotatePhoto(String path) {
        // Stays 0 for the normal, unknown, flip and transpose values, and when the EXIF can't be
        // read. Such files are returned untouched.
        int degree = 0;
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degree = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degree = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degree = 270;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (degree == 0) {
            return path;
        }
        // Decoded at full size, since the whole image is written back.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return path;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Filtering is on, so the rotated pixels are smoothed.
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap may return the source itself, so the original is recycled only when a new
        // bitmap came back.
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        // Always written as JPEG over the original path, whatever format the file had.
        ImageUtils.save(rotated, path, Bitmap.CompressFormat.JPEG, true);
        return path;
    }
}
