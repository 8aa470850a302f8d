/*
 * Builds a bottom-anchored action sheet. The constructor inflates the layout and creates the
 * Dialog once, the chained setters store items, title, listeners and cancel text, and show() turns
 * the stored SheetItem list into clickable rows inside a scrolling container. Rows and the cancel
 * button report through one OnItemClickListener: rows pass their list index, cancel passes -1, and
 * every click closes the dialog. Dismissal from any cause is passed on to the optional dismiss
 * listener. Rows are created at show time, so setTitle and addSheetItems take effect on the next
 * show().
 */
package cn.elnora.hbzw.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.elnora.hbzw.R;
import cn.elnora.hbzw.model.SheetItem;

import java.util.List;

public class XBottomDialog {
    private Context             context;
    private Dialog              dialog;
    private TextView            mTvTitle;
    private TextView            mTvCancel;
    private ScrollView          mSvContent;
    private LinearLayout        mLlContainer;
    /**
     * Screen display, read once in the constructor; both the sheet width and the half-screen
     * height cap come from it.
     */
    private Display             display;
    /**
     * Set by setTitle when a title is given; it changes the first row's background so that row
     * joins the title visually.
     */
    private boolean             isTitleShow        = false;
    private List<SheetItem>     sheetItemList;
    private OnItemClickListener onItemClickListener;
    private DialogInterface.OnDismissListener onDismissListener;

    /**
     * The display is fetched before initView because initView sizes the layout and the window from
     * it.
     */
    private XBottomDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            display = windowManager.getDefaultDisplay();
        }
        initView();
    }

    public static XBottomDialog builder(Context context) {
        return new XBottomDialog(context);
    }

    /**
     * Runs once from the constructor. It wires the cancel button, creates the dialog with the
     * sheet style and pins its window to the bottom start corner at full display width. It also
     * installs a dismiss hook that reads the listener field only when the dialog closes, so
     * setOnDismissListener may be called after construction.
     */
    @SuppressLint("InflateParams")
    private void initView() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.widget_bottom_dialog, null);
        // 布局最小宽度设为屏幕宽度
        view.setMinimumWidth(display.getWidth());

        mSvContent = view.findViewById(R.id.sv_content);
        mLlContainer = view.findViewById(R.id.ll_container);
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvCancel = view.findViewById(R.id.tv_cancel);
        // Cancel reports position -1 with a fixed label before closing, so one listener can tell
        // cancel apart from a real row index, which starts at 0.
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClickItem(-1, "取消");
                }
                dialog.dismiss();
            }
        });

        // 底部弹出框Dialog
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            // 将弹框位置设置为底部
            window.setGravity(Gravity.START | Gravity.BOTTOM);
            // 获得window窗口的属性
            WindowManager.LayoutParams lp = window.getAttributes();
            // Width equals the display width with zero offsets, so with START|BOTTOM gravity the
            // sheet spans the screen from edge to edge.
            lp.width = display.getWidth();
            lp.x = 0;
            lp.y = 0;
            // 将属性设置给窗体
            window.setAttributes(lp);
        }
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (onDismissListener != null) {
                    onDismissListener.onDismiss(dialogInterface);
                }
            }
        });
    }

    /**
     * 设置条目布局
     */
    private void setSheetItems() {
        // A null or empty list adds no rows and leaves the scroll height as it was; the dialog
        // still shows with its title and cancel button.
        if (sheetItemList == null || sheetItemList.size() <= 0) {
            return;
        }

        int  size     = sheetItemList.size();
        // 循环添加条目
        int heightSum = 0;
        for (int i = 0; i < size; i++) {
            final SheetItem sheetItem = sheetItemList.get(i);
            String      name      = sheetItem.getName();
            String      color     = sheetItem.getColor();

            TextView textView = new TextView(context);
            textView.setText(name);
            textView.setTextSize(18);
            // Items without a color fall back to a fixed default hex color; any non-empty string
            // must be accepted by Color.parseColor, which throws on a format it cannot read.
            if (TextUtils.isEmpty(color)) {
                color = "#08A8FF";
            }
            textView.setTextColor(Color.parseColor(color));
            textView.setGravity(Gravity.CENTER);

            // 根据条目位置选择背景
            if (size == 1) {
                // The background depends on position. A single row is a bottom piece under a
                // title, or a standalone piece without one. For three rows the order is middle,
                // middle, bottom with a title, and top, middle, bottom without one.
                if (isTitleShow) {
                    textView.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
                } else {
                    textView.setBackgroundResource(R.drawable.actionsheet_single_selector);
                }
            } else {
                if (i == 0) {
                    if (isTitleShow) {
                        textView.setBackgroundResource(R.drawable.actionsheet_middle_selector);
                    } else {
                        textView.setBackgroundResource(R.drawable.actionsheet_top_selector);
                    }
                }
                else if (i < size - 1) {
                    textView.setBackgroundResource(R.drawable.actionsheet_middle_selector);
                }
                else if (i == size-1) {
                    textView.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
                }
            }

            // Converts 45 dp to pixels with rounding: at density 2.0 this gives 90.5, truncated to
            // 90 px; at 3.0 it gives 135 px.
            int height = (int) (45 * context.getResources().getDisplayMetrics().density + 0.5f);
            heightSum+=height;
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            // 点击事件
            final int index = i;
            // index is a final copy of i, so the click handler reports this row's position and not
            // the loop's last value.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClickItem(index, sheetItem.getName());
                    }
                    dialog.dismiss();
                }
            });

            // 添加到容器中
            mLlContainer.addView(textView);
        }

        // 条目总高度超过屏幕一半时限制高度
        ViewGroup.LayoutParams params = mSvContent.getLayoutParams();
        // Caps the scroll area at half the display height. Ten rows of 135 px sum to 1350, which
        // exceeds 960 on a display 1920 px tall, so the area is set to 960 and the rest scrolls.
        // Below the cap the layout's own height is kept.
        if (heightSum > display.getHeight() / 2) {
            params.height = display.getHeight()/2;
        }
        mSvContent.setLayoutParams(params);
    }

    /**
     * Stores the list reference only; rows are built from it on the next show().
     */
    public XBottomDialog addSheetItems(List<SheetItem> sheetItemList) {
        this.sheetItemList = sheetItemList;
        return this;
    }

    public XBottomDialog setCancelText(String cancelText) {
        return setCancelText(cancelText, "");
    }

    public XBottomDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public XBottomDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }

    public XBottomDialog setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    public XBottomDialog setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    /**
     * An empty or null title leaves the title view and isTitleShow unchanged, so a title set
     * earlier stays in place.
     */
    public XBottomDialog setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            isTitleShow = true;
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(title);
        }
        return this;
    }

    public void show() {
        // Rows are built at show time, so items and title must be set before this call. Rows of an
        // earlier show() are removed first, so showing the sheet again does not repeat its items.
        mLlContainer.removeAllViews();
        setSheetItems();
        dialog.show();
    }

    public interface OnItemClickListener {
        void onClickItem(int position, String name);
    }

    /**
     * Each argument applies only when it is non-empty, so the one-argument overload changes the
     * text and keeps the current color.
     */
    public XBottomDialog setCancelText(String cancelText, String cancelColor) {
        if (!TextUtils.isEmpty(cancelText)) {
            mTvCancel.setText(cancelText);
        }
        if (!TextUtils.isEmpty(cancelColor)) {
            mTvCancel.setTextColor(Color.parseColor(cancelColor));
        }
        return this;
    }
}
