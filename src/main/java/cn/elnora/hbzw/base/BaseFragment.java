/*
 * Sets up every page fragment across its lifecycle. onAttach keeps the host context, onCreate adds
 * the AppCollectFragmentLifecycleCallback observer and joins the event bus, and onCreateView
 * inflates the layout by reflection. onViewCreated may restyle the status bar before the hooks
 * run. The bus registration lasts from onCreate to onDestroy, not the view's life, so receiveEvent
 * can run while the view is gone and binding still holds the old views.
 */
package cn.elnora.hbzw.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import cn.elnora.hbzw.model.MessageEvent;
import cn.elnora.hbzw.utils.EventBusUtil;
import cn.elnora.hbzw.utils.ViewUtils;
import cn.elnora.hbzw.utils.appCollect.AppCollectFragmentLifecycleCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of every tab and page fragment. onCreateView inflates the VB named as the subclass's type
 * argument; onViewCreated runs the hooks once each: initView(), initView(view), initViews(),
 * initViews(view), initRecyclerView, initEvents, initData(), initData(view), afterViewCreated.
 */
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {

    /**
     * The inflated layout; binding and viewBinding are the same object.
     */
    protected VB binding;
    protected VB viewBinding;

    /**
     * The host activity; mContext and hostContext are the same object.
     */
    protected Context mContext;
    protected Context hostContext;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Set before onCreate and never cleared, so every hook can use it.
        mContext = context;
        hostContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Page show/leave records for usage collection.
        getLifecycle().addObserver(AppCollectFragmentLifecycleCallback.getInstance());
        // Checked once, here; onDestroy unregisters whatever it returned.
        if (isRegisterEventBus()) {
            EventBusUtil.register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Called again whenever the view is recreated, replacing binding each time.
        binding = inflateBinding(inflater, container);
        viewBinding = binding;
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Styles the host activity's window, so the change outlasts this fragment and applies to
        // every other fragment shown there.
        if (isTranslucentStatusBar()) {
            ViewUtils.setLightStatusBar(requireActivity().getWindow(), true);
        }
        initView();
        initView(view);
        initViews();
        initViews(view);
        initRecyclerView();
        initEvents();
        initData();
        initData(view);
        afterViewCreated(view);
    }

    @Override
    public void onDestroy() {
        EventBusUtil.unregister(this);
        super.onDestroy();
    }

    @SuppressWarnings("unchecked")
    private VB inflateBinding(LayoutInflater inflater, ViewGroup container) {
        // Uses the same upward walk as BaseActivity.inflateBinding, matched against BaseFragment
        // instead.
        Class<?> clazz = getClass();
        while (clazz != null) {
            Type type = clazz.getGenericSuperclass();
            if (type instanceof ParameterizedType
                    && ((ParameterizedType) type).getRawType() == BaseFragment.class) {
                Class<VB> bindingClass = (Class<VB>) ((ParameterizedType) type).getActualTypeArguments()[0];
                try {
                    // Calls the three-argument static inflate with attachToParent false. container
                    // only supplies layout params, and the fragment manager adds the returned root
                    // itself.
                    return (VB) bindingClass.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                            .invoke(null, inflater, container, false);
                } catch (Exception e) {
                    throw new IllegalStateException("cannot inflate " + bindingClass.getName(), e);
                }
            }
            clazz = clazz.getSuperclass();
        }
        // For example, a subclass of the raw BaseFragment reaches Object without finding a type
        // argument.
        throw new IllegalStateException(getClass().getName() + " names no ViewBinding type");
    }

    protected void initView() {
    }

    protected void initView(View view) {
    }

    protected void initViews() {
    }

    protected void initViews(View view) {
    }

    protected void initRecyclerView() {
    }

    protected void initEvents() {
    }

    protected void initData() {
    }

    protected void initData(View view) {
    }

    protected void afterViewCreated(View view) {
    }

    /**
     * True draws the host window under a transparent status bar while this fragment's view is
     * set up.
     */
    protected boolean isTranslucentStatusBar() {
        return false;
    }

    public boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Main-thread delivery of every MessageEvent; receiveEvent does nothing unless overridden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent<?> event) {
        receiveEvent(event);
    }

    public <P> void receiveEvent(MessageEvent<P> event) {
    }
}
