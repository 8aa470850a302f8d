/*
 * Application entry point that sets up app-wide services when the process starts and feeds
 * activity lifecycle events into AppManager. In every process, onCreate stores the singleton and
 * initialises utilities, foreground tracking, toast styling and the Baidu map SDK. Only the main
 * process also registers app-message collection and the X5 web core. The lifecycle callbacks add
 * each created activity, and each web container separately, to AppManager's stacks and remove them
 * on destroy. A started/stopped counter switches a foreground flag.
 */
package cn.elnora.hbzw.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;

import cn.elnora.hbzw.activity.WebContainerActivity;
import cn.elnora.hbzw.listener.ForegroundCallbacks;
import cn.elnora.hbzw.utils.LocationManager;
import cn.elnora.hbzw.utils.LogUtils;
import cn.elnora.hbzw.utils.UtilsManager;
import cn.elnora.hbzw.utils.appCollect.AppCollectActivityLifecycleCallback;
import cn.elnora.hbzw.utils.appCollect.AppMsgCollectUtils;
import cn.elnora.hbzw.widget.CustomBlackToastStyle;

import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.baidu.mapapi.SDKInitializer;
import com.hjq.toast.ToastUtils;
import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;
import java.util.Map;

public class CtyApplication extends Application {
    /**
     * Null until onCreate runs. AppManager.isMainProcess reads system services through it, so that
     * check depends on onCreate having run.
     */
    private  static CtyApplication instance;

    public static String processName = "";
    public static boolean isInitialized = false;
    /**
     * Number of started activities minus stopped ones. Zero means no activity is visible.
     */
    private static int activityAmount = 0;// activity的数量,用于判断应用程序是否处于前台

    /**
     * Written only by the callbacks below, and only when AppManager reports the main process.
     */
    private boolean isForeground = false;

    public static LocationManager locationManager;

    public static CtyApplication getInstance() {
        return instance;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so that secondary dex files are loadable before onCreate
        // runs any code from them.
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the callbacks are registered. Their AppManager.isMainProcess call reads
        // the context through getInstance.
        instance=this;
        UtilsManager.init(this);
        ForegroundCallbacks.init(this);
        // Registered in onCreate, before any activity is created, so every activity passes through
        // AppManager's stacks.
        registerActivityLifecycleCallbacks(lifecycleCallbacks);
        // 全局配置 Toast 样式
        ToastUtils.init(this, new CustomBlackToastStyle());

        initBaiduMap();

        // Message collection and the X5 setup run only in the main process. Other processes of the
        // app skip them.
        if (isMainProcess()) {
            registerActivityLifecycleCallbacks(AppCollectActivityLifecycleCallback.getInstance());
            AppMsgCollectUtils.getInstance().startCollect();
            initX5Environment();
        }
        ServiceFactory.init(this);
    }


    private void initBaiduMap() {
        //同意百度地图SDK隐私政策
        SDKInitializer.setAgreePrivacy(getApplicationContext(), true);
        // Static, so any class can reach the location manager. It is created in every process,
        // after privacy consent and before SDK initialisation.
        locationManager = new LocationManager(getApplicationContext());
        //在使用 SDK 各组间之前初始化 context 信息，传入 ApplicationContext
        SDKInitializer.initialize(getApplicationContext());
    }



    private void initX5Environment() {
        //允许非WiFi网络下载X5内核
        QbSdk.setDownloadWithoutWifi(true);
        //配置X5内核的加载方式
        Map<String, Object> map = new HashMap<>();
        // The settings map must be passed to initTbsSettings before initX5Environment runs.
        map.put("use_private_classloader", true);
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);

        // The callback only logs whether the X5 core or the system WebView ended up in use.
        // Core-init completion is ignored.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean isX5) {
                LogUtils.i("---x5webview"," onViewInitFinished is " + isX5);
            }
            @Override
            public void onCoreInitFinished() {
            }
        };
        //X5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), cb);

    }

    /**
     * Same name comparison as AppManager.isMainProcess, but it uses this object's own application
     * context.
     */
    private boolean isMainProcess() {
        int pid = android.os.Process.myPid();
        String mainProcessName = "";
        ActivityManager activityManager = (ActivityManager) this.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    mainProcessName = appProcess.processName;
                }
            }
        }
        return mainProcessName.equals("cn.elnora.hbzw.jft");
    }

    /**
     * Created as a field initialiser, before onCreate registers it.
     */
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
            AppManager.getInstance().addActivity(activity);
            if (activity instanceof WebContainerActivity) {
                AppManager.getInstance().addWebContainerActivity(activity);
            }
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {

            //在这监听应用程序进入前台和后台
            if (activityAmount == 0 && AppManager.getInstance().isMainProcess()) {
                isForeground = true;
            }
            activityAmount++;
            LogUtils.i("CtyApplication", "onActivityStarted---activityAmount：" + activityAmount);
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
            // Decrement comes before the check. Reaching 0 means the last visible activity has
            // stopped.
            activityAmount--;
            LogUtils.i("CtyApplication", "onActivityStopped---activityAmount：" + activityAmount);
            if (activityAmount == 0 && AppManager.getInstance().isMainProcess()) {
                isForeground = false;
            }
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            // Removal happens on destroy, not on stop, so activities that are in the background
            // but still alive stay tracked.
            AppManager.getInstance().removeActivity(activity);
            if (activity instanceof WebContainerActivity) {
                AppManager.getInstance().removeWebContainerActivity(activity);
            }
        }
    };
}
