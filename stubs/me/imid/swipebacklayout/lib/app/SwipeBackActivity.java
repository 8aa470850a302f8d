// A small stand-in for SwipeBackActivity of the SwipeBackLayout library (me.imid), which no
// registry serves: an AppCompatActivity that owns a SwipeBackLayout (plain, no gesture engine)
// and switches its gesture on and off.
package me.imid.swipebacklayout.lib.app;

import androidx.appcompat.app.AppCompatActivity;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

public class SwipeBackActivity extends AppCompatActivity {
    private SwipeBackLayout swipeBackLayout;

    public SwipeBackLayout getSwipeBackLayout() {
        if (swipeBackLayout == null) {
            // Never attached to the window, unlike the library, which attaches its layout in
            // onPostCreate.
            swipeBackLayout = new SwipeBackLayout(this);
        }
        return swipeBackLayout;
    }

    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }
}
