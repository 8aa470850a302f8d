/*
 * Sets up every screen in one onCreate. The layout is inflated by reflection from the subclass's
 * ViewBinding type, the status bar and action bar are styled, the overridable hooks run, and the
 * screen joins the event bus last. onDestroy closes any loading dialog and leaves the bus. Posted
 * MessageEvents reach receiveEvent on the main thread. One loading dialog per screen is shared by
 * showLoading, hideLoading, dismissLoading and onLoginInvalid.
 */
package cn.elnora.hbzw.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.viewbinding.ViewBinding;

import cn.elnora.hbzw.model.MessageEvent;
import cn.elnora.hbzw.utils.EventBusUtil;
import cn.elnora.hbzw.utils.ViewUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of every screen. Inflates the VB named as the subclass's type argument (its static
 * inflate(LayoutInflater)) and shows it, then runs the hooks in this order: the intent hooks
 * (getIntentData, readIntentExtras, initIntent, initIntentParams, initParams), initViews, initView,
 * adjustTitleBarHeight, initListeners, initListener, initData. Views come before data, so a hook
 * that reads extras other hooks use belongs among the intent hooks.
 */
public abstract class BaseActivity<VB extends ViewBinding> extends SwipeBackActivity {

    /**
     * Uses the runtime simple name, so a subclass named LoginActivity gets the tag
     * "LoginActivity", not "BaseActivity".
     */
    protected String TAG = getClass().getSimpleName();

    /**
     * The inflated layout; binding and viewBinding are the same object.
     */
    protected VB binding;
    protected VB viewBinding;

    /**
     * Null until the first showLoading, then reused for the life of the screen.
     */
    private Dialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView and before every hook, all of which may read binding.
        binding = inflateBinding(getLayoutInflater());
        viewBinding = binding;
        setContentView(binding.getRoot());

        if (isImmersiveEnabled()) {
            // The layouts keep room for the status bar themselves (placeholder views), so the
            // window draws under a transparent status bar.
            if (isImmersive()) {
                ViewUtils.setLightStatusBar(getWindow(), true);
            } else {
                ViewUtils.setStatusBar(getWindow(), true);
            }
        }
        ActionBar actionBar = getSupportActionBar();
        // With the defaults (shouldShowActionBar false) the action bar is always hidden; a
        // subclass must turn both flags on to keep it.
        if (actionBar != null && !(shouldShowActionBar() && isTitleBarVisible())) {
            actionBar.hide();
        }
        setSwipeBackEnable(enableSwipeBack());

        getIntentData();
        readIntentExtras();
        initIntent();
        initIntentParams();
        initParams();
        // An intent hook that finds its extras missing finishes the screen; nothing more runs.
        if (isFinishing()) {
            return;
        }
        initViews();
        initView();
        if (isStatusBarAdapted() && isTitleBarEnabled()) {
            adjustTitleBarHeight();
        }
        initListeners();
        initListener();
        initData();

        // A screen that finished during the intent hooks returned above and never registers.
        // Registering last means no event reaches receiveEvent before initData has run.
        if (isRegisterEventBus()) {
            EventBusUtil.register(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a showing dialog from outliving the destroyed window.
        hideLoading();
        EventBusUtil.unregister(this);
        super.onDestroy();
    }

    @SuppressWarnings("unchecked")
    private VB inflateBinding(LayoutInflater inflater) {
        // Walks up from the runtime class so a deeper subclass still resolves VB. For class B
        // extends A, with A extends BaseActivity<XBinding>, B's generic superclass is the plain A,
        // and the next step finds BaseActivity<XBinding> on A.
        Class<?> clazz = getClass();
        while (clazz != null) {
            Type type = clazz.getGenericSuperclass();
            if (type instanceof ParameterizedType
                    && ((ParameterizedType) type).getRawType() == BaseActivity.class) {
                // Index 0 is VB, BaseActivity's only type argument.
                Class<VB> bindingClass = (Class<VB>) ((ParameterizedType) type).getActualTypeArguments()[0];
                try {
                    // invoke(null, ...) calls the binding class's static inflate(LayoutInflater).
                    // A missing method or an exception from inflate ends in the
                    // IllegalStateException below, with the cause attached.
                    return (VB) bindingClass.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                } catch (Exception e) {
                    throw new IllegalStateException("cannot inflate " + bindingClass.getName(), e);
                }
            }
            clazz = clazz.getSuperclass();
        }
        // Reached when nothing in the chain extends BaseActivity with a type argument. An example
        // is a subclass of the raw BaseActivity, whose walk ends at Object's null superclass.
        throw new IllegalStateException(getClass().getName() + " names no ViewBinding type");
    }

    protected void getIntentData() {
    }

    protected void readIntentExtras() {
    }

    protected void initIntent() {
    }

    protected void initIntentParams() {
    }

    protected void initParams() {
    }

    protected void initViews() {
    }

    protected void initView() {
    }

    protected void adjustTitleBarHeight() {
    }

    protected void initListeners() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    /**
     * Light status-bar icons over a coloured header when true, dark icons over a light page when
     * false. (Public, as it overrides Activity.isImmersive.)
     */
    public boolean isImmersive() {
        return true;
    }

    /**
     * False leaves the status bar as the theme has it.
     */
    protected boolean isImmersiveEnabled() {
        return true;
    }

    /**
     * False (like isTitleBarEnabled false) skips adjustTitleBarHeight, for screens that size their
     * title placeholder themselves.
     */
    protected boolean isStatusBarAdapted() {
        return true;
    }

    protected boolean isTitleBarEnabled() {
        return true;
    }

    protected boolean isTitleBarVisible() {
        return true;
    }

    /**
     * The support action bar shows only when this and isTitleBarVisible are both true; the screens
     * bring their own title layouts.
     */
    protected boolean shouldShowActionBar() {
        return false;
    }

    protected boolean enableSwipeBack() {
        return true;
    }

    public boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Every posted MessageEvent, whatever its type argument, arrives here on the main thread, so
     * receiveEvent may touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent<?> event) {
        receiveEvent(event);
    }

    public <P> void receiveEvent(MessageEvent<P> event) {
    }

    public void showLoading() {
        // A finishing screen gets no dialog, as its window is about to go.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = ViewUtils.createLoadingDialogOnly(this);
        }
        // Repeated calls while the dialog shows are no-ops, so several loads share one dialog and
        // a single hideLoading closes it for all.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void dismissLoading() {
        hideLoading();
    }

    /**
     * Called by HttpRequestClient after CommonUtils.handleLoginInvalid, instead of the request's
     * listener, so the screen's loading dialog is closed here.
     */
    public void onLoginInvalid() {
        hideLoading();
    }
}
