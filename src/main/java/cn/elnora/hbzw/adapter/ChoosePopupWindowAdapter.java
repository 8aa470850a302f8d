/*
 * Renders popup rows from string maps. The keys held in ChooseParams decide which map values fill
 * the first and second text lines, and a single-column setting of "1" hides the second line and
 * centres the first.
 */
package cn.elnora.hbzw.adapter;

import android.view.Gravity;
import android.widget.TextView;

import cn.elnora.hbzw.R;
import cn.elnora.hbzw.model.ChooseParams;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class ChoosePopupWindowAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    private ChooseParams params;

    /**
     * No data list is passed here, so rows come from data set later on the base adapter. Each item
     * is expected to be a Map<String, String>.
     */
    public ChoosePopupWindowAdapter(ChooseParams params,int layoutResId) {
        super(layoutResId);
        this.params = params;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, Object o) {
        try {
            // An item that is not a Map fails this cast and goes to the catch, so that row is left
            // unbound. A key missing from the map gives null text.
            Map<String, String> map = (Map<String, String>)o;
            String firstLineContent = map.get(params.getFirstLine());
            TextView tv_first=baseViewHolder.getView(R.id.tv_first);
            tv_first.setText(firstLineContent);
            String secondLineContent = map.get(params.getSecondLine());
            baseViewHolder.setText(R.id.tv_second,secondLineContent);
            // When single-column is "1", the second line is hidden and the first is centred.
            if ("1".equals(params.getSingleColumns())){
                baseViewHolder.setGone(R.id.tv_second,true);
                tv_first.setGravity(Gravity.CENTER);
            }

        }  catch (Exception e) {
            e.printStackTrace();
        }
    }
}
