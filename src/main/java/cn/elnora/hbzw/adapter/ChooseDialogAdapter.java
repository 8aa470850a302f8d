/*
 * Binds a list of sheet items to rows of a layout chosen by the caller, writing each item's name
 * into the row's tv_choose_item text view.
 */
package cn.elnora.hbzw.adapter;

import androidx.annotation.Nullable;

import cn.elnora.hbzw.R;
import cn.elnora.hbzw.model.SheetItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ChooseDialogAdapter extends BaseQuickAdapter<SheetItem, BaseViewHolder> {
    /**
     * The layout passed in must contain a view with id tv_choose_item, because convert writes into
     * it for every row.
     */
    public ChooseDialogAdapter(int layoutResId, @Nullable List<SheetItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SheetItem item) {
        helper.setText(R.id.tv_choose_item, item.getName());
    }
}
