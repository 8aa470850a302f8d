package cn.elnora.hbzw.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.hjq.toast.ToastUtils;

import java.io.File;
import java.util.Locale;

/**
 * Opens a downloaded file in another app chosen by the file's type.
 */
public class OpenFileUtils {

    private OpenFileUtils() {
    }

    public static void openFile(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            ToastUtils.show("文件不存在");
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            ToastUtils.show("文件不存在");
            return;
        }
        Uri uri = FileUtils.getUriForFile(context, file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, getMimeType(file.getName()));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show("没有可以打开该文件的应用");
        }
    }

    private static String getMimeType(String name) {
        int dot = name.lastIndexOf('.');
        if (dot >= 0) {
            String extension = name.substring(dot + 1).toLowerCase(Locale.ROOT);
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            if (!TextUtils.isEmpty(type)) {
                return type;
            }
        }
        return "*/*";
    }
}
