/*
 * Binds one group row of the micro-app list. The group's typeName becomes the row title, and its
 * serviceList is shown in a nested three-column grid through MicroAppItemAdapter. A tap on a grid
 * cell looks up that cell's MicroSubContent and passes its id to ServiceHelper.gotoServicePage.
 */
package cn.elnora.hbzw.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.elnora.hbzw.R
import cn.elnora.hbzw.model.MicroAppBean
import cn.elnora.hbzw.utils.ServiceHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

//布局1
class MicroAppGroupAdapter(layoutId: Int) : BaseQuickAdapter<MicroAppBean, BaseViewHolder>(layoutId) {


    /**
     * Each bind builds a new MicroAppItemAdapter and a three-column vertical grid for that row's
     * serviceList.
     */
    override fun convert(helper: BaseViewHolder, item: MicroAppBean) {
        item?.run {
            helper.setText(R.id.tv_micro_app_1_title, item.typeName)
            // A new item adapter and layout manager are set on every bind, so a recycled row does
            // not keep the cells of the group it showed before.
            val itemAdapter = MicroAppItemAdapter(R.layout.item_micro_app_2, item.serviceList)
            val recyclerView = helper.getView<RecyclerView>(R.id.rv_micro_app_1)
            recyclerView.adapter = itemAdapter
            val layoutManager = GridLayoutManager(recyclerView.context, 3).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            recyclerView.layoutManager = layoutManager

            itemAdapter.setOnItemClickListener { adapter, _, position ->
                val data = (adapter as? MicroAppItemAdapter)?.data?.get(position)
                // data is null when the clicked adapter is not a MicroAppItemAdapter; the tap then
                // does nothing.
                data?.run {
                    // This local helper shadows the outer view holder; a new ServiceHelper is
                    // created on every tap.
                    val helper = ServiceHelper(context)
                    // id is the tapped cell's own id, read inside data?.run, not the group's.
                    helper.gotoServicePage(id)
                }
            }

        }
    }
}
