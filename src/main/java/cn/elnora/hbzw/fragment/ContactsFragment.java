/*
 * Shows the top-level contact list: initView finds the list and sets the watermark, initEvents
 * wires the adapter, search and pull-to-refresh, and onViewCreated asks AddressBookHelper for
 * entries with this fragment as the callback. Results arrive through addressBookData or onFailure,
 * and both end a running refresh. Tapping an entry either opens a person's details or pushes a
 * ContactsHierarchyFragment for the next level.
 */
package cn.elnora.hbzw.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elnora.hbzw.R;
import cn.elnora.hbzw.activity.PersonalInfoActivity;
import cn.elnora.hbzw.activity.SearchActivity;
import cn.elnora.hbzw.adapter.ContactsAdpter;
import cn.elnora.hbzw.base.BaseFragment;
import cn.elnora.hbzw.databinding.FragmentContactsBinding;
import cn.elnora.hbzw.http.ResponseData;
import cn.elnora.hbzw.model.AddressBookBean;
import cn.elnora.hbzw.utils.AddressBookHelper;
import cn.elnora.hbzw.utils.ViewUtils;
import cn.elnora.hbzw.widget.LinearLayoutDividerItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class ContactsFragment extends BaseFragment<FragmentContactsBinding> implements AddressBookHelper.AddressBookInterface {

    /**
     * Set in initView and used in initAdapter, so initView has to run before initEvents.
     */
    private RecyclerView recyclerView;
    private ContactsAdpter adapter;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The same request is sent again by onRefresh; both callbacks use adapter or binding, so
        // initEvents must have run by the time a result arrives.
        AddressBookHelper.getInstance().getData("",this);
    }

    @Override
    public void addressBookData(List<AddressBookBean> all) {
        adapter.setList(all);
        // finishRefresh is called only while a pull-to-refresh is in progress, so the initial
        // load, which was not started by a pull, leaves the header alone.
        if (binding.refreshLayout.isRefreshing()) {
            binding.refreshLayout.finishRefresh();
        }
    }

    /**
     * 初始化事件
     */
    @Override
    protected void initEvents() {
        binding.search.setOnClickListener(this::onSearchClick);
        initAdapter();
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
    }

    private void initAdapter() {
        adapter = new ContactsAdpter();
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new LinearLayoutDividerItemDecoration(mContext));
        recyclerView.setAdapter(adapter);
        View view = getLayoutInflater().inflate(R.layout.item_footer_view, recyclerView, false);
        adapter.addFooterView(view);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    @Override
    protected void initView(View v) {
        recyclerView = v.findViewById(R.id.list);
        TextView waterMark = v.findViewById(R.id.tv_water_mark);
        ViewUtils.setWaterMark(waterMark);
    }

    private void onSearchClick(View view) {
        Intent intent = new Intent(mContext, SearchActivity.class);
        intent.putExtra("searchType","1");
        startActivity(intent);
    }

    private void onRefresh(@NonNull RefreshLayout refreshLayout) {
        AddressBookHelper.getInstance().getData("",this);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AddressBookBean addressBean = (AddressBookBean) adapter.getItem(position);
        // Type "1" marks a person, opened in PersonalInfoActivity with a fixed department label;
        // any other type, including null, is treated as a group and drilled into.
        if ("1".equals(addressBean.getType())) {
            Intent intent = new Intent();
            intent.putExtra("AddressBookBean",addressBean);
            intent.putExtra("department_name","示例单位");
            intent.setClass(mContext, PersonalInfoActivity.class);
            startActivity(intent);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("id",addressBean.getId());
            bundle.putString("title",addressBean.getName());
            Fragment fragment = new ContactsHierarchyFragment();//创建一个Fragment
            fragment.setArguments(bundle);
            // The new level is added over this one rather than replacing it and is put on the back
            // stack, so back removes it and shows this list again; the four animations cover
            // enter, exit, pop enter and pop exit.
            getParentFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.slide_in, R.anim.slide_out, R.anim.left_in, R.anim.left_out)
                    .addToBackStack(null)
                    .add(R.id.container, fragment, "CONTACTSHIERARCHYFRAGMENT")
                    .commit();
        }
    }

    @Override
    public void onFailure(@Nullable ResponseData<JsonObject> data) {
        if (binding.refreshLayout.isRefreshing()) {
            binding.refreshLayout.finishRefresh();
        }
    }
}
