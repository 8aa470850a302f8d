/*
 * Shows a contact list that mixes department rows and employee rows. Tapping an employee toggles
 * it in a selection set held by the adapter and reports the change to an optional listener.
 */
package cn.elnora.hbzw.adapter

import android.view.View
import cn.elnora.hbzw.R
import cn.elnora.hbzw.model.AddressBookBean
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class AddressBookAdapter : BaseMultiItemQuickAdapter<AddressBookBean, BaseViewHolder>(){

    init {
        // Type 2 rows are departments and type 1 rows are employees, and convert picks its branch
        // on the same values.
        addItemType(2, R.layout.contacts_department_item)
        addItemType(1, R.layout.fragment_address_book_item)
    }

    /**
     * The set outlives view binding, so a recycled row gets its selected state back from it.
     * Membership follows AddressBookBean's equals and hashCode.
     */
    private var selectedItems: MutableSet<AddressBookBean> = mutableSetOf()

    override fun convert(helper: BaseViewHolder, item: AddressBookBean) {
        if (item.itemType == 1){
            helper.setText(R.id.employee_name, item.name)
            helper.setText(R.id.employee_posts, item.positionName)
            helper.setImageResource(R.id.employee_icon, R.drawable.default_avatar_icon)

            helper.itemView.isSelected = selectedItems.contains(item)

            helper.itemView.setOnClickListener { view ->
                // 切换选中状态
                if (selectedItems.contains(item)) {
                    selectedItems.remove(item)
                    helper.itemView.isSelected = false
                    // The listener receives the live set itself, so any changes it makes alter the
                    // adapter's selection.
                    selectedItemClickListener?.onItemSelected(helper.layoutPosition, false, item, helper.itemView, selectedItems)
                } else {
                    selectedItems.add(item)
                    helper.itemView.isSelected = true
                    selectedItemClickListener?.onItemSelected(helper.layoutPosition, true, item, helper.itemView, selectedItems)
                }
            }
        } else {
            // Department rows get no click handler in this adapter.
            helper.setText(R.id.department_name, item.name)
            helper.setImageResource(R.id.department_icon, R.drawable.default_folder_icon)
        }
    }

    interface SelectedItemClickListener {
        fun onItemSelected(position: Int, isSelected: Boolean, item: AddressBookBean, view: View, selectedItems: MutableSet<AddressBookBean>)
    }

    private var selectedItemClickListener: SelectedItemClickListener? = null

    fun setSelectedItemClickListener(listener: SelectedItemClickListener) {
        this.selectedItemClickListener = listener
    }

}
