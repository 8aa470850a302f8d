/*
 * Detects the soft keyboard opening and closing by watching layout passes of a content view and
 * comparing the visible window height with the root view height. The constructor registers the
 * listener on the view's tree observer. Each layout pass updates the shown flag and notifies the
 * optional KeyBoardListener, and detach() unregisters the listener.
 */
package cn.elnora.hbzw.listener;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import cn.elnora.hbzw.utils.LogUtils;

/**
 * 软键盘打开关闭监听
 * <p>
 * 不再需要时调用 detach() 移除监听
 */
public class KeyboardChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private View contentView;
    private boolean keyboardShown;
    private KeyBoardListener keyBoardListener;

    public KeyboardChangeListener(View contentView) {
        this(contentView, false);
    }

    public void detach() {
        if (null != contentView) {
            ViewTreeObserver obs = contentView.getViewTreeObserver();
            obs.removeOnGlobalLayoutListener(this);
        }
    }

    /**
     * A null view registers nothing and leaves contentView null, so detach() then does nothing.
     */
    private KeyboardChangeListener(View contentView, boolean keyboardShown) {
        this.keyboardShown = keyboardShown;
        if (null == contentView) {
            return;
        }
        this.contentView = contentView;
        ViewTreeObserver obs = contentView.getViewTreeObserver();
        obs.addOnGlobalLayoutListener(this);
    }

    public void setKeyBoardListener(KeyBoardListener keyBoardListener) {
        this.keyBoardListener = keyBoardListener;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        int screenHeight = contentView.getRootView().getHeight();
        // Height hidden from the visible frame: a root of 2000 with a visible frame of 1200 gives
        // 800, which is above 300, so the keyboard counts as shown; exactly 300 leaves the flag
        // unchanged in either state.
        int heightDifference = screenHeight - (r.bottom - r.top);
        if (!keyboardShown && heightDifference > 300) {
            keyboardShown = true;
        } else if (keyboardShown && heightDifference < 300) {
            keyboardShown = false;
        }
        LogUtils.i("ListenerHandler", String.valueOf(keyboardShown));
        if (null != keyBoardListener) {
            // Called on every layout pass, not only on changes, so the listener can see the same
            // state repeatedly along with the raw height difference.
            keyBoardListener.onKeyboardChanged(keyboardShown, heightDifference);
        }
    }

    public interface KeyBoardListener {
        void onKeyboardChanged(boolean isShow, int keyboardHeight);
    }
}
