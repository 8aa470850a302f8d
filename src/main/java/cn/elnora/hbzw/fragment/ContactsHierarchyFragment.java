/*
 * Shows one nested level of the contact tree, named by the id and title arguments its parent put
 * in its Bundle. onAttach reads those arguments, initView titles the header from them,
 * onViewCreated requests that level's entries from AddressBookHelper, and addressBookData fills
 * the list. Tapping a group pushes another instance of this class on the same container, so levels
 * stack on the back stack, while the header's back icon pops the current one.
 */
package cn.elnora.hbzw.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elnora.hbzw.R;
import cn.elnora.hbzw.activity.PersonalInfoActivity;
import cn.elnora.hbzw.activity.SearchActivity;
import cn.elnora.hbzw.adapter.ContactsAdpter;
import cn.elnora.hbzw.base.BaseFragment;
import cn.elnora.hbzw.databinding.FragmentContactsHierarchyBinding;
import cn.elnora.hbzw.http.ResponseData;
import cn.elnora.hbzw.model.AddressBookBean;
import cn.elnora.hbzw.utils.AddressBookHelper;
import cn.elnora.hbzw.utils.DimensionUtils;
import cn.elnora.hbzw.utils.ViewUtils;
import cn.elnora.hbzw.widget.AppTitleLayout;
import cn.elnora.hbzw.widget.BasePopupWindowWithMask;
import cn.elnora.hbzw.widget.LinearLayoutDividerItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.hjq.toast.ToastUtils;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Function: 联系人层级
 */

public class ContactsHierarchyFragment
        extends BaseFragment<FragmentContactsHierarchyBinding>
        implements AppTitleLayout.OnIconClickListener, AddressBookHelper.AddressBookInterface {

    private RecyclerView recyclerView;
    private AppTitleLayout titleLayout;
    private ContactsAdpter adapter;

    /**
     * Both stay null when no arguments were set; categoryId is then sent as the request key and
     * title shown as the header text.
     */
    private String categoryId;
    private String title;


    /**
     * 初始化
     */
    @Override
    protected void initEvents() {
        // Needs recyclerView to be set already by initView; the footer row is appended after the
        // data rows.
        adapter = new ContactsAdpter();
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new LinearLayoutDividerItemDecoration(mContext));
        recyclerView.setAdapter(adapter);
        View view = getLayoutInflater().inflate(R.layout.item_footer_view, recyclerView, false);
        adapter.addFooterView(view);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initView(View v) {
        recyclerView = v.findViewById(R.id.list);
        titleLayout = v.findViewById(R.id.title);
        titleLayout.setOnIconClickListener(this);
        titleLayout.setTitle(title);
        binding.search.setOnClickListener(this::onSearchClick);
        ViewUtils.setWaterMark(binding.tvWaterMark);
    }

    @Override
    public void onFailure(@Nullable ResponseData<JsonObject> data) {

    }

    @Override
    public void addressBookData(List<AddressBookBean> all) {
        adapter.setList(all);
    }

    @Override
    public void onclickIcon(@NonNull View v, int icon) {
        // Icon 0 removes this level from the back stack and 2 opens the menu popup; other codes do
        // nothing.
        switch (icon) {
            case 0:
                getParentFragmentManager().popBackStack();
                break;
            case 2:
                showMorePopup(v);
                break;
        }
    }

    private void showMorePopup(@NonNull View v) {
        View contentView = View.inflate(mContext, R.layout.collect_dialog, null);
        PopupWindow popupWindow = new BasePopupWindowWithMask(mContext) {
            @Override
            protected View initContentView() {
                return contentView;
            }

            @Override
            protected int initWidth() {
                return ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            @Override
            protected int initHeight() {
                return ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        };
        View popupView = popupWindow.getContentView();
        popupView.findViewById(R.id.collect_layout).setOnClickListener(this::onCollectClick);
        // Zero specs mean UNSPECIFIED, so the view reports its natural size before it is shown,
        // which the offset below needs.
        popupView.measure(0, 0);
        // The x offset puts the popup's right edge 5dp left of the anchor's right edge; with a
        // 48px anchor, a 300px popup and 5dp as 15px, x is -300 + 48 - 15 = -267, so the right
        // edge lands 33px past the anchor's left, 15px inside its right.
        popupWindow.showAsDropDown(v, -popupView.getMeasuredWidth() + v.getWidth() - DimensionUtils.dp2px(5.0F), 0);
    }

    private void onCollectClick(View view) {
        ToastUtils.show(getResources().getString(R.string.please_wait));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Read in onAttach, which comes before the view is built, so title is already set when
            // initView uses it.
            categoryId = bundle.getString("id");
            title = bundle.getString("title");
        }
    }

    /**
     * 是否为返回键按下事件
     */
    public boolean onBackKey(int keyCode, KeyEvent event) {
        // True only for the press of the back key; the release of the same key, or any other key,
        // gives false.
        return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AddressBookHelper.getInstance().getData(categoryId,this);
    }

    private void onSearchClick(View view) {
        Intent intent = new Intent(mContext, SearchActivity.class);
        intent.putExtra("searchType","1");
        startActivity(intent);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AddressBookBean addressBean = (AddressBookBean) adapter.getItem(position);
        if ("1".equals(addressBean.getType())) {
            Intent intent = new Intent();
            intent.putExtra("AddressBookBean",addressBean);
            // Unlike the top level, the department label passed on is this level's own title.
            intent.putExtra("department_name",title);
            intent.setClass(mContext, PersonalInfoActivity.class);
            startActivity(intent);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("id",addressBean.getId());
            bundle.putString("title",addressBean.getName());
            Fragment fragment = new ContactsHierarchyFragment();//创建一个Fragment
            fragment.setArguments(bundle);
            // Each drill-down adds a fresh instance with the same tag over this one and records it
            // on the back stack, so popping returns to this level with its list still in place.
            getParentFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.slide_in, R.anim.slide_out, R.anim.left_in, R.anim.left_out)
                    .addToBackStack(null)
                    .add(R.id.container, fragment, "CONTACTSHIERARCHYFRAGMENT")
                    .commit();
        }
    }
}
