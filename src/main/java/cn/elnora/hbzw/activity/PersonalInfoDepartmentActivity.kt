/*
 * Lists the members of one department. The department's orgId and name come from intent extras.
 * initView sets the title, and initData asks AddressBookHelper for the department's members, with
 * this activity as the callback. addressBookData fills the adapter, and onFailure only hides the
 * loading indicator. Tapping a member opens PersonalInfoActivity with the two extras that screen
 * requires. That screen's department row can open this activity again.
 */
package cn.elnora.hbzw.activity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.elnora.hbzw.R
import cn.elnora.hbzw.adapter.PersonalInfoDepartmentAdapter
import cn.elnora.hbzw.base.BaseActivity
import cn.elnora.hbzw.databinding.ActivityPersonalInfoDepartmentBinding
import cn.elnora.hbzw.http.ResponseData
import cn.elnora.hbzw.model.AddressBookBean
import cn.elnora.hbzw.utils.AddressBookHelper
import cn.elnora.hbzw.widget.AppTitleLayout
import cn.elnora.hbzw.widget.LinearLayoutDividerItemDecoration
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonObject

/**
 *
 * 功能描述：个人信息部门
 */
class PersonalInfoDepartmentActivity : BaseActivity<ActivityPersonalInfoDepartmentBinding>(),
    AppTitleLayout.OnIconClickListener, View.OnClickListener, AddressBookHelper.AddressBookInterface {
    private lateinit var personalInfoDepartmentAdapter: PersonalInfoDepartmentAdapter
    private lateinit var orgId: String
    private lateinit var departmentName: String

    override fun initView() {
        // toString() turns a missing extra into the text "null" instead of failing.
        orgId = intent.getStringExtra("orgId").toString()
        departmentName = intent.getStringExtra("department_name").toString()
        viewBinding.title.setOnIconClickListener(this)
        viewBinding.title.setTitle(departmentName)
    }

    override fun initData() {
        showLoading()
        // addressBookData uses the adapter created below, so this works only if the helper
        // delivers its result after initData returns.
        AddressBookHelper.getInstance()?.getOrgIdData(orgId, this)
        personalInfoDepartmentAdapter = PersonalInfoDepartmentAdapter(R.layout.contacts_employee_item)
        val layoutManager: LinearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        viewBinding.list.layoutManager = layoutManager
        viewBinding.list.addItemDecoration(LinearLayoutDividerItemDecoration(this))
        viewBinding.list.adapter = personalInfoDepartmentAdapter
        // Passing the list as parent with attachToRoot false gives the footer layout params from
        // the list without adding it there directly.
        val footView: View = layoutInflater.inflate(R.layout.item_footer_view, viewBinding.list, false)
        personalInfoDepartmentAdapter.addFooterView(footView)
        personalInfoDepartmentAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
    }

    override fun onclickIcon(v: View, index: Int) {
        when (index) {
            // Icon indexes 0 and 4 both close the screen.
            0 -> finish()
            4 -> finish()
        }
    }

    override fun onClick(v: View?) {
    }

    override fun addressBookData(data: List<AddressBookBean>?) {
        dismissLoading()
        // setList replaces any previous contents with the returned members.
        personalInfoDepartmentAdapter.setList(data as MutableList<AddressBookBean>?)
    }

    override fun onFailure(data: ResponseData<JsonObject>?) {
        // On failure the list keeps whatever it showed before, which is empty on the first load.
        dismissLoading()
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        // The position is passed straight to getItem and the result is cast to AddressBookBean,
        // the only item type this adapter holds.
        val addressBookBean = adapter.getItem(position) as AddressBookBean
        val intent = Intent(this, PersonalInfoActivity::class.java)
        intent.putExtra("AddressBookBean", addressBookBean)
        intent.putExtra("department_name", departmentName)
        startActivity(intent)
    }
}
