/*
 * Downloads one URL with OkGo into a file under the app's files folder. The body is streamed in 8
 * KB chunks, each followed by a progress update posted to the main thread. The listener then gets
 * success with the absolute path or failure. One instance keeps its folder and listener for every
 * download it runs.
 */
package cn.elnora.hbzw.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.elnora.hbzw.listener.DownloadListener;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * Downloads one file into the app's folder named dirName (under its external files folder) and
 * tells the listener on the main thread: start, progress, success (source url and local path) or
 * failure. A file of the same name is replaced.
 */
public class DownLoadUtils {
    private final String dirName;
    private final DownloadListener listener;

    public DownLoadUtils(String dirName, DownloadListener listener) {
        this.dirName = dirName;
        this.listener = listener;
    }

    public void downLoadFile(Activity activity, String url, String fileName) {
        // Reported before any folder or network work starts.
        activity.runOnUiThread(listener::onDownloadStart);
        // The external files folder can be null when storage isn't available, so internal storage
        // is used instead.
        File root = activity.getExternalFilesDir(null);
        if (root == null) {
            root = activity.getFilesDir();
        }
        File dir = new File(root, dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String name = fileName;
        if (TextUtils.isEmpty(name)) {
            // A missing name becomes the current time in milliseconds.
            name = String.valueOf(System.currentTimeMillis());
        }
        // Only the last path segment is kept, so "a/b/report.pdf" is saved as "report.pdf" inside
        // dir.
        File target = new File(dir, new File(name).getName());
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // convertResponse runs off the main thread, which is why its progress goes through
        // mainHandler.
        OkGo.<File>get(url).execute(new Callback<File>() {
            @Override
            public File convertResponse(okhttp3.Response response) throws Throwable {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    // Returning null for a non-2xx status or a missing body makes onSuccess report
                    // failure, and no file is written.
                    return null;
                }
                // -1 when the server sends no length, and progress then carries that total.
                long total = body.contentLength();
                long done = 0;
                // Both streams are closed even if a read or write throws.
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        // A new Progress per chunk, so each posted update keeps its own numbers.
                        // For example, a 20000-byte body reports 8192, 16384, then 20000.
                        Progress progress = new Progress(done, total);
                        mainHandler.post(() -> listener.downloadProgress(progress));
                    }
                }
                return target;
            }

            @Override
            public void onSuccess(Response<File> response) {
                File file = response.body();
                if (file == null) {
                    listener.onDownloadFailed();
                } else {
                    listener.onDownloadSuccess(url, file.getAbsolutePath());
                }
            }

            @Override
            public void onError(Response<File> response) {
                // Removes a partly written file before reporting failure.
                FileUtils.deleteFile(target);
                listener.onDownloadFailed();
            }

            @Override
            public void uploadProgress(Progress progress) {
            }
        });
    }
}
