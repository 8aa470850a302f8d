package cn.elnora.hbzw.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Base64;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Files of the app: cache folders for images, videos and audio, content uris for other apps
 * (through the FileProvider "<package>.fileprovider"), paths for picked uris, compression and
 * Base64.
 */
public class FileUtils {

    /**
     * Extensions that are shown through the online document preview.
     */
    private static final String[] DOCUMENT_TYPES = {"doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt"};

    private FileUtils() {
    }

    /**
     * Whether the url or path names a document (Word, Excel, PowerPoint, PDF, text), judged by
     * its extension; a query or fragment is ignored.
     */
    public static boolean isDocument(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String name = url;
        int cut = name.indexOf('?');
        if (cut >= 0) {
            name = name.substring(0, cut);
        }
        cut = name.indexOf('#');
        if (cut >= 0) {
            name = name.substring(0, cut);
        }
        int dot = name.lastIndexOf('.');
        if (dot < 0 || dot < name.lastIndexOf('/')) {
            return false;
        }
        String extension = name.substring(dot + 1).toLowerCase(Locale.ROOT);
        for (String type : DOCUMENT_TYPES) {
            if (type.equals(extension)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A content uri other apps (camera, viewers) may read and write.
     */
    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    private static String getCacheDir(Context context, String name) {
        File root = context.getExternalCacheDir();
        if (root == null) {
            root = context.getCacheDir();
        }
        File dir = new File(root, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static String getAudioCacheDir(Context context) {
        return getCacheDir(context, "audio");
    }

    public static String getImageCacheDir(Context context) {
        return getCacheDir(context, "image");
    }

    public static String getVideoCacheDir(Context context) {
        return getCacheDir(context, "video");
    }

    /**
     * The local path of a picked uri: a file uri gives its path; a content uri is copied into the
     * cache folder "file" under its display name, and the copy's path is returned (null when the
     * content can't be read).
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String name = null;
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(name)) {
            name = uri.getLastPathSegment();
        }
        if (TextUtils.isEmpty(name)) {
            name = String.valueOf(System.currentTimeMillis());
        }
        File target = new File(getCacheDir(context, "file"), new File(name).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return null;
            }
            copy(in, out);
            return target.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * Compresses a picture into the image cache folder; pictures under ignoreSize KB are passed on
     * as they are. The listener hears the outcome.
     */
    public static void compressImage(Context context, int ignoreSize, String path, OnCompressListener listener) {
        Luban.with(context)
                .load(path)
                .ignoreBy(ignoreSize)
                .setTargetDir(getImageCacheDir(context))
                .setCompressListener(listener)
                .launch();
    }

    /**
     * Deletes a file, or a folder with everything in it; null or missing files are ignored.
     */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        file.delete();
    }

    /**
     * The file's bytes as one line of Base64, or null when it can't be read.
     */
    public static String encodeBase64File(String path) {
        File file = new File(path);
        byte[] bytes = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int offset = 0;
            while (offset < bytes.length) {
                int read = in.read(bytes, offset, bytes.length - offset);
                if (read < 0) {
                    break;
                }
                offset += read;
            }
            return Base64.encodeToString(bytes, 0, offset, Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Size in bytes (0 for a missing file).
     */
    public static long getFileSize(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        return new File(path).length();
    }
}
