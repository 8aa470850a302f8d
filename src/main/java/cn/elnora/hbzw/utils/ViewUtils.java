/*
 * Static helpers for Android UI work: building loading, timed result and GPS-prompt dialogs,
 * tinting or graying images, measuring and styling the system bars, moving a title bar below a
 * notch, and drawing a user watermark. The methods keep no state of their own; they read shared
 * objects such as CtyApplication, UserInfoHelper and AppManager, and stored values through
 * SPUtils. The dialog helpers need a Context or Activity whose window is still alive. The timed
 * dismissal also needs a Looper on the calling thread.
 */
package cn.elnora.hbzw.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import cn.elnora.hbzw.R;
import cn.elnora.hbzw.activity.MainActivity;
import cn.elnora.hbzw.app.AppManager;
import cn.elnora.hbzw.app.CtyApplication;
import cn.elnora.hbzw.app.UserInfoHelper;
import cn.elnora.hbzw.databinding.DialogTipsStyle1Binding;
import cn.elnora.hbzw.databinding.DialogTipsStyle2Binding;
import cn.elnora.hbzw.listener.OnFinishListener;
import cn.elnora.hbzw.model.UserInfo;
import cn.elnora.hbzw.widget.LoadingDialog;
import cn.elnora.hbzw.widget.WaterMarkBg;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.Nullable;

/**
 * <p>描述：布局辅助工具类</p>
 */

public class ViewUtils {

    /**
     * 创建加载框
     */
    public static Dialog createLoadingDialog(Context context, String tips) {
        // Unlike the LoadingDialog variants below, this one inflates a layout resource, shows the
        // given tips text and is shown before it returns; it cannot be cancelled by touching
        // outside or pressing back.
        Dialog dialog = new Dialog(context, R.style.loading_dialog);
        dialog.setContentView(R.layout.dialog_loading_view_progress);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        TextView tipsTextView = dialog.findViewById(R.id.tv_loading_tips);
        tipsTextView.setVisibility(View.VISIBLE);
        tipsTextView.setText(tips);
        dialog.show();

        return dialog;
    }

    /**
     * 创建状态选择器
     *
     * @param pressedState  选中状态
     * @param normalState   未选中状态
     * @return 返回状态
     */
    public static StateListDrawable createDrawableSelector(Drawable pressedState, Drawable normalState) {
        StateListDrawable selector = new StateListDrawable();
        // StateListDrawable uses the first state set that matches, so selected views get
        // pressedState and all others get normalState. The selector responds to the selected
        // state, not the pressed state.
        selector.addState(new int[]{android.R.attr.state_selected}, pressedState);
        selector.addState(new int[]{-android.R.attr.state_selected}, normalState);
        return selector;
    }


    /**
     * 创建加载框
     */
    public static Dialog createLoadingDialog(Context context) {
        // A null context returns null instead of a dialog, so callers must check the result before
        // dismissing it.
        if (context != null) {
            Dialog loadView = createLoadingDialogOnly(context);
            loadView.show();
            return loadView;
        }
        return null;
    }

    /**
     * 创建加载框
     */
    public static Dialog createLoadingDialogOnly(Context context) {
        // Builds but does not show the dialog. Taps outside and the normal back-key cancel are
        // turned off, and back presses are handled by the key listener below.
        Dialog loadView = new LoadingDialog(context);
        loadView.setCanceledOnTouchOutside(false);
        loadView.setCancelable(false);
        loadView.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Keys other than back are not consumed and go on to default handling.
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }

                // Only the key-down half of a back press acts: on MainActivity the whole app exits
                // and the event is consumed; on any other current activity that activity is
                // finished and the event is not consumed.
                switch (event.getAction()) {
                    case KeyEvent.ACTION_DOWN:
                        AppManager instance = AppManager.getInstance();
                        Activity activity = instance.currentActivity();
                        if (activity instanceof MainActivity) {
                            AppManager.getInstance().exitApp();
                            return true;
                        }
                        activity.finish();
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        Window window = loadView.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        return loadView;
    }

