/*
 * Launches camera, gallery, video, file-picker and scanner activities for a host Activity and
 * turns their results into file paths or URIs. Each public starter uses a fixed request code, and
 * the host must forward its onActivityResult here: 1 is scan, 2 album, 3 camera, 4 file, 5 video
 * pick, 6 video capture, and 7 and 8 are crops after camera or album. Fields such as isCrop, tag,
 * pictureFile and outputFile are written when a request starts and read when its result arrives,
 * so a new request overwrites them. A set WebView ValueCallback takes the result and is cleared;
 * otherwise the registered listener is told.
 */
package cn.elnora.hbzw.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.ValueCallback;

import cn.elnora.hbzw.listener.OnMediaControlListener;

import com.github.shenyuanqing.zxingsimplify.zxing.Activity.CaptureActivity;
import com.hjq.toast.ToastUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import top.zibin.luban.OnCompressListener;

public class MediaControlCenter {
    /**
     * Set by goToPhotoAlbum or goToTakePhoto and read again when the result arrives, to decide
     * whether a crop step runs and which file holds the final image.
     */
    private boolean isCrop = false;
    /**
     * Empty or null sends results to onSelectPhoto or onTakePhoto; any other value sends them to
     * onUpload together with this tag.
     */
    private String tag;
    private Activity mActivity;
    /**
     * pictureFile is the camera's target, outputFile the crop's target, and videoFile the capture
     * target reserved by goToTakeVideo.
     */
    private File pictureFile, videoFile, outputFile;
    private Uri pictureUri, videoUri;
    private OnMediaControlListener mListener;
    /**
     * When non-null, this takes precedence over mListener. Each result path hands it one value and
     * then nulls it, so one callback answers one result.
     */
    private ValueCallback<Uri[]> filePathCallback;

    public MediaControlCenter(Activity activity) {
        this.mActivity = activity;
    }

    @TargetApi(19)
    private void selectPhoto(Intent data) {
        if (data != null) {
            String path = "";
            if (isCrop) {
                path = outputFile.getAbsolutePath();
            } else {
                try {
                    Uri uri = data.getData();
                    path = FileUtils.getPathFromUri(mActivity, uri);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // This copy is effectively final so the anonymous listener can read the source path
            // later.
            String finalImagePath = path;
            FileUtils.compressImage(mActivity, 100, path, new OnCompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(File file) {
                    // The callback branch receives a URI built from the compressed file, not a
                    // plain path.
                    Uri uri = FileUtils.getUriForFile(mActivity, file);
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(new Uri[]{uri});
                        filePathCallback = null;
                    } else {
                        if (mListener != null) {
                            if (TextUtils.isEmpty(tag)) {
                                mListener.onSelectPhoto(file.getAbsolutePath());
                            } else {
                                mListener.onUpload(tag, file.getAbsolutePath());
                            }
                        }
                        // The cropped source is deleted only on this listener path, only after
                        // compression succeeds, and only when compression made another file.
                        if (isCrop && !file.getAbsolutePath().equals(finalImagePath)) {
                            FileUtils.deleteFile(new File(finalImagePath));
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(null);
                        filePathCallback = null;
                    } else if (mListener != null) {
                        if (TextUtils.isEmpty(tag)) {
                            mListener.onSelectPhoto(finalImagePath);
                        } else {
                            mListener.onUpload(tag, finalImagePath);
                        }
                    }
                }
            });
        } else {
            // When no data comes back, only the callback is answered; the listener is not told.
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
        }
    }

    @TargetApi(19)
    private void selectPhotoCrop(Intent data) {
        if (data != null) {
            try {
                Uri uri = data.getData();
                String path = FileUtils.getPathFromUri(mActivity, uri);
                pictureUri = FileUtils.getUriForFile(mActivity, new File(path));
                startPhotoCrop(pictureUri, 8);
            } catch (Exception e) {
                e.printStackTrace();
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                }
            }
        }
    }

