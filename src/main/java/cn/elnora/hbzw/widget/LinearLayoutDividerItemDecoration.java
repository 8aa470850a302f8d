/*
 * Every decision goes through hasDivider, which getItemOffsets and onDraw both call:
 * getItemOffsets reserves a bottom gap of dividerHeight below each qualifying row, and onDraw
 * paints into exactly that gap. The options are read on every layout and draw pass, so a change
 * shows after the next layout.
 */
package cn.elnora.hbzw.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * A 1px grey line under the rows of a vertical list. The last row has none unless
 * hasFooterDivider(true); an adapter's header view has one unless hasHeaderViewDivider(false).
 * The left and right margins inset the line.
 */
public class LinearLayoutDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    /**
     * Raw pixels, not dp, so the line stays one pixel thin at every screen density.
     */
    private final int dividerHeight = 1;
    private boolean footerDivider = false;
    private boolean headerViewDivider = true;
    private int leftMargin = 0;
    private int rightMargin = 0;

    public LinearLayoutDividerItemDecoration(Context context) {
        paint.setColor(Color.parseColor("#FFE3E4E5"));
        paint.setStyle(Paint.Style.FILL);
    }

    public LinearLayoutDividerItemDecoration hasFooterDivider(boolean footerDivider) {
        this.footerDivider = footerDivider;
        return this;
    }

    public LinearLayoutDividerItemDecoration hasHeaderViewDivider(boolean headerViewDivider) {
        this.headerViewDivider = headerViewDivider;
        return this;
    }

    public LinearLayoutDividerItemDecoration setLeftAndRightMargin(int leftMargin, int rightMargin) {
        this.leftMargin = leftMargin;
        this.rightMargin = rightMargin;
        return this;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (hasDivider(parent, parent.getChildAdapterPosition(view))) {
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Every line spans the same width: the list's padding plus the chosen margins. For
        // example, width 1080, no padding and margins 48 and 0 draw from 48 to 1080.
        int left = parent.getPaddingLeft() + leftMargin;
        int right = parent.getWidth() - parent.getPaddingRight() - rightMargin;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent, parent.getChildAdapterPosition(child))) {
                continue;
            }
            // Starts below the row's bottom margin, where getItemOffsets left the gap.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            canvas.drawRect(left, top, right, top + dividerHeight, paint);
        }
    }

    private boolean hasDivider(RecyclerView parent, int position) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // A view that is being removed has NO_POSITION and gets no line.
        if (adapter == null || position == RecyclerView.NO_POSITION) {
            return false;
        }
        // Checked before the header rule, so in a one-row list the only row follows footerDivider.
        // With a header and four rows (positions 0 to 4), 0 follows headerViewDivider, 1 to 3 get
        // a line, and 4 follows footerDivider.
        if (position == adapter.getItemCount() - 1) {
            return footerDivider;
        }
        if (position == 0 && adapter instanceof BaseQuickAdapter
                && ((BaseQuickAdapter<?, ?>) adapter).hasHeaderLayout()) {
            return headerViewDivider;
        }
        return true;
    }
}
