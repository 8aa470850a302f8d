/*
 * The popup last built is held in popupWindow, and item clicks and onClick both close it before
 * they report. show() may be called again; each call inflates fresh views and replaces
 * popupWindow, so later clicks close only the newest popup.
 */
package cn.elnora.hbzw.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elnora.hbzw.R;
import cn.elnora.hbzw.adapter.ChoosePopupWindowAdapter;
import cn.elnora.hbzw.databinding.WidgetChoosePopupBinding;
import cn.elnora.hbzw.model.ChooseParams;
import cn.elnora.hbzw.utils.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Bottom popup that lists the rows of a ChooseParams (each row a map; firstLine and secondLine
 * name the keys shown) and returns the tapped row as JSON. "全部" (shown when hasAll is "true")
 * returns {firstLine: "全部"}; cancel returns nothing. Built in chained style: builder(),
 * setData, setOnItemClickListener, then show(), which does the view work on the UI thread.
 */
public class ChoosePopupWindow implements View.OnClickListener {
    private final Activity activity;
    private ChooseParams params;
    /**
     * Read when a click happens, not when show() runs, so it may still be set or changed after
     * show().
     */
    private OnItemClickListener onItemClickListener;
    private PopupWindow popupWindow;

    private ChoosePopupWindow(Activity activity) {
        this.activity = activity;
    }

    public static ChoosePopupWindow builder(Activity activity) {
        return new ChoosePopupWindow(activity);
    }

    public ChoosePopupWindow setData(ChooseParams params) {
        this.params = params;
        return this;
    }

    public ChoosePopupWindow setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
        return this;
    }

    public void show() {
        // Without data nothing is shown and no callback ever fires.
        if (params == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            // The activity may start finishing between show() and this posted run, and then
            // nothing is attached to its closing window.
            if (activity.isFinishing()) {
                return;
            }
            WidgetChoosePopupBinding binding = WidgetChoosePopupBinding.inflate(LayoutInflater.from(activity));
            binding.tvTitle.setText(params.getTitle());
            // Only the exact string "true" shows the 全部 row; "TRUE" or null hide it.
            binding.tvAll.setVisibility("true".equals(params.getHasAll()) ? View.VISIBLE : View.GONE);
            binding.tvAll.setOnClickListener(this);
            binding.tvCancel.setOnClickListener(this);

            // Only "1" picks the single-row list; any other value, null included, uses the
            // multi-row one, and the hidden list gets no adapter.
            boolean single = "1".equals(params.getSingleColumns());
            RecyclerView list = single ? binding.rvChooseSingleRow : binding.rvChooseMultiRow;
            binding.rvChooseSingleRow.setVisibility(single ? View.VISIBLE : View.GONE);
            binding.rvChooseMultiRow.setVisibility(single ? View.GONE : View.VISIBLE);
            list.setLayoutManager(new LinearLayoutManager(activity));
            ChoosePopupWindowAdapter adapter = new ChoosePopupWindowAdapter(params, R.layout.item_choose_popup);
            list.setAdapter(adapter);
            // A null list becomes an empty one, so the popup opens with just its title and
            // buttons.
            adapter.setList(params.getListData() == null ? new ArrayList<>() : params.getListData());
            adapter.setOnItemClickListener((quickAdapter, view, position) -> {
                // Closed before the callback, so a listener that opens another popup or page is
                // not covered by this one.
                dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onClickItem(GsonUtils.toJson(quickAdapter.getItem(position)));
                }
            });

            // The last argument makes the popup focusable, so it takes key events and the back key
            // closes it.
            popupWindow = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOutsideTouchable(true);
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        });
    }

    private void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // Cancel only closes. For 全部 with firstLine "name", the listener gets {"name":"全部"}.
        if (v.getId() == R.id.tv_all && onItemClickListener != null) {
            Map<String, String> all = new HashMap<>();
            all.put(params.getFirstLine(), "全部");
            onItemClickListener.onClickItem(GsonUtils.toJson(all));
        }
    }

    public interface OnItemClickListener {
        void onClickItem(String data);
    }
}
