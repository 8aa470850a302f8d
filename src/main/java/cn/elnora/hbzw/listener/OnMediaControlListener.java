/*
 * Callbacks for media results: photo and video capture or selection, scanning, file selection,
 * uploads and cancellation.
 */
package cn.elnora.hbzw.listener;

public interface OnMediaControlListener {
    void onTakePhoto(String photoPath);

    void onSelectPhoto(String photoPath);

    void onTakeVideo(String videoPath);

    void onSelectVideo(String videoPath);

    void onScan(String result);

    void onSelectFile(String filePath);

    void onUpload(String type, String path);

    void onCancel();
}
