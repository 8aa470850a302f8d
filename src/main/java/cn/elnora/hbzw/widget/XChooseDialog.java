/*
 * Shows a bottom choice list backed by a RecyclerView. The constructor inflates the layout and
 * sizes the dialog window, chained setters store items, title, cancel text and listeners, and
 * show() attaches a new adapter over the stored SheetItem list before displaying. A row click
 * passes the SheetItem and its position to the OnItemClickListener, while the cancel button closes
 * the dialog without notifying it. Dismissal for any reason reaches the optional dismiss listener,
 * which is read at that moment and so can be set at any time before.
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elnora.hbzw.R;
import cn.elnora.hbzw.adapter.ChooseDialogAdapter;
import cn.elnora.hbzw.model.SheetItem;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class XChooseDialog implements View.OnClickListener {
    private Context                      context;
    private Dialog                       dialog;
    private TextView                     mTvTitle;
    private TextView                     mTvCancel;
    private RecyclerView                 mRvChooseList;
    private Display                      display;
    private List<SheetItem>              sheetItemList;
    private OnItemClickListener          onItemClickListener;
    private DialogInterface.OnDismissListener onDismissListener;

    private XChooseDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The display is read here for initView to size the window from, so this must run before
        // initView.
        display = windowManager.getDefaultDisplay();
        initView();
    }

    public static XChooseDialog builder(Context context) {
        return new XChooseDialog(context);
    }

    @SuppressLint("InflateParams")
    private void initView() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.widget_choose_dialog, null);

        mTvTitle = view.findViewById(R.id.tv_title);
        mRvChooseList = view.findViewById(R.id.rv_choose_list);

        mTvCancel = view.findViewById(R.id.tv_cancel);
        // Cancel goes to this class's onClick, which only dismisses.
        mTvCancel.setOnClickListener(this);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            // Full display width, content height, BOTTOM gravity and zero offsets place the list
            // along the bottom edge.
            window.setLayout(display.getWidth(),ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams params = window.getAttributes();
            params.x = 0;
            params.y = 0;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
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
        // With no items the RecyclerView gets no adapter and stays empty.
        if (sheetItemList == null || sheetItemList.size() <= 0) {
            return;
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRvChooseList.setLayoutManager(linearLayoutManager);
        // A new adapter is built on each show over the same list reference given to addSheetItems,
        // so changes made to that list before show() appear.
        final BaseQuickAdapter adapter = new ChooseDialogAdapter(R.layout.item_choose_dialog,sheetItemList);
        mRvChooseList.setAdapter(adapter);
        // The clicked item is read back from the adapter by position and passed on together with
        // that position.
        adapter.setOnItemClickListener((quickAdapter, ignoredView, position) -> {
            SheetItem item = (SheetItem) quickAdapter.getItem(position);
            if (onItemClickListener != null) {
                onItemClickListener.onClickItem(item,position);
                dialog.dismiss();
            }
        });
    }

    public XChooseDialog addSheetItems(List<SheetItem> sheetItemList) {
        this.sheetItemList = sheetItemList;
        return this;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

    public XChooseDialog setCancelText(String cancelText) {
        return setCancelText(cancelText, "");
    }

    public XChooseDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public XChooseDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }

    public XChooseDialog setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    public XChooseDialog setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public XChooseDialog setTitle(String title) {
        return setTitle(title,"");
    }

    public void show() {
        // Skipping when already showing avoids rebuilding the adapter on a repeated call while the
        // dialog is open.
        if (!dialog.isShowing()) {
            setSheetItems();
            dialog.show();
        }
    }

    public interface OnItemClickListener {
        void onClickItem(SheetItem sheetItem, int position);
    }

    /**
     * Each argument applies only when it is non-empty, the same rule as setTitle.
     */
    public XChooseDialog setCancelText(String cancelText, String cancelColor) {
        if (!TextUtils.isEmpty(cancelText)) {
            mTvCancel.setText(cancelText);
        }
        if (!TextUtils.isEmpty(cancelColor)) {
            mTvCancel.setTextColor(Color.parseColor(cancelColor));
        }
        return this;
    }

    /**
     * An empty title or color keeps the current value; the one-argument setTitle passes an empty
     * color, so only the text changes. A non-empty color must be accepted by Color.parseColor.
     */
    public XChooseDialog setTitle(String title,String color) {
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(color)) {
            mTvTitle.setTextColor(Color.parseColor(color));
        }
        return this;
    }
}
