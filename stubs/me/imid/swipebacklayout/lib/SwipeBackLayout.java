// A small stand-in for SwipeBackLayout of the SwipeBackLayout library (me.imid), which no
// registry serves. Plain: there is no gesture engine; it holds the edge that would be tracked,
// whether the gesture is on, and the swipe listeners.
package me.imid.swipebacklayout.lib;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeBackLayout extends FrameLayout {
    public static final int EDGE_LEFT = 1;

    private final List<SwipeListener> listeners = new ArrayList<>();
    private int trackingEdges = EDGE_LEFT;
    private boolean enableGesture = true;

    public interface SwipeListener {
        void onScrollStateChange(int state, float scrollPercent);

        void onEdgeTouch(int edgeFlag);

        void onScrollOverThreshold();
    }

    public SwipeBackLayout(Context context) {
        super(context);
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        trackingEdges = edgeFlags;
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    /** Replaces the listeners with this one. */
    public void setSwipeListener(SwipeListener listener) {
        listeners.clear();
        addSwipeListener(listener);
    }
}
