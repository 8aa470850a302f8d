/*
 * Empty implementation of every OnMediaControlListener method, so a caller can extend it and
 * override only the results it needs, such as a taken photo path or a scan result, while ignoring
 * the others.
 */
package cn.elnora.hbzw.listener;

public class OnMediaControlCallback implements OnMediaControlListener {
    @Override
    public void onTakePhoto(String photoPath) {

    }

    @Override
    public void onSelectPhoto(String photoPath) {

    }

    @Override
    public void onTakeVideo(String videoPath) {

    }

    @Override
    public void onSelectVideo(String videoPath) {

    }

    @Override
    public void onScan(String result) {

    }

    @Override
    public void onSelectFile(String filePath) {

    }

    @Override
    public void onUpload(String type, String path) {

    }

    @Override
    public void onCancel() {

    }
}
