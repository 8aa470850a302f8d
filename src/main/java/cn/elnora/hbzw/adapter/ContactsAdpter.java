/*
 * Shows an address-book list that mixes departments and employees. It picks a row layout from each
 * item's type code, fills in the name fields, and loads a fixed default icon into each row through
 * Glide.
 */
package cn.elnora.hbzw.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.elnora.hbzw.R;
import cn.elnora.hbzw.model.AddressBookBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 通讯录Adpter（部门与员工两种条目）
 */
public class ContactsAdpter extends BaseMultiItemQuickAdapter<AddressBookBean, BaseViewHolder> {

    /**
     * Type code 2 maps to the department layout and 1 to the employee layout. These must match the
     * values AddressBookBean.getItemType returns.
     */
    public ContactsAdpter(){
        super();
        addItemType(2, R.layout.contacts_department_item);
        addItemType(1, R.layout.contacts_employee_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AddressBookBean item) {
        // Only type 1 binds the employee name and position. Every other type takes the department
        // branch.
        if (item.getItemType()==1){
            helper.setText(R.id.employee_name, item.getName());
            helper.setText(R.id.employee_posts, item.getPositionName());
            ImageView imageView=helper.getView(R.id.employee_icon);
            // The loaded image is the same drawable as the placeholder, so every employee row
            // shows the centre-cropped default avatar. The department branch below does the same
            // with the folder icon.
            Glide.with(getContext()).load(R.drawable.default_avatar_icon).apply(new
                    RequestOptions().placeholder(R.drawable.default_avatar_icon).centerCrop())
                    .into(imageView);
        }else{
            helper.setText(R.id.department_name, item.getName());
            ImageView imageView=helper.getView(R.id.department_icon);
            Glide.with(getContext()).load(R.drawable.default_folder_icon).apply(new
                    RequestOptions().placeholder(R.drawable.default_folder_icon).centerCrop())
                    .into(imageView);
        }
    }
}