    /**
     * bannerView高度
     *
     * @param originWidth  原始宽度
     * @param originHeight 原始高度
     * @return 测量高度
     */
    public static int getBannerViewMeasureHeight(Context context, int originWidth, int originHeight) {
        // Scales the original height by the ratio of the screen width minus 32dp to the original
        // width, keeping the aspect ratio.
        int width = DimensionUtils.dp2px(originWidth);
        int height = DimensionUtils.dp2px(originHeight);
        int screenWidth = DimensionUtils.getScreenWidth(context);
        // E.g. if the original size converts to 1029x450 px, the screen is 1080 px wide and 32dp
        // is 96 px, then ratio = 984 / 1029 ≈ 0.956 and the result is (int)(450 * 0.956) = 430.
        float ratio = (screenWidth - DimensionUtils.dp2px(32.0f)) * 1.0f / width;
        return (int) (height * ratio);
    }

    /**
     * 获取虚拟导航栏高度
     * Navi表示Navigation bar，一般称作 虚拟导航栏，虚拟按键等等
     *
     * @return 高度
     */
    public static int getNavigationBarHeight() {
        // 获取虚拟导航栏高度 原理：获取系统的资源id值，然后根据这个id获取这个所对应资源的大小dimensionNavi就是资源对应高度值
        Resources resources = CtyApplication.getInstance().getResources();
        // getIdentifier returns 0 when the platform has no such dimen, and
        // getDimensionPixelSize(0) then throws Resources.NotFoundException.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int dimensionNavi = resources.getDimensionPixelSize(resourceId);
        LogUtils.i("-----", "Navi height:" + dimensionNavi);
        return dimensionNavi;
    }

    /**
     * 获取状态栏高度
     * Status表示状态栏
     *
     * @return 高度
     */
    public static int getStatusBarHeight() {
        Resources resources = CtyApplication.getInstance().getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = resources.getDimensionPixelSize(resourceId);
        LogUtils.i("-----", "Status height:" + statusBarHeight);
        return statusBarHeight;
    }

    /**
     * 灰度化view
     *
     * @param view imageView
     */
    public static void grayView(ImageView view) {
        ColorMatrix grayColorMatrix = new ColorMatrix();
        // A saturation of 0 takes out all colour, so the image draws in grey while keeping its
        // brightness.
        grayColorMatrix.setSaturation(0);
        ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(grayColorMatrix);
        view.setColorFilter(grayColorFilter);
    }

    /**
     * ICON图标着色
     *
     * @param iconView ImageView
     * @param color    颜色
     */
    public static void iconColorFilter(@Nullable ImageView iconView, @ColorInt int color) {
        // SRC_ATOP paints the colour only where the icon already has pixels and keeps their alpha,
        // so the shape stays and only the colour changes. A null view is ignored.
        final PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        if (iconView != null) {
            iconView.setColorFilter(colorFilter);
        }
    }

    /**
     * 是否有虚拟导航栏
     *
     * @return 是否
     */
    public static boolean isNavigationBarShow(Activity activity) {
        // Compares the real display size with the space the window actually got, so it only gives
        // a correct answer after the decor view has been laid out.
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point realSize = new Point();
        display.getRealSize(realSize);
        boolean result = false;
        View decorView = activity.getWindow().getDecorView();
        int orientation = activity.getResources().getConfiguration().orientation;
        // In landscape the navigation bar usually sits at the side, so a content width smaller
        // than the real width counts as a bar being shown.
        if (Configuration.ORIENTATION_LANDSCAPE == orientation) {//横屏状态
            View contentView = decorView.findViewById(android.R.id.content);
            result = realSize.x != contentView.getWidth();
        } else {
            // In portrait the visible frame ending above the real bottom counts as a bar, e.g.
            // real height 2340 and visible bottom 2214 gives true.
            Rect rect = new Rect();
            decorView.getWindowVisibleDisplayFrame(rect);
            result = rect.bottom != realSize.y;
        }
        return result;
    }

