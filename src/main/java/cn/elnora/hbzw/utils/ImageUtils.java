package cn.elnora.hbzw.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saving bitmaps to files and decoding camera preview frames.
 */
public class ImageUtils {

    private ImageUtils() {
    }

    /**
     * Writes the bitmap to path in the given format (missing folders are made); recycle frees the
     * bitmap afterwards. Returns whether the file was written.
     */
    public static boolean save(Bitmap bitmap, String path, Bitmap.CompressFormat format, boolean recycle) {
        if (bitmap == null || bitmap.isRecycled() || path == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        boolean saved = false;
        try (OutputStream out = new FileOutputStream(file)) {
            saved = bitmap.compress(format, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (recycle && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return saved;
    }

    /**
     * Decodes one camera preview frame (NV21, the camera's default preview format) of the given
     * size; null when it can't be decoded.
     */
    public static Bitmap getBitmapFromByte(byte[] data, int width, int height) {
        if (data == null) {
            return null;
        }
        YuvImage image = new YuvImage(data, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (!image.compressToJpeg(new Rect(0, 0, width, height), 100, out)) {
            return null;
        }
        byte[] jpeg = out.toByteArray();
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }
}
