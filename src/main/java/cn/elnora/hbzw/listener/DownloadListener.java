package cn.elnora.hbzw.listener;

import com.lzy.okgo.model.Progress;

/**
 * Callbacks for one download; success reports the source url and the saved path.
 */
public interface DownloadListener {
    void onDownloadStart();

    void onDownloadSuccess(String url, String path);

    void onDownloadFailed();

    void downloadProgress(Progress progress);
}
