/*
 * Binds each AddressBookBean to a row showing its name and position name, with the same bundled
 * avatar drawable on every row of the layout passed to the constructor.
 */
package cn.elnora.hbzw.adapter

import cn.elnora.hbzw.R
import cn.elnora.hbzw.model.AddressBookBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PersonalInfoDepartmentAdapter(layoutResId:Int): BaseQuickAdapter<AddressBookBean, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: AddressBookBean) {
        holder.setText(R.id.employee_name,item.name)
        holder.setText(R.id.employee_posts,item.positionName)
        holder.setImageResource(R.id.employee_icon,R.drawable.default_avatar_icon)

    }
}
