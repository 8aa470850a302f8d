/*
 * Hosts one web page in an X5/DSBridge WebView and links it to native screens, media pickers,
 * downloads and the title bar. A LinkInfo read from the launching intent decides what loads and
 * how the page looks: its URL or inline HTML, the navigation bar mode, pull-to-refresh and the
 * title buttons. Three bridge objects (networkRequest, systemFunction, viewShow) are registered
 * for page script, and two of them share one MediaControlCenter. File-chooser requests keep the
 * WebView's callback in filePathCallback until a picker, the recorder or Matisse reports back.
 * Page-load state is tracked by the pageError and timedOut flags plus a 30-second timer, and
 * results flow back to the parent through jsParams and setResult.
 */
package cn.elnora.hbzw.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import cn.elnora.hbzw.R;
import cn.elnora.hbzw.base.BaseActivity;
import cn.elnora.hbzw.databinding.ActivityWebContainerBinding;
import cn.elnora.hbzw.jsapi.NetworkRequest;
import cn.elnora.hbzw.jsapi.SystemFunction;
import cn.elnora.hbzw.jsapi.ViewShow;
import cn.elnora.hbzw.listener.CommonCallback;
import cn.elnora.hbzw.listener.DownloadListener;
import cn.elnora.hbzw.listener.KeyboardChangeListener;
import cn.elnora.hbzw.model.LinkInfo;
import cn.elnora.hbzw.model.MessageEvent;
import cn.elnora.hbzw.model.NaviTitleStyle;
import cn.elnora.hbzw.model.SheetItem;
import cn.elnora.hbzw.model.TitleButtonItem;
import cn.elnora.hbzw.model.WebRefreshParams;
import cn.elnora.hbzw.utils.DimensionUtils;
import cn.elnora.hbzw.utils.DownLoadUtils;
import cn.elnora.hbzw.utils.EncryptionUtils;
import cn.elnora.hbzw.utils.FileUtils;
import cn.elnora.hbzw.utils.GsonUtils;
import cn.elnora.hbzw.utils.KeyboardUtils;
import cn.elnora.hbzw.utils.KeyboardWebViewUtils;
import cn.elnora.hbzw.utils.LogUtils;
import cn.elnora.hbzw.utils.MediaControlCenter;
import cn.elnora.hbzw.utils.OpenFileUtils;
import cn.elnora.hbzw.utils.PermissionUtils;
import cn.elnora.hbzw.utils.PhoneUtils;
import cn.elnora.hbzw.widget.AppTitleLayout;
import cn.elnora.hbzw.widget.RecordDialog;
import cn.elnora.hbzw.widget.ScrollWebView;
import cn.elnora.hbzw.widget.WaterMarkBg;
import cn.elnora.hbzw.widget.XBottomDialog;
import cn.elnora.hbzw.widget.XCustomDialog;
import cn.elnora.hbzw.widget.XMoreCloseButton;
import cn.elnora.hbzw.widget.XMoreDialog;
import cn.elnora.hbzw.widget.XTitleLayout;

import com.hjq.toast.ToastUtils;
import com.lzy.okgo.model.Progress;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.DWebView;

/**
 * Acts as the listener for keyboard changes, classic title-bar clicks, pull-to-refresh,
 * service-bar buttons and WebView scrolling, so each of these callbacks below runs on this one
 * instance.
 */
