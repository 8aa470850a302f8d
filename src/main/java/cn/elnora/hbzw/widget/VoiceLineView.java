/*
 * Keeps the last 24 levels in a ring buffer: setVolume writes the next slot and asks for a redraw,
 * and onDraw walks the buffer from oldest to newest, left to right, both under the same lock.
 */
package cn.elnora.hbzw.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Level meter of the voice input: a row of bars, the newest level on the right, each bar as high
 * as its level (0-100) allows.
 */
public class VoiceLineView extends View {
    private static final int BAR_COUNT = 24;
    private final int[] levels = new int[BAR_COUNT];
    /**
     * Index of the latest level; the slot after it holds the oldest.
     */
    private int newest;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VoiceLineView(Context context) {
        this(context, null);
    }

    public VoiceLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.parseColor("#2D7BF4"));
    }

    /**
     * Adds one level; values outside 0-100 are clamped. May be called from any thread.
     */
    public void setVolume(int volume) {
        synchronized (levels) {
            newest = (newest + 1) % BAR_COUNT;
            levels[newest] = Math.max(0, Math.min(100, volume));
        }
        // postInvalidate can be called from any thread and runs the redraw on the UI thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float slot = (float) getWidth() / BAR_COUNT;
        float barWidth = slot * 0.6f;
        float middle = getHeight() / 2f;
        float minHalf = Math.max(1f, getHeight() / 40f);
        synchronized (levels) {
            for (int i = 0; i < BAR_COUNT; i++) {
                // With newest=5, bar 0 shows slot 6 (the oldest) and bar 23 shows slot 5.
                int level = levels[(newest + 1 + i) % BAR_COUNT];
                // At a height of 80, level 50 gives half 20, a bar from 20 to 60; level 0 still
                // gets minHalf, 2.
                float half = Math.max(minHalf, getHeight() / 2f * level / 100f);
                // Each bar is 60 percent of its slot and centred in it: width 240 gives slot 10, a
                // bar 6 wide starting 2 in.
                float left = i * slot + (slot - barWidth) / 2;
                canvas.drawRect(left, middle - half, left + barWidth, middle + half, paint);
            }
        }
    }
}