    private void startPhotoCrop(Uri uri, int request) {
        // The name has one-second resolution, so two crops within the same second get the same
        // name; a leftover cache file with that name is deleted first.
        String photoName = new SimpleDateFormat("yyyyMMddHHmmss", Locale.SIMPLIFIED_CHINESE)
                .format(new Date()) + ".jpeg";
        File cropFile = new File(FileUtils.getImageCacheDir(mActivity), photoName);
        outputFile = cropFile;
        try {
            if (cropFile.exists()) {
                outputFile.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // Equal aspect values request a square crop.
        intent.putExtra("aspectX", 16);
        intent.putExtra("aspectY", 16);
        // From API 30 the crop output goes to the shared Pictures directory; below that it stays
        // in the image cache directory. In both cases it is given as a raw file URI.
        if (Build.VERSION.SDK_INT >= 30) {
            File filesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            String picturesPath = filesDir.getPath();
            outputFile = new File(picturesPath, photoName);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse("file://" + outputFile.getAbsolutePath()));
        } else {
            outputFile = new File(FileUtils.getImageCacheDir(mActivity), photoName);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse("file://" + outputFile.getAbsolutePath()));
        }
        // The caller's request code decides where the result returns: 7 leads to takePhoto and 8
        // to selectPhoto.
        mActivity.startActivityForResult(intent, request);
    }