public class WebContainerActivity extends BaseActivity<ActivityWebContainerBinding>
        implements KeyboardChangeListener.KeyBoardListener, XTitleLayout.OnIconClickListener, OnRefreshListener,
        XMoreCloseButton.OnBtnClickListener, ScrollWebView.OnScrollChangedListener {
    /**
     * Obtained from the base class in initSwipeBack; swipe state 2 posts the page result before
     * the swipe closes the screen.
     */
    private SwipeBackLayout swipeBackLayout;//侧滑
    /**
     * Read from the "data" extra in getIntentData; almost every method dereferences it, so it must
     * be set before initView and initData run.
     */
    private LinkInfo linkInfo;//页面数据
    private XTitleLayout titleLayout;//导航条
    private SmartRefreshLayout refreshLayout;//刷新
    private ScrollWebView webView;//webview
    private MediaControlCenter mediaControlCenter;//相机、相册、录视频、录音
    private XMoreCloseButton moreCloseButton;//服务版
    private ProgressBar progressBar;
    private KeyboardChangeListener keyboardListener;//键盘状态监听
    private TextView titleText;//标题
    private TextView watermarkView;//水印文字
    private WaterMarkBg waterMark;//水印背景
    private RecordDialog recordDialog;//录音对话框
    /**
     * JSON of LinkInfo's parent-page map, or "" when that map is empty; the 9527 result path
     * clears it after calling a page handler.
     */
    private String lastPageParams;//上一页的参数
    /**
     * Raw returnParams string from the last 9527 result, returned by getLastPageParams for any
     * argument other than "pre".
     */
    private String returnParams;//返回的参数
    /**
     * Swapped out of its parent while a video plays full screen and put back by exitFullScreen.
     */
    private View rootView;
    private SystemFunction systemFunction;
    private ViewShow viewShow;
    /**
     * The WebView's pending file-chooser callback. Each path that answers it with onReceiveValue
     * and then sets it to null keeps it from being answered twice.
     */
    @SuppressLint("NewApi")
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * 父页面传过来的参数
     */
    private Map<String, Object> lastPageMap;
    /**
     * 页面层级
     */
    private String pageLevel;
    /**
     * 全屏播放
     */
    private View fullScreenView;
    /**
     * 处理遮罩等状态
     */
    private View stateView;
    /**
     * 无网络
     */
    private View noNetworkView;
    /**
     * 页面或者资源异常
     */
    private boolean pageError;
    /**
     * 加载超时
     */
    private boolean timedOut;
    /**
     * 页面交互参数
     */
    private Map<String, String> jsParams = new HashMap<>();
    /**
     * Posts timeoutRunnable on the thread that created the activity, so the timeout updates views
     * on the UI thread.
     */
    private final Handler handler = new Handler();
    /**
     * Fires 30 seconds after a page starts loading unless onPageFinished removed it first; it sets
     * timedOut so a late onPageFinished will not hide the state views.
     */
    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            timedOut = true;
            updateNetworkState();
        }
    };
    /**
     * Set when linkUrl is a document that is loaded through the preview service; in "new"
     * navigation mode it shows the extra icon that offers a download.
     */
    private boolean isDocumentPreview = false;

    /**
     * Reports whether two label lists differ by order-sensitive element equality. A null list, an
     * empty first list or unequal sizes all count as changed, and so does any exception such as a
     * null element, so the caller errs toward redrawing. Example: [a,b] vs [b,a] returns true;
     * [a,b] vs [a,b] returns false.
     */
    private boolean labelsChanged(List<String> labels1, List<String> labels2) {
        try {
            // 判断新的集合是否不为空
            if (labels1 == null || labels2 == null) {
                // 新的集合变化
                return true;
            }
            // An empty first list is reported as changed even when the second is also empty.
            if (labels1.size() <= 0 || labels1.size() != labels2.size()) {
                return true;
            }

            // 遍历集合的元素进行比较，考虑顺序
            for (int i = 0; i < labels1.size(); i++) {
                String element1 = labels1.get(i);
                String element2 = labels2.get(i);
                if (!element1.equals(element2)) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            // Catches the NullPointerException a null element in labels1 would throw and treats it
            // as a change.
            return true;
        }
    }

    /**
     * 初始化滑动返回
     */
    private void initSwipeBack() {
        // Enables a left-edge swipe-back gesture whose listener records the result before the base
        // swipe logic closes the activity.
        swipeBackLayout = getSwipeBackLayout();
        // 设置滑动返回手势方向为左边
        swipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        // 设置滑动监听器
        swipeBackLayout.addSwipeListener(new SwipeBackLayout.SwipeListener() {
            @Override
            public void onScrollStateChange(int state, float scrollPercent) {
                // Only state 2 triggers returnWithResult, so the parent receives the current
                // jsParams when the swipe settles and not on every drag step.
                if (state == 2) {
                    returnWithResult();
                }
            }

            @Override
            public void onScrollOverThreshold() {

            }

            @Override
            public void onEdgeTouch(int edgeFlag) {

            }
        });
        // Without this the listener above is registered but the gesture stays inactive.
        setSwipeBackEnable(true);
    }

    /**
     * 初始化webview
     */
    private void initWebView() {
        // Configures the WebView, registers the bridge objects, loads either the URL or the inline
        // HTML, and then attaches the page and chrome clients.
        WebSettings settings = webView.getSettings();
        String userAgent = settings.getUserAgentString();
        // The marker is appended with no separator, so it follows the last token of the default
        // user agent directly; server-side checks must match it as a substring.
        settings.setUserAgentString(userAgent + "ehbClientYunjiaofeiClient");// 设置 UA
        // Mode 0 allows HTTP sub-resources on HTTPS pages.
        settings.setMixedContentMode(0);// 开启混合
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);// 渲染优先级
        this.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        webView.getView().setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        settings.setSavePassword(false);
        // Remote debugging of page content is on only for debuggable builds, decided by the
        // FLAG_DEBUGGABLE bit in the application flags.
        DWebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        //相机、相册、录视频、录音
        mediaControlCenter = new MediaControlCenter(this);
        //网络请求
        NetworkRequest networkRequest = new NetworkRequest(this);
        // Page script reaches each bridge object by the namespace string given here, so renaming
        // one breaks the calls that use that name.
        webView.addJavascriptObject(networkRequest, "networkRequest");
        //系统功能
        systemFunction = new SystemFunction(this).setMediaControlCenter(mediaControlCenter);
        // The same MediaControlCenter instance is also given to viewShow below, so both bridges
        // and the file chooser deliver media through one object.
        webView.addJavascriptObject(systemFunction, "systemFunction");

        //展示相关
        viewShow = new ViewShow(this).setMediaControlCenter(mediaControlCenter);
        webView.addJavascriptObject(viewShow, "viewShow");

        /**
         * 加载网页
         */
        String linkUrl = linkInfo.getLinkUrl();
        String content = linkInfo.getContent();
        // Clears the WebView cache before this particular entry URL loads. Other URLs keep their
        // cache.
        if (!TextUtils.isEmpty(linkUrl) && linkUrl.contains("http://203.0.113.1/pfcp/access/ehb/init")) {
            webView.clearCache(true);
        }
        // Calls startsWith on linkUrl with no null check, so linkUrl must be non-null even when
        // inline content is used; local asset pages hide the progress bar.
        progressBar.setVisibility(linkUrl.startsWith("file:///android") ? View.GONE : View.VISIBLE);
        // Inline HTML wins over the URL: the URL is loaded only when content is empty.
        if (TextUtils.isEmpty(content)) {
            // For a document link the WebView opens the preview service instead, passing the
            // original URL Base64-encoded in the url query parameter; linkInfo still keeps the
            // original URL for the download option.
            if (!TextUtils.isEmpty(linkUrl) && FileUtils.isDocument(linkUrl)) {
                isDocumentPreview = true;
                linkUrl = "https://docs.example:10443/kkfileviwe/onlinePreview?url="
                        + EncryptionUtils.encodeBase64(linkUrl);
            }
            LogUtils.i("-----linkUrl", linkUrl);
            webView.loadUrl(linkUrl);
        } else {
            settings.setSupportZoom(false);//设置webview缩放功能失效
            settings.setBuiltInZoomControls(false);//不显示webview缩放按钮
            settings.setDisplayZoomControls(false);//隐藏webview缩放按钮
            try {
                // A null base URL means relative links in the inline HTML have no origin to
                // resolve against. Zoom is switched off above only for this inline case.
                webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Clients are attached after loadUrl is called; the load runs asynchronously, so page
        // callbacks still reach them.
        webView.setWebViewClient(new CtyWebViewClient(this));
        webView.setWebChromeClient(new WebChromeClient() {

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @SuppressLint("NewApi")
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // Maps each requested WebView resource to the matching runtime permission, asks
                // for it, and grants the page's original resource list only when every permission
                // is granted.
                String[] resources = request.getResources();
                String[] permissions = new String[resources.length];
                for (int i = 0; i < resources.length; i++) {
                    String resource = resources[i];
                    if ("android.webkit.resource.VIDEO_CAPTURE".equals(resource)) {
                        permissions[i] = Manifest.permission.CAMERA;
                    } else if ("android.webkit.resource.AUDIO_CAPTURE".equals(resource)) {
                        permissions[i] = Manifest.permission.RECORD_AUDIO;
                    }
                }
                PermissionUtils.getInstance().requestPermission(WebContainerActivity.this, new PermissionUtils.OnRequestPermissionListener() {
                    @Override
                    public void onDenied() {
                        ToastUtils.show("权限拒绝，请开启权限后再试");
                    }

                    @Override
                    public void onGranted() {
                        // Grants the full resources array as requested, not just the mapped
                        // subset.
                        request.grant(resources);
                    }
                }, permissions);
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                // Puts rootView back and returns to portrait when the page leaves full screen.
                exitFullScreen();
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                // Replaces the whole page with the video view and switches to landscape full
                // screen.
                setFullScreenView(view);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar.setProgress(newProgress);
                // The bar is hidden only at exactly 100; onPageStarted makes it visible again for
                // the next non-asset page.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @SuppressLint("NewApi")
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true tells the WebView this activity now owns filePathCallback and
                // must answer it, including with null on cancel or denial.
                handleFileChooser(filePathCallback, fileChooserParams);
                return true;
            }
        });
    }

    /**
     * 调用原生方法
     *
     * @param className
     * @param methodName
     */
    private void invokeJsApi(String className, String methodName, Object params) {
        // Reflectively calls a public method taking one Object on a class in the jsapi package. It
        // uses a fresh instance made by the no-argument constructor, not the registered bridge
        // objects. Any failure, such as a missing class or method, is printed and swallowed.
        try {
            // 包名 + 类名
            String classPath = "cn.elnora.hbzw.jsapi." + className;
            // 获取类对象
            Class<?> clazz = Class.forName(classPath);
            // 获取方法对象
            Method method = clazz.getMethod(methodName, Object.class);
            // 创建类实例
            Object classInstance = clazz.newInstance();
            // 调用方法
            method.invoke(classInstance, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示拍照相册选择
     */
    private void showPhotoSourceSheet() {
        // Offers camera or album for a "choose" request. The cancel path answers the pending
        // callback with null so the page's file input is released.
        List<SheetItem> sheetItems = new ArrayList<>();
        sheetItems.add(new SheetItem("拍照", "#333333"));
        sheetItems.add(new SheetItem("去相册", "#333333"));
        XBottomDialog.builder(WebContainerActivity.this)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setCancelText("取消", "#333333")
                .addSheetItems(sheetItems)
                .setOnItemClickListener(new XBottomDialog.OnItemClickListener() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onClickItem(int position, String text) {
                        if (position == 0) {
                            mediaControlCenter.goToTakePhoto(false, false, "");
                        } else if (position == 1) {
                            mediaControlCenter.goToPhotoAlbum(false,"");
                        } else if (position == -1) {
                            if (filePathCallback != null) {
                                filePathCallback.onReceiveValue(null);
                                mediaControlCenter.setFilePathCallback(null);
                            }
                        }
                    }
                }).show();
    }

    private void setFullScreenView(View view) {
        // Swaps rootView for the video view inside the same parent, paints its background black,
        // forces landscape and sets the fullscreen window flag; exitFullScreen undoes each of
        // these steps.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        parent.removeView(rootView);
        view.setBackgroundColor(getResources().getColor(R.color.black));
        parent.addView(view);
        // Kept so exitFullScreen knows which view to remove; while it is null exitFullScreen does
        // nothing.
        fullScreenView = view;
        //状态栏沉浸
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 更新状态（有网络显示状态页，无网络显示无网络页）
     */
    private void updateNetworkState() {
        // Called after a load error or a timeout: with connectivity the generic state view is
        // shown, otherwise the no-network view. Neither branch hides the other view.
        if (PhoneUtils.isNetworkAvailable(this)) {
            stateView.setVisibility(View.VISIBLE);
        } else {
            noNetworkView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 下载文件
     */
    private void downloadDocument(String fileUrl) {
        // Downloads fileUrl under its last path segment, shows a loading indicator while running
        // and offers to open the file when it succeeds.
        DownLoadUtils downLoadUtils = new DownLoadUtils("downloadFile", new DownloadListener() {
            @Override
            public void onDownloadStart() {
                showLoading();
            }

            @Override
            public void onDownloadSuccess(String fileName, String filePath) {
                hideLoading();
                //提醒是否打开文件
                showDownloadSuccessDialog(filePath);
            }

            @Override
            public void onDownloadFailed() {
                hideLoading();
                ToastUtils.show("下载失败");
            }

            @Override
            public void downloadProgress(Progress progress) {

            }
        });
        //处理文件名称
        String fileName = fileUrl;
        // 找到最后一个 '/' 字符的索引
        int lastIndex = fileUrl.lastIndexOf("/");
        if (lastIndex >= 0 && lastIndex + 1 < fileUrl.length()) {
            // 提取文件名部分
            fileName = fileUrl.substring(lastIndex + 1);
        }
        downLoadUtils.downLoadFile(this, fileUrl, fileName);
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @SuppressLint("NewApi")
    private void handleFileChooser(ValueCallback<Uri[]> filePathCallback, final WebChromeClient.FileChooserParams fileChooserParams) {
        this.filePathCallback = filePathCallback;
        String[] acceptTypes = fileChooserParams.getAcceptTypes();
        if (acceptTypes != null && acceptTypes.length > 0) {
            final String accept = acceptTypes[0];
            if (accept.contains("choose")) {
                // The action runs only after every listed permission is granted; a denial answers
                // the callback with null.
                requestPermissionThen(() -> showChooseSheet(), Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
            } else if (accept.contains("photo")) {
                requestPermissionThen(() -> takePhoto(), Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
            } else if (accept.contains("image")) {
                if ("image/multiple".equals(accept)) {
                    requestPermissionThen(() -> openMatisse(), Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                } else {
                    requestPermissionThen(() -> openAlbum(), Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                }
            } else if (accept.contains("video")) {
                requestPermissionThen(() -> takeVideo(), Manifest.permission.CAMERA);
            } else if (accept.contains("audio")) {
                requestPermissionThen(() -> startRecord(), Manifest.permission.RECORD_AUDIO);
            } else {
                requestPermissionThen(() -> selectAnyFile(), Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            }
        } else {
            // With no accept types at all the page falls back to a generic file picker, which here
            // behaves the same as selectAnyFile.
            requestPermissionThen(() -> selectFileDefault(), Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        }
    }

    /**
     * The callback is handed to MediaControlCenter before the sheet opens, so whichever source is
     * picked can answer the page.
     */
    private void showChooseSheet() {
        mediaControlCenter.setFilePathCallback(filePathCallback);
        showPhotoSourceSheet();
    }

    private void takePhoto() {
        mediaControlCenter.setFilePathCallback(filePathCallback);
        mediaControlCenter.goToTakePhoto(false, false, "");
    }

    /**
     * Multi-select image picking via Matisse. It leaves filePathCallback on this activity, and
     * request code 16 is read back in onActivityResult.
     */
    private void openMatisse() {
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .showSingleMediaType(true)
                .countable(true)
                .maxSelectable(999)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.8f)
                .imageEngine(new GlideEngine())
                .forResult(16);
    }

    private void openAlbum() {
        mediaControlCenter.setFilePathCallback(filePathCallback);
        mediaControlCenter.goToPhotoAlbum(false,"");
    }

    private void takeVideo() {
        mediaControlCenter.setFilePathCallback(filePathCallback);
        mediaControlCenter.goToTakeVideo();
    }

    private void startRecord() {
        mediaControlCenter.setFilePathCallback(filePathCallback);
        showRecordDialog();
    }

    private void selectAnyFile() {
        mediaControlCenter.setFilePathCallback(filePathCallback);
        mediaControlCenter.selectFile();
    }

    /**
     * Kept separate from selectAnyFile for the no-accept-type case but does the same thing.
     */
    private void selectFileDefault() {
        mediaControlCenter.setFilePathCallback(filePathCallback);
        mediaControlCenter.selectFile();
    }

    /**
     * Answers the pending chooser with one content URI built through FileUtils, or with null when
     * the path is empty, and then clears the callback so it is answered only once.
     */
    private void deliverFileResult(String filePath) {
        Uri[] results = null;
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            Uri uri = FileUtils.getUriForFile(this, file);
            results = new Uri[]{uri};
        }
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(results);
            filePathCallback = null;
        }
    }

    /**
     * A new RecordDialog is created on each call and kept so onDestroy can stop a recording that
     * is still running. It cannot be dismissed by touch; its callback returns the recorded file
     * path.
     */
    private void showRecordDialog() {
        recordDialog = new RecordDialog(this);
        recordDialog.setCancelable(false);
        recordDialog.setCanceledOnTouchOutside(false);
        recordDialog.setCallback(filePath -> deliverFileResult(filePath))
                .show();
    }

    /**
     * Button index 1 ("打开文件") opens the downloaded file; index 0 only closes the dialog.
     */
    private void showDownloadSuccessDialog(String filePath) {
        new XCustomDialog(this
                , "下载成功"
                , "文件路径：" + filePath
                , new String[]{"取消", "打开文件"}
                , 1
                , new XCustomDialog.OnButtonClickListener() {
            @Override
            public void onClickBtn(int which) {
                if (which == 1) {
                    OpenFileUtils.openFile(WebContainerActivity.this, filePath);
                }
            }

            @Override
            public void onClickBtnWithInput(int which, String text) {

            }
        }).show();
    }


    private void showPleaseWait() {
        ToastUtils.show(getResources().getString(R.string.please_wait));
    }

    /**
     * Runs commonCallback after the given permissions are granted; on denial it answers
     * filePathCallback with null and shows a toast.
     */
    private void requestPermissionThen(CommonCallback commonCallback, String... permissions) {
        PermissionUtils.getInstance().requestPermission(this, new PermissionUtils.OnRequestPermissionListener() {
            @Override
            public void onDenied() {
                filePathCallback.onReceiveValue(null);
                ToastUtils.show("权限拒绝，请开启权限后再试");
            }

            @Override
            public void onGranted() {
                commonCallback.onFinished();
            }
        }, permissions);
    }

    /**
     * 退出全屏
     */
    private void exitFullScreen() {
        // Reverses setFullScreenView. It always returns to portrait, whatever the orientation was
        // before, and clears both the fullscreen and no-limits window flags.
        if (fullScreenView != null) {
            ViewGroup parent = (ViewGroup) fullScreenView.getParent();
            parent.removeView(fullScreenView);
            parent.addView(rootView);
            fullScreenView = null;
            //恢复状态栏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // Clears only the FLAG_FULLSCREEN bit and leaves the other window flags as they were.
            lp.flags = lp.flags & (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(lp);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * Used in "opacity" navigation mode. It fades the title bar background in over the first
     * scroll distance and darkens the title and icons from white toward black.
     */
    private class PageScrollChangedListener implements ScrollWebView.OnScrollChangedListener {
        private int currentAlpha;

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            int navHeight = titleLayout.getHeight();
            int scrollHeight = navHeight - DimensionUtils.dp2px(10);
            if (t <= 10) {// 顶部图处于最顶部时
                currentAlpha = 0;
            } else if (t > scrollHeight) {
                currentAlpha = 255;
            } else {
                // Reached only when 10 < t ≤ scrollHeight, so scrollHeight - 10 is positive.
                // Example: navHeight 150 px, dp2px(10) = 30, scrollHeight 120, t = 65 gives (55 *
                // 255) / 110 = 127, so the text becomes grey 128.
                currentAlpha = (t - 10) * 255 / (scrollHeight - 10);
            }

            // 设置导航栏透明度
            if (currentAlpha <= 0) {
                // At the top the bar is transparent with white text and icons over the page
                // content.
                titleLayout.setViewBackgroundAlpha(0);
                titleText.setTextColor(Color.argb(255, 255, 255, 255));
                tintNavIcons(Color.parseColor("#ffffff"));
            } else if (currentAlpha >= 255) {
                // Fully scrolled: opaque bar, black title text and #666666 icons.
                titleLayout.setViewBackgroundAlpha(255);
                titleText.setTextColor(Color.argb(255, 0, 0, 0));
                tintNavIcons(Color.parseColor("#666666"));
            } else {
                titleLayout.setViewBackgroundAlpha(currentAlpha);
                titleText.setTextColor(Color.argb(255, 255 - currentAlpha, 255 - currentAlpha, 255 - currentAlpha));
                tintNavIcons(Color.argb(255, 255 - currentAlpha, 255 - currentAlpha, 255 - currentAlpha));
            }
        }
    }

    /**
     * 改变导航图标颜色
     *
     * @param color
     */
    private void tintNavIcons(int color) {
        // Tints every ImageView child of the left and right button containers with SRC_ATOP, so
        // icon shapes keep their alpha and take the given color. Text buttons are left unchanged.
        PorterDuffColorFilter filter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        LinearLayout leftLayout = titleLayout.findViewById(R.id.ll_left_layout);
        int leftChildCount = leftLayout.getChildCount();
        for (int i = 0; i < leftChildCount; i++) {
            View view = leftLayout.getChildAt(i);
            if (view instanceof ImageView) {
                ((ImageView) view).setColorFilter(filter);
            }
        }
        LinearLayout rightLayout = titleLayout.findViewById(R.id.ll_right_layout);
        int rightChildCount = rightLayout.getChildCount();
        for (int i = 0; i < rightChildCount; i++) {
            View view = rightLayout.getChildAt(i);
            if (view instanceof ImageView) {
                ((ImageView) view).setColorFilter(filter);
            }
        }
    }

    @Override
    public void onKeyboardChanged(boolean isShowing, int keyboardHeight) {
        // Tells the page through the "keyboard" handler whether the soft keyboard is showing; the
        // height is not passed.
        webView.callHandler("keyboard", new Object[]{isShowing});
    }

    /**
     * 解析传过来的参数
     *
     * @param params
     */
    public void parseJsParams(String params) {
        // Merges a JSON object's top-level entries into jsParams as strings, and a repeated key
        // overwrites the earlier value. Nested objects and arrays are stored as their JSON text.
        // Invalid JSON is printed and ignored, and entries already copied stay in place.
        if (!TextUtils.isEmpty(params)) {
            try {
                // 创建 JSONObject 对象
                JSONObject jsParams = new JSONObject(params);
                Iterator<String> keys = jsParams.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    Object value = jsParams.get(key);
                    this.jsParams.put(key, value.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 更新页面水印
     *
     * @param names
     */
    public void updateWatermark(String names) {
        // Example: "" splits into [""], whose length is 1, so the isEmpty check is what hides the
        // watermark for an empty string. "A,B" shows labels [A, B].
        String[] nameArr = names.split(",");
        List<String> nameList;
        if (watermarkView != null) {
            if (nameArr.length > 0 && !names.isEmpty()) {
                watermarkView.setVisibility(View.VISIBLE);
                nameList = new ArrayList<>(Arrays.asList(nameArr));
                // The WaterMarkBg is built once and reused; later calls only swap its labels.
                if (waterMark == null) {
                    waterMark = new WaterMarkBg(nameList);
                    watermarkView.setBackground(waterMark);
                } else {
                    // Reapplies the drawable when the labels changed or the background was
                    // cleared. Setting null first means the second setBackground is not skipped as
                    // setting the same drawable again.
                    if (labelsChanged(waterMark.getLabels(), nameList) || watermarkView.getBackground() == null) {
                        waterMark.setLabels(nameList);
                        watermarkView.setBackground(null);
                        watermarkView.setBackground(waterMark);
                    }
                }
            } else {
                watermarkView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 修改导航条左右按钮
     *
     * @param params
     */
    public void updateNavButton(String params) {
        // Changes one existing title button picked by location ("left"/"right") and index. Text
        // buttons get changeName and changeColor, image buttons get the icon named by imageName.
        // The view changes are posted to the UI thread. A missing or non-numeric index throws, is
        // caught below, and changes nothing.
        try {
            JSONObject jsParams = new JSONObject(params);
            String location = jsParams.optString("location");
            int index = Integer.parseInt(jsParams.optString("index"));
            String imageName = jsParams.optString("imageName");
            String changeName = jsParams.optString("changeName");
            String changeColor = jsParams.optString("changeColor");
            if ("left".equals(location)) {
                //左边
                View leftView = titleLayout.getLeftButtons().get(index);
                if (leftView instanceof TextView) {
                    TextView textView = (TextView) leftView;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            textView.setText(changeName);
                            textView.setTextColor(Color.parseColor(changeColor));
                        }
                    });
                } else if (leftView instanceof ImageView) {
                    ImageView imageView = (ImageView) leftView;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            int imageRes = titleLayout.getImageRes(imageName);
                            imageView.setImageResource(imageRes);
                        }
                    });
                }
            } else if ("right".equals(location)) {
                //右边
                View rightView = titleLayout.getRightButtons().get(index);
                if (rightView instanceof TextView) {
                    TextView textView = (TextView) rightView;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            textView.setText(changeName);
                            textView.setTextColor(Color.parseColor(changeColor));
                        }
                    });
                } else if (rightView instanceof ImageView) {
                    ImageView imageView = (ImageView) rightView;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            int imageRes = titleLayout.getImageRes(imageName);
                            imageView.setImageResource(imageRes);
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 父页面传过来的参数，param：pre表示传来的参数，return表示返回的参数
     */
    public String getLastPageParams(String isReturn) {
        // Only "pre" returns the parent's parameters; any other value, including null, returns the
        // last child result.
        if ("pre".equals(isReturn)) {
            return lastPageParams;
        } else {
            return returnParams;
        }
    }

    public LinkInfo getLinkInfo() {
        return linkInfo;
    }

    @Override
    protected void initData() {
        initWebView();
        /**
         * 是否刷新
         */
        boolean refreshForDrop = "1".equals(linkInfo.getRefreshFordropdown());
        // Pull-to-refresh and load-more are on only when refreshFordropdown is "1"; a refresh
        // reloads the WebView through onRefresh.
        if (refreshForDrop) {
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setOnRefreshListener(this);
        } else {
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setOnRefreshListener(null);
        }

        /**
         *  父页面传过来的参数
         */
        lastPageMap = linkInfo.getParDicForLastPage();
        // An empty or missing map becomes "" rather than "{}" so the page can test for an empty
        // string.
        if (lastPageMap != null && lastPageMap.size() > 0) {
            lastPageParams = GsonUtils.toJson(lastPageMap);
        } else {
            lastPageParams = "";
        }

        /**
         * 常规版和服务版界面
         */
        String pageType = linkInfo.getPageType();
        pageLevel = linkInfo.getPageLevel();
        // pageType "1" uses the service bar with a more/close button. At level "1" this activity
        // follows scrolling to switch the bar style, and level "2" fixes style "2". Any other
        // pageType builds the classic bar from the LinkInfo buttons.
        if ("1".equals(pageType)) {
            titleLayout.showServiceNavBar();
            moreCloseButton = titleLayout.getNavMoreClose();
            moreCloseButton.setNavTitle(linkInfo.getTitle());
            moreCloseButton.setOnBtnClickListener(this);
            if ("1".equals(pageLevel)) {
                webView.setOnScrollChangedListener(this);
            } else if ("2".equals(pageLevel)) {
                moreCloseButton.refreshNavStyle("2");
            }
        } else {
            titleLayout.setTitle(linkInfo.getTitle(),linkInfo.getLeftTitle(), linkInfo.getNaviTitleStyle());
            List<TitleButtonItem> leftButtons = linkInfo.getLeftBarButtonItems();//左按钮
            titleLayout.setLeftLayout(leftButtons);
            List<TitleButtonItem> rightButtons = linkInfo.getRightBarButtonItems();//右按钮
            titleLayout.setRightLayout(rightButtons);
            titleLayout.setOnIconClickListener(this);
        }

        /**
         * 处理导航条显示
         */
        String hideNavi = linkInfo.getHideNavi();
        // "hidden" hides both bars. "opacity" overlays a transparent classic bar that fades in on
        // scroll. "normal" puts the refresh layout below the classic bar, and "new" does the same
        // below the app bar. Any other value leaves visibility as the layout defines it.
        if ("hidden".equals(hideNavi)) {
            titleLayout.setVisibility(View.GONE);
            binding.appTitleLayout.setVisibility(View.GONE);
        } else if ("opacity".equals(hideNavi)) {
            titleLayout.setVisibility(View.VISIBLE);
            binding.appTitleLayout.setVisibility(View.GONE);
            titleLayout.setViewBackgroundAlpha(0);
            titleText.setTextColor(Color.argb(255, 255, 255, 255));
            int color = Color.parseColor("#ffffff");
            tintNavIcons(color);
            webView.setOnScrollChangedListener(new PageScrollChangedListener());
        } else if ("normal".equals(hideNavi)) {
            titleLayout.setVisibility(View.VISIBLE);
            binding.appTitleLayout.setVisibility(View.GONE);
            // The rule is added to the existing layout params object without a requestLayout call
            // here.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) refreshLayout.getLayoutParams();
            lp.addRule(RelativeLayout.BELOW, R.id.title_layout);
        } else if ("new".equals(hideNavi)) {
            titleLayout.setVisibility(View.GONE);
            binding.appTitleLayout.setVisibility(View.VISIBLE);
            binding.appTitleLayout.setTitle(linkInfo.getTitle());
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) refreshLayout.getLayoutParams();
            lp.addRule(RelativeLayout.BELOW, R.id.app_title_layout);
            // Each number in getIconArr is passed to setIconVisibility; index 2 is also added for
            // document previews so the download option is reachable.
            int[] iconArr = linkInfo.getIconArr();
            for (int i : iconArr) {
                binding.appTitleLayout.setIconVisibility(i);
            }
            if (isDocumentPreview) {
                binding.appTitleLayout.setIconVisibility(2);
            }
            binding.appTitleLayout.setOnIconClickListener(new AppTitleLayout.OnIconClickListener() {
                @Override
                public void onclickIcon(@NonNull View v, int pos) {
                    // Icon 0 closes without setting a result; icon 2 opens a menu whose item 0
                    // downloads the original linkUrl when it is a document.
                    if (pos == 0) {
                        finish();
                    } else if (pos == 2) {
                        XMoreDialog moreDialog = new XMoreDialog(v.getContext());
                        moreDialog.setOnItemCLickListener(new XMoreDialog.OnItemClickListener() {
                            @Override
                            public void onItemClick(int pos) {
                                moreDialog.dismiss();
                                //下载
                                if (pos == 0) {
                                    String linkUrl = linkInfo.getLinkUrl();
                                    if (!TextUtils.isEmpty(linkUrl) && FileUtils.isDocument(linkUrl)) {
                                        downloadDocument(linkUrl);
                                    } else {
                                        ToastUtils.show("下载失败，未获取到正确文件链接");
                                    }
                                }
                            }
                        });
                        moreDialog.show();
                    }
                }
            });
        }
        // Attached last, after the page has been set up; onDestroy detaches it.
        keyboardListener = new KeyboardChangeListener(webView);
        keyboardListener.setKeyBoardListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is first forwarded to MediaControlCenter and both bridges so their own
        // request codes are handled; the checks below then act on this activity's codes, which are
        // not mutually exclusive.
        super.onActivityResult(requestCode, resultCode, data);
        mediaControlCenter.onActivityResult(requestCode, resultCode, data);
        systemFunction.onActivityResult(requestCode, resultCode, data);
        viewShow.onActivityResult(requestCode, resultCode, data);
        String refreshForGoBack = linkInfo.getRefreshForGoBack();// 是否刷新前一页
        //接收进入下一页返回的参数
        if (requestCode == 9527) {
            if ("1".equals(refreshForGoBack)) {
                reloadWeb();
            }
            if (data != null) {
                returnParams = data.getStringExtra("returnParams");
                if (!TextUtils.isEmpty(returnParams)) {
                    try {
                        JSONObject jsonObject = new JSONObject(returnParams);
                        String method = jsonObject.optString("method");
                        String isNative = jsonObject.optString("isNativeMethod");
                        if ("0".equals(isNative) && !TextUtils.isEmpty(method)) {
                            webView.callHandler(method, new Object[]{});
                            lastPageParams = "";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Copies five fields from the "nextPage" bundle into a JSON object and passes it to the
        // page's getNextPageParams handler; missing bundle keys become absent JSON values.
        if (requestCode == 9528 && data != null) {
            if (data.hasExtra("nextPage")) {
                Bundle bundle = data.getBundleExtra("nextPage");
                if (bundle != null) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("areaId", bundle.getString("areaId"));
                        jsonObject.put("deptName", bundle.getString("deptName"));
                        jsonObject.put("handlePhone", bundle.getString("handlePhone"));
                        jsonObject.put("address", bundle.getString("address"));
                        jsonObject.put("areaName", bundle.getString("areaName"));
                        webView.callHandler("getNextPageParams", new Object[]{jsonObject});
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        //选择地址后执行
        if (requestCode == 9529) {
            try {
                NaviTitleStyle naviTitleStyle = linkInfo.getNaviTitleStyle();
                if (naviTitleStyle != null) {
                    String typeTitle = naviTitleStyle.getNaviType();
                    String searchTitle = naviTitleStyle.getSearchType();
                    if ("2".equals(typeTitle) && "2".equals(searchTitle)) {
                        KeyboardUtils.toggleSoftInput(this);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Matisse result: passes all picked URIs, or null when none were picked, then clears the
        // callback. A cancelled picker (resultCode not OK) does not answer the callback here.
        if (requestCode == 16 && resultCode == RESULT_OK) {
            List<Uri> results = Matisse.obtainResult(data);
            if (filePathCallback != null) {
                if (results.size() > 0) {
                    Uri[] uris = new Uri[results.size()];
                    for (int i = 0; i < results.size(); ++i) {
                        uris[i] = results.get(i);
                    }
                    filePathCallback.onReceiveValue(uris);
                } else {
                    filePathCallback.onReceiveValue(null);
                }
                filePathCallback = null;
            }
        }
    }

    @Override
    public void onClickClear() {
        // The search bar's clear icon is handled by the page's searchClearIcons handler.
        webView.callHandler("searchClearIcons", new Object[]{});
    }

    @Override
    public void onClickClose() {
        // Closes without calling returnWithResult; the transition runs after finish is requested.
        finish();
        this.overridePendingTransition(R.anim.bottom_in, R.anim.bottom_out);
    }

    @Override
    public void onClickLeft(TitleButtonItem leftButton) {
        // Native buttons handle "back" and "close" here, and any other button calls the page
        // handler it names. Back first tries WebView history, but the URLs matched below close the
        // screen instead of stepping back.
        String isNativeMethod = leftButton.getIsNativeMethod();
        if ("1".equals(isNativeMethod)) {
            String leftIcon = leftButton.getButtonIcon();
            if ("back".equals(leftIcon)) {
                if (webView.canGoBack()) {
                    final String linkUrl = linkInfo.getLinkUrl();
                    // The checks use the initial linkUrl from LinkInfo, not the URL currently
                    // shown.
                    if (linkUrl.contains("hcp") || linkUrl.contains("closeFlagship")) {
                        finish();// 结束退出程序
                    } else if (linkUrl.startsWith("https://ssc.mohrss.gov.cn/indep/cardInfo")) {
                        finish();// 结束退出程序
                    } else if (linkUrl.startsWith("https://ssc.mohrss.gov.cn/main")) {
                        finish();// 结束退出程序
                    } else {
                        webView.goBack();// goBack()表示返回WebView的上一页面
                    }
                } else {
                    // With no history left, the result is posted before finishing so the parent
                    // receives jsParams.
                    returnWithResult();
                    finish();// 结束退出程序
                }

            } else if ("close".equals(leftIcon)) {
                returnWithResult();
                finish();// 结束退出程序
            }
        } else {
            // For non-native buttons the page handler named by buttonMethod is called with no
            // arguments.
            String method = leftButton.getButtonMethod();
            webView.callHandler(method, new Object[]{});
        }
    }

    @Override
    public void onClickMore() {
    }

    @Override
    public void onHandlerCenter(NaviTitleStyle naviTitleStyle) {
    }

    @Override
    public void onClickRight(TitleButtonItem rightButton) {
        // The icon and method checks are separate ifs, so one native button can trigger more than
        // one action.
        String isNativeMethod = rightButton.getIsNativeMethod();
        String method = rightButton.getButtonMethod();
        if ("1".equals(isNativeMethod)) {
            String rightIcon = rightButton.getButtonIcon();
            if ("refresh".equals(rightIcon)) {
                webView.reload();
            }
            if ("share".equals(rightIcon)) {
                showPleaseWait();
            }
            if ("contactCustomerServiceSync".equals(method)) {
                // Runs on a new SystemFunction made by reflection with an empty-string parameter,
                // not on the instance registered with the WebView.
                invokeJsApi("SystemFunction", method, "");
            }
        } else {
            webView.callHandler(method, new Object[]{});
        }
    }

    @Override
    public void onClickSearch(NaviTitleStyle naviTitleStyle, String txt) {
        // Passes the typed text to the page handler named by the bar style as {"keyWord": txt}. If
        // put fails, the handler still receives the object without that key.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("keyWord", txt);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        webView.callHandler(naviTitleStyle.getTitleMethod(), new Object[]{jsonObject});
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swipe-back gesture and the keyboard resize helper are set up after the base class
        // has created the view.
        super.onCreate(savedInstanceState);
        initSwipeBack();
        KeyboardWebViewUtils.assistActivity(this);//键盘状态监听
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // getIntentData finishes early without LinkInfo, and the listeners below were never
        // created in that case, so cleanup is skipped.
        if (linkInfo == null) {// 参数错误时页面未初始化
            return;
        }
        keyboardListener.detach();
        viewShow.onDestroy();
        waterMark = null;
        // Stops a pending timeout from touching views after destruction.
        handler.removeCallbacks(timeoutRunnable);
        if (recordDialog != null) {
            recordDialog.stopRecording();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first goes through WebView history, with the same close-instead-of-back
        // URLs as the left title button, and is consumed either way.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            if (webView.canGoBack()) {
                final String linkUrl = linkInfo.getLinkUrl();
                if (linkUrl.contains("hcp") || linkUrl.contains("closeFlagship")) {
                    finish();// 结束退出程序
                } else if (linkUrl.startsWith("https://ssc.mohrss.gov.cn/indep/cardInfo")) {
                    finish();// 结束退出程序
                } else if (linkUrl.startsWith("https://ssc.mohrss.gov.cn/main")) {
                    finish();// 结束退出程序
                } else {
                    webView.goBack();// goBack()表示返回WebView的上一页面
                }
            }
            return true;
        }
        // A level-1 service page closes with the slide-down animation and a posted result instead
        // of the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && "1".equals(linkInfo.getPageType()) && "1".equals(linkInfo.getPageLevel())) {
            returnWithResult();
            finish();
            this.overridePendingTransition(R.anim.bottom_in, R.anim.bottom_out);
            return true;
        }
        // Every other key also posts the current result before the default handling, not only
        // back.
        returnWithResult();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Style "0" at the very top and "1" once scrolled past the bar height. Between 10 px and
        // the bar height the style is left as it is, so it does not flicker near the threshold.
        int navHeight = titleLayout.getHeight();
        if (t <= 10) {// 顶部图处于最顶部时
            moreCloseButton.refreshNavStyle("0");
        } else if (t > navHeight) {
            moreCloseButton.refreshNavStyle("1");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On search pages whose search type is "2", focus returns to the search field each time
        // the screen resumes.
        String linkUrl = linkInfo.getLinkUrl();
        if (linkUrl.contains("search/searchPage.html") || linkUrl.contains("service_search/service_search_page.html")) {
            NaviTitleStyle naviTitleStyle = linkInfo.getNaviTitleStyle();
            if (naviTitleStyle != null) {
                String searchType = naviTitleStyle.getSearchType();
                if ("2".equals(searchType)) {
                    titleLayout.requestCenterSearchFocus();
                }
            }
        }
    }

    @Override
    protected void getIntentData() {
        Intent intent = getIntent();
        // With no "data" extra the screen only shows a toast and finishes; onDestroy checks for
        // this case.
        linkInfo = intent.getParcelableExtra("data");
        if (linkInfo == null) {
            ToastUtils.show("参数错误");
            finish();
        }
    }

    @Override
    protected void initView() {
        // Fades the whole page in over 1000 ms each time the view is set up.
        rootView = findViewById(R.id.root_layout);
        AlphaAnimation animation = new AlphaAnimation(0, 1.0f);
        animation.setDuration(1000);
        rootView.startAnimation(animation);

        stateView = findViewById(R.id.state_view);
        noNetworkView = findViewById(R.id.no_network_view);

        refreshLayout = findViewById(R.id.refreshLayout);
        progressBar = findViewById(R.id.pb_loading);
        webView = findViewById(R.id.webview);
        titleLayout = findViewById(R.id.title_layout);
        titleText = titleLayout.findViewById(R.id.tv_title);
        watermarkView = findViewById(R.id.tv_watermark);
        //处理导航栏颜色
        String naviColor = linkInfo.getNaviColor();
        // Only a 7-character value such as "#1A2B3C" is applied; shorter or alpha-bearing forms
        // are ignored.
        if (!TextUtils.isEmpty(naviColor) && naviColor.length() == 7) {
            titleLayout.setTitleBackground(naviColor);
        }
    }

    @Override
    public boolean isRegisterEventBus() {
        // Makes the base class deliver bus events to receiveEvent below.
        return true;
    }

    @Override
    public <P> void receiveEvent(MessageEvent<P> msg) {
        super.receiveEvent(msg);
        // Code 1 reloads when the page asked to reload on login, code 2 calls the page's legalWay
        // handler, and code 36 routes a call to this page only when its webPageID matches.
        switch (msg.getCode()) {
            case 1:
                //刷新当前页
                String isReload = linkInfo.getReloadForLogin();
                if ("1".equals(isReload)) {
                    reloadWeb();
                }
                break;
            case 2:
                webView.callHandler("legalWay", new Object[]{});
                break;
            case 36:
                WebRefreshParams params = (WebRefreshParams) msg.getData();
                if (params != null) {
                    String webPageID = params.getWebPageID();
                    String functionName = params.getFunctionName();
                    Object param = params.getParam();
                    if (linkInfo.getWebPageID().equals(webPageID)) {
                        String isNativeMethod = params.isNativeMethod();
                        String className = params.getClassName();
                        // The native path reflects into the jsapi package like invokeJsApi and
                        // uses a fresh instance; otherwise the page handler named by functionName
                        // is called with param.
                        if ("1".equals(isNativeMethod)) {
                            if (functionName != null) {
                                try {
                                    // 包名 + 类名
                                    String classPath = "cn.elnora.hbzw.jsapi." + className;
                                    // 获取类对象
                                    Class<?> clazz = Class.forName(classPath);
                                    // 获取方法对象
                                    Method method = clazz.getMethod(functionName, Object.class);
                                    // 创建类实例
                                    Object classInstance = clazz.newInstance();
                                    // 调用方法
                                    method.invoke(classInstance, param);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            webView.callHandler(functionName, new Object[]{param});
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads the page; finishRefresh in onPageFinished ends the spinner.
        webView.reload();
    }

    public void reloadWeb() {
        webView.reload();
    }

    public void returnWithResult() {
        // Posts the title as "tag" and jsParams as JSON under "returnParams" with RESULT_OK. It
        // does not finish; callers that close the screen call finish themselves.
        Intent resultIntent = new Intent();
        String tag = linkInfo.getTitle();
        resultIntent.putExtra("tag", tag);//返回的标识
        resultIntent.putExtra("returnParams", GsonUtils.toJson(jsParams));//子页面返回的参数
        setResult(RESULT_OK, resultIntent);
    }

    /**
     * 自定义webView
     */
    private class CtyWebViewClient extends WebViewClient {

        /**
         * Context used for launching the phone dialer.
         */
        private final Context context;

        public CtyWebViewClient(Context ctx) {
            this.context = ctx;
        }

        private boolean handleCustomUrl(String url) {
            if (!TextUtils.isEmpty(url)) {
                if (url.startsWith("tel:")) {//电话
                    try {
                        int lastIndex = url.lastIndexOf(":");
                        String phone = url.substring(lastIndex + 1);
                        PhoneUtils.gotoCallPhone(context, phone);
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (url.contains("alipays://platformapi") || url.contains("weixin://wap/pay") || url.contains("weixin://dl/business")) {
                    //Android获取一个用于打开微信支付的intent
                    try {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } catch (Exception e) {
                        // 未安装支付宝/微信APP
                        e.printStackTrace();
                    }
                    return true;
                }
                if (url.contains("ehb://ehbandroidapp/startapp")) {
                    //警辅通
                    try {
                        Uri cytDetailUri = Uri.parse(url);
                        Intent cytDetailIntent = new Intent(Intent.ACTION_VIEW, cytDetailUri);
                        startActivity(cytDetailIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.show("未安装警辅通APP");
                    }
                    return true;
                }

                if (url.startsWith("upwrp://")) {//银联支付
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        // 捕获异常以便调试
                        e.printStackTrace();
                        return false;
                    }
                }

            }
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Ends any pull-to-refresh spinner whether or not the load succeeded.
            refreshLayout.finishRefresh();
            // After an error or a timeout the state views stay on screen and the timer is left
            // alone; only a clean load shows the WebView and hides both overlays.
            if (!pageError && !timedOut) {
                handler.removeCallbacks(timeoutRunnable);
                timedOut = false;
                webView.setVisibility(View.VISIBLE);
                stateView.setVisibility(View.GONE);
                noNetworkView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Each new page resets both flags and starts a new 30 s (30 * 1000L ms) timeout.
            super.onPageStarted(view, url, favicon);
            LogUtils.i(TAG, "---------------onPageStarted");
            progressBar.setVisibility(url.startsWith("file:///android") ? View.GONE : View.VISIBLE);
            pageError = false;
            timedOut = false;
            handler.postDelayed(timeoutRunnable, 30 * 1000L);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            LogUtils.i(TAG, "---------------onReceivedError" + "errorCode：" + errorCode + "，description：" + description);
            // This legacy callback is acted on only up to API 23; newer devices use the
            // request-based overload below, which filters to main-frame errors.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                pageError = true;
                webView.setVisibility(View.GONE);
                updateNetworkState();
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler sslErrorHandler, SslError error) {
            // Any certificate error cancels the load instead of proceeding.
            sslErrorHandler.cancel();  //证书错误时取消加载
        }

        @RequiresApi(api = Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            LogUtils.i(WebContainerActivity.class.getName(), "---------------shouldOverrideUrlLoading---------------");
            //支付
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (handleCustomUrl(request.getUrl().toString())) {
                    return true;
                }
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.i(WebContainerActivity.class.getName(), "---------------shouldOverrideUrlLoading---------------");
            // Below API 24 only this overload handles custom schemes.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                if (handleCustomUrl(url)) {
                    return true;
                }
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            LogUtils.i(TAG, "---------------onReceivedError" + "errorCode：" + error.getErrorCode() + "，description：" + error.getDescription());
            // Errors on sub-resources such as images are ignored; only a failing main document
            // hides the WebView and shows a state view.
            if (request.isForMainFrame()) {
                pageError = true;
                webView.setVisibility(View.GONE);
                updateNetworkState();
            }
        }
    }
}
