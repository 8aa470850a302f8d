/*
 * Shows one contact's profile from the AddressBookBean and department-name intent extras, and
 * routes taps on it. The activity itself listens to both the title icons and four views. The note
 * row opens PersonalInfoNoteActivity with the contact id. The department row opens
 * PersonalInfoDepartmentActivity with the contact's orgId and the same department name. The
 * message and call rows only show a please-wait toast.
 */
package cn.elnora.hbzw.activity

import android.content.Intent
import android.view.View
import cn.elnora.hbzw.R
import cn.elnora.hbzw.base.BaseActivity
import cn.elnora.hbzw.databinding.ActivityPersonalInfoBinding
import cn.elnora.hbzw.model.AddressBookBean
import cn.elnora.hbzw.widget.AppTitleLayout
import com.hjq.toast.ToastUtils

/**
 *
 * 功能描述：个人信息
 */
class PersonalInfoActivity : BaseActivity<ActivityPersonalInfoBinding>(),
    AppTitleLayout.OnIconClickListener, View.OnClickListener {
    private lateinit var addressBookBean: AddressBookBean
    private var departmentName = ""

    override fun initView() {
        // Both extras are required: "!!" throws if either is missing.
        // PersonalInfoDepartmentActivity.onItemClick supplies both.
        addressBookBean = intent.getParcelableExtra("AddressBookBean")!!
        departmentName = intent.getStringExtra("department_name")!!
        viewBinding.title.setOnIconClickListener(this)
        viewBinding.personalSetCommentAndDescription.setOnClickListener(this)
        viewBinding.personalDepartment.setOnClickListener(this)
        viewBinding.personalSendMessage.setOnClickListener(this)
        viewBinding.personalVoiceCalls.setOnClickListener(this)
        viewBinding.personalName.text = addressBookBean.name
        viewBinding.personalPosts.text = addressBookBean.positionName
        viewBinding.personalDepartment.text = "部门  $departmentName"
        // A userSex of 1 shows only the male icon and 2 shows only the female icon; any other
        // value leaves the layout's default visibility.
        when (addressBookBean.userSex) {
            1 -> {
                viewBinding.personalEmployeeMale.visibility = View.VISIBLE
                viewBinding.personalEmployeeFemale.visibility = View.GONE
            }
            2 -> {
                viewBinding.personalEmployeeMale.visibility = View.GONE
                viewBinding.personalEmployeeFemale.visibility = View.VISIBLE
            }
            else -> {
            }
        }
    }

    override fun initData() {
    }

    /**
     * Only icon index 0, which closes the screen, is handled.
     */
    override fun onclickIcon(v: View, index: Int) {
        when (index) {
            0 -> finish()
            else -> {
            }
        }
    }

    override fun onClick(v: View?) {
        // Views are matched by reference against the bound views, so only the four views
        // registered in initView react.
        if (v == viewBinding.personalSetCommentAndDescription) {
            val intent = Intent(this, PersonalInfoNoteActivity::class.java)
            intent.putExtra("id", addressBookBean.id)
            startActivity(intent)
        } else if (v == viewBinding.personalDepartment) {
            val intent = Intent(this, PersonalInfoDepartmentActivity::class.java)
            intent.putExtra("orgId", addressBookBean.orgId)
            // Passing the name along lets the department screen set its title without another
            // request.
            intent.putExtra("department_name", departmentName)
            startActivity(intent)
        } else if (v == viewBinding.personalSendMessage) {
            ToastUtils.show(resources.getString(R.string.please_wait))
        } else if (v == viewBinding.personalVoiceCalls) {
            ToastUtils.show(resources.getString(R.string.please_wait))
        }
    }
}