    /**
     * With crop, the uncropped camera original is deleted first and the cropped outputFile is
     * compressed; without crop, the camera's pictureFile is used. If no file was reserved, the
     * user sees a toast and neither the callback nor the listener is answered.
     */
    private void takePhoto() {
        File file;
        if (isCrop) {
            FileUtils.deleteFile(pictureFile);
            file = outputFile;
        } else {
            file = pictureFile;
        }
        if (file == null) {
            ToastUtils.show("获取照片失败！");
            return;
        }
        FileUtils.compressImage(mActivity, 100, file.getAbsolutePath(), new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File compressedFile) {
                if (filePathCallback != null) {
                    // Only the callback branch runs rotatePhoto, and the URI is built from the
                    // path it returns.
                    String path = BitmapUtils.rotatePhoto(compressedFile.getAbsolutePath());
                    pictureUri = FileUtils.getUriForFile(mActivity, new File(path));
                    filePathCallback.onReceiveValue(new Uri[]{pictureUri});
                    filePathCallback = null;
                } else {
                    if (mListener != null) {
                        if (TextUtils.isEmpty(tag)) {
                            mListener.onTakePhoto(compressedFile.getAbsolutePath());
                        } else {
                            mListener.onUpload(tag, compressedFile.getAbsolutePath());
                        }
                    }
                    // The source photo is deleted only when compression made another file: one of
                    // 100 KB or less comes back as it is, and the listener reads it.
                    if (!compressedFile.getAbsolutePath().equals(file.getAbsolutePath())) {
                        FileUtils.deleteFile(file);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                } else if (mListener != null) {
                    if (TextUtils.isEmpty(tag)) {
                        mListener.onTakePhoto(file.getAbsolutePath());
                    } else {
                        mListener.onUpload(tag, file.getAbsolutePath());
                    }
                }
            }
        });
    }

    /**
     * The returned intent is ignored: the video is the file reserved by goToTakeVideo. That call
     * must come first, because it sets videoFile and videoUri.
     */
    private void takeVideo(Intent data) {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(new Uri[]{videoUri});
            filePathCallback = null;
        } else if (mListener != null) {
            mListener.onTakeVideo(videoFile.getAbsolutePath());
        }
    }

    /**
     * Request 2; the isCrop chosen here decides in onActivityResult between selectPhotoCrop and
     * selectPhoto.
     */
    public void goToPhotoAlbum(boolean isCrop, String tag) {
        this.tag = tag;
        this.isCrop = isCrop;
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        mActivity.startActivityForResult(intent, 2);
    }

    /**
     * Request 1; the scanner's result is read from its barCode extra.
     */
    public void goToScan() {
        Intent intent = new Intent(mActivity, CaptureActivity.class);
        mActivity.startActivityForResult(intent, 1);
    }

    /**
     * Reserves a timestamped file in the image cache directory and passes its FileUtils URI as
     * EXTRA_OUTPUT, so the camera writes there. The returned intent is not needed. The result
     * comes back as request 3. The facing extra is only a request that camera apps may ignore.
     */
    public void goToTakePhoto(boolean isCrop, boolean isFront, String tag) {
        this.tag = tag;
        this.isCrop = isCrop;
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.SIMPLIFIED_CHINESE);
        String photoName = dateFormat.format(date) + ".jpeg";
        pictureFile = new File(FileUtils.getImageCacheDir(mActivity), photoName);
        pictureUri = FileUtils.getUriForFile(mActivity, pictureFile);
        LogUtils.i("MediaControlCenter", pictureUri.getPath());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (isFront) {
            // 1 requests the front camera
            intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        }
        // On API 24 and above this lets the camera app read the URI it is handed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, pictureUri);
        mActivity.startActivityForResult(intent, 3);
    }

    public void goToTakeVideo() {
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.SIMPLIFIED_CHINESE);
        String videoName = dateFormat.format(date) + ".mp4";
        videoFile = new File(FileUtils.getVideoCacheDir(mActivity), videoName);
        videoUri = FileUtils.getUriForFile(mActivity, videoFile);
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0.7);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
        mActivity.startActivityForResult(intent, 6);
    }

    /**
     * For camera with crop, the result chain is goToTakePhoto(true, ...), then request 3, then
     * startPhotoCrop with 7, then request 7, then takePhoto on outputFile. Any result other than
     * RESULT_OK tells the listener onCancel and answers the callback with null.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                String barCode = data.getStringExtra("barCode");
                if (mListener != null) {
                    mListener.onScan(barCode);
                }
            } else if (requestCode == 3) {
                if (isCrop) {
                    startPhotoCrop(pictureUri, 7);
                } else {
                    takePhoto();
                }
            } else if (requestCode == 7) {
                takePhoto();
            } else if (requestCode == 2) {
                if (isCrop) {
                    selectPhotoCrop(data);
                } else {
                    selectPhoto(data);
                }
            } else if (requestCode == 8) {
                selectPhoto(data);
            } else if (requestCode == 6) {
                takeVideo(data);
            } else if (requestCode == 5) {
                selectVideo(data);
            } else if (requestCode == 4) {
                // With a callback, the chosen file is resolved to a path and rebuilt as a
                // FileUtils URI, and any failure answers null. Without one, the listener gets the
                // path.
                if (filePathCallback != null) {
                    try {
                        Uri uri = data.getData();
                        String path = FileUtils.getPathFromUri(mActivity, uri);
                        uri = FileUtils.getUriForFile(mActivity, new File(path));
                        filePathCallback.onReceiveValue(new Uri[]{uri});
                        filePathCallback = null;
                    } catch (Exception e) {
                        filePathCallback.onReceiveValue(null);
                        filePathCallback = null;
                        e.printStackTrace();
                    }
                } else {
                    selectFile(data);
                }
            }
        } else {
            if (mListener != null) {
                mListener.onCancel();
            }
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
        }
    }

    /**
     * Only one listener is held, so registering another replaces the previous one.
     */
    public void registerListener(OnMediaControlListener listener) {
        this.mListener = listener;
    }

    /**
     * Request 4 accepts any MIME type through ACTION_GET_CONTENT.
     */
    public void selectFile() {
        Intent intent = new Intent();
        intent.setType("*/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        mActivity.startActivityForResult(intent, 4);
    }

    public void selectVideo() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
        mActivity.startActivityForResult(intent, 5);
    }

    /**
     * Set this before starting a request; the next result consumes it and clears it.
     */
    public void setFilePathCallback(ValueCallback<Uri[]> filePathCallback) {
        this.filePathCallback = filePathCallback;
    }

    @TargetApi(19)
    private void selectVideo(Intent data) {
        // This result goes only to the listener, as a path resolved from the returned URI; a set
        // callback is not answered here.
        Uri uri = data.getData();
        String path = FileUtils.getPathFromUri(mActivity, uri);
        if (mListener != null) {
            mListener.onSelectVideo(path);
        }
    }

    @TargetApi(19)
    private void selectFile(Intent data) {
        // Like selectVideo, this reports only a resolved path and only to the listener;
        // onActivityResult handles the callback case before calling here.
        Uri uri = data.getData();
        String path = FileUtils.getPathFromUri(mActivity, uri);
        if (mListener != null) {
            mListener.onSelectFile(path);
        }
    }

}
