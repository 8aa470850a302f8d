package cn.elnora.hbzw.utils;

import android.graphics.Bitmap;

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
     * size; null when the data is too short for that size. Converted here pixel by pixel (BT.601),
     * so it needs no JPEG round trip through the platform's native encoder.
     */
    public static Bitmap getBitmapFromByte(byte[] data, int width, int height) {
        int frameSize = width * height;
        if (data == null || width <= 0 || height <= 0 || data.length < frameSize * 3 / 2) {
            return null;
        }
        int[] argb = new int[frameSize];
        for (int y = 0; y < height; y++) {
            // one V,U pair (in that order) serves 2x2 pixels
            int uvRow = frameSize + (y >> 1) * width;
            for (int x = 0; x < width; x++) {
                int luma = Math.max(0, (data[y * width + x] & 0xff) - 16) * 1192;
                int v = (data[uvRow + (x & ~1)] & 0xff) - 128;
                int u = (data[uvRow + (x & ~1) + 1] & 0xff) - 128;
                int r = clamp(luma + 1634 * v);
                int g = clamp(luma - 833 * v - 400 * u);
                int b = clamp(luma + 2066 * u);
                argb[y * width + x] = 0xff000000 | ((r << 6) & 0xff0000) | ((g >> 2) & 0xff00) | ((b >> 10) & 0xff);
            }
        }
        return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(262143, value));
    }
}
