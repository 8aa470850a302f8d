package cn.elnora.hbzw.listener;

import com.lzy.okgo.model.Progress;

/**
 * Callbacks for one download; success reports the saved path and the source url.
 */
public interface DownloadListener {
    void onDownloadStart();

    void onDownloadSuccess(String path, String url);

    void onDownloadFailed();

    void downloadProgress(Progress progress);
}