    /**
     * 是否有虚拟导航栏
     *
     * @return 是否
     */
    public static boolean isNavigationBarShow2(Activity activity) {
        // getSize leaves out system decorations while getRealSize does not, so a different height
        // means something, usually the navigation bar, takes up vertical space.
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        Point realSize = new Point();
        display.getSize(size);
        display.getRealSize(realSize);
        return realSize.y != size.y;
    }

    /**
     * 适配DisplayNotch键入异形屏
     *
     * @param activity activity
     */
    public static void matchDisplayNotch(Activity activity) {
        // Uses the stored notch height, or the stored status bar height when no notch height was
        // saved; if neither was saved the margin is 0.
        int displayNotchHeight = SPUtils.getInt("displayNotchHeight", 0);
        if (displayNotchHeight == 0) {
            int statusBarHeight = SPUtils.getInt("statusBarHeight", 0);
            displayNotchHeight = statusBarHeight;
        }

        // The activity's layout must contain rl_title_container, and only its top margin is set.
        // setMargins also resets the left, right and bottom margins to 0.
        View rlTitleContainer = activity.findViewById(R.id.rl_title_container);
        ViewGroup.LayoutParams layoutParams = rlTitleContainer.getLayoutParams();
        // Only these five parent LayoutParams types are handled; a title container inside any
        // other parent type is left unchanged.
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
            params.setMargins(0, displayNotchHeight, 0, 0);
            rlTitleContainer.setLayoutParams(params);
        } else if (layoutParams instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
            params.setMargins(0, displayNotchHeight, 0, 0);
            rlTitleContainer.setLayoutParams(params);
        } else if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layoutParams;
            params.setMargins(0, displayNotchHeight, 0, 0);
            rlTitleContainer.setLayoutParams(params);
        } else if (layoutParams instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) layoutParams;
            params.setMargins(0, displayNotchHeight, 0, 0);
            rlTitleContainer.setLayoutParams(params);
        } else if (layoutParams instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutParams;
            params.setMargins(0, displayNotchHeight, 0, 0);
            rlTitleContainer.setLayoutParams(params);
        }
    }

    /**
     * 白色状态栏
     */
    public static void setLightStatusBar(Window window, boolean open) {
        // Passing false does nothing, so nothing set earlier is undone.
        if (open) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets content draw under the status bar.
            // Together with the transparent colour below, the bar shows the page behind it.
            final int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.getDecorView().setSystemUiVisibility(flags);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * 状态栏
     */
    public static void setStatusBar(Window window, boolean open) {
        // As in setLightStatusBar, false changes nothing.
        if (open) {
            //取消全屏
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            //判断版本 大于就设置透明
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // Dark status bar icons (SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) need API 23, so older
                // versions get a semi-transparent black bar to keep the white icons readable.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // 设置系统UI元素的可见性
                //SYSTEM_UI_FLAG_LAYOUT_STABLE 保持布局状态，activity全屏，但是显示状态栏
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                //由窗口绘制系统栏背景
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                //状态栏颜色设为半透明黑色
                window.setStatusBarColor(Color.parseColor("#80000000"));
            } else {
                // 布局延伸到状态栏下，并使用浅色状态栏图标
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                // This replaces all system UI flags, so the light-icon flag is set without
                // LAYOUT_STABLE here.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        }
    }

    /**
     * 设置 view背景透明
     *
     * @param view  view
     * @param alpha alpha
     */
    public static void setViewBackgroundAlpha(View view, int alpha) {
        // A null view or a view without a background is ignored.
        if (view == null) {
            return;
        }
        Drawable background = view.getBackground();
        if (background != null) {
            // mutate() gives this view its own drawable state, so alpha (0 to 255) does not change
            // other views that share the same background resource.
            background.mutate().setAlpha(alpha);
        }
    }

    /**
     * 设置水印
     *
     * @param tvWaterMark TextView
     */
    public static void setWaterMark(TextView tvWaterMark) {
        UserInfoHelper instance = UserInfoHelper.getInstance();
        UserInfo userInfo = instance.getUserInfo();
        // With no logged-in user the TextView keeps its background and no watermark is drawn.
        if (userInfo != null) {
            List<String> information = new ArrayList<>();
            information.add(userInfo.getOrgName() + "-" + userInfo.getUserName());
            // The watermark has two lines: "organisation-user name" and today's date as
            // year/month/day.
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
            String time = format.format(new Date());
            information.add(time);
            WaterMarkBg waterMarkBg = new WaterMarkBg(information);
            tvWaterMark.setBackground(waterMarkBg);
        }
    }

    /**
     * 显示结果提示dialog，延时后自动关闭
     *
     * @param activity  activity
     * @param delayTime 时间
     * @param tips      提示语
     * @param style     样式 1、样式一 其他、样式二
     * @param listener  完成事件
     */
    public static void showFinishDialog(Activity activity, long delayTime, String tips, int style, OnFinishListener listener) {

        // Returns at once for an activity that is finishing, so neither the dialog nor the
        // listener runs.
        if (activity.isFinishing()) {
            return;
        }
        Dialog dialog = new Dialog(activity);
        View mView;
        // Style 1 picks the first layout and any other value picks the second; both must contain
        // tv_status.
        if (style == 1) {
            DialogTipsStyle1Binding inflate = DialogTipsStyle1Binding.inflate(LayoutInflater.from(activity));
            mView = inflate.getRoot();
        } else {
            DialogTipsStyle2Binding inflate = DialogTipsStyle2Binding.inflate(LayoutInflater.from(activity));
            mView = inflate.getRoot();
        }
        // Empty or null tips keep the text that the layout itself defines.
        if (!TextUtils.isEmpty(tips)) {
            TextView tvStatus = mView.findViewById(R.id.tv_status);
            tvStatus.setText(tips);
        }
        dialog.setContentView(mView);

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }

        // Runs on any dismissal: the timer, a back press or a tap outside, since the dialog can be
        // cancelled. So onFinish also fires when the user closes it early.
        dialog.setOnDismissListener(dialog1 -> {
            if (listener != null) {
                listener.onFinish();
            }
        });

        dialog.show();

        // Uses the calling thread's looper, so this must be called on a thread with a looper,
        // normally the main thread. A destroyed activity has taken the dialog's window with it.
        Handler handler = new Handler();
        // Skips the dismissal once the activity is destroyed; in that case the dismiss listener,
        // and with it onFinish, is not run by this timer.
        handler.postDelayed(() -> {
            if (!activity.isDestroyed()) {
                dialog.dismiss();
            }
        }, delayTime);

    }

    /**
     * 显示未打开GPS定位弹窗
     */
    public static void showGPSDialog(Activity activity) {
        // Does nothing when the activity is finishing or the user has turned off the prompt with
        // its cancel button.
        if (activity.isFinishing()) {
            return;
        }
        boolean result = SPUtils.getBoolean("showGPSDialog", true);
        if (!result) {
            return;
        }
        // The dialog is built before GPS is checked, but it is only shown when the GPS provider is
        // off.
        Dialog gpsDialog = new Dialog(activity);
        @SuppressLint("InflateParams")
        View mView = LayoutInflater.from(activity).inflate(R.layout.dialog_gps_setting, null);
        TextView mTvCancel = mView.findViewById(R.id.tv_cancel);
        TextView mTvConfirm = mView.findViewById(R.id.tv_confirm);

        gpsDialog.setContentView(mView);
        gpsDialog.setCanceledOnTouchOutside(false);

        Window window = gpsDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling saves false under showGPSDialog, so later calls return early and the
                // prompt is not shown again.
                SPUtils.put("showGPSDialog", false);
                gpsDialog.dismiss();
            }
        });

        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gpsDialog.dismiss();
                //跳转GPS设置界面
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // Opens the system location settings; the result comes back to the activity's
                // onActivityResult with request code 3001.
                activity.startActivityForResult(intent, 3001);
            }
        });

        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);

        if (locationManager != null) {
            // When GPS is already on, start() is called on CtyApplication.locationManager instead
            // of showing the prompt. A null LocationManager does neither.
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                CtyApplication.locationManager.start();
            } else {
                gpsDialog.show();
            }
        }
    }
}
