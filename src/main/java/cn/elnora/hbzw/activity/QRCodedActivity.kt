/*
 * Shows the signed-in user's department, name and job title, read from the cached UserInfoHelper
 * user, in a screen with a title bar. The avatar is loaded with Glide only when imgType is "2" and
 * imgUrl is non-empty; otherwise the view keeps its layout image. The title bar's icon 0 acts as
 * back, and the click handler has no branches.
 */
package cn.elnora.hbzw.activity

import android.text.TextUtils
import android.view.View
import cn.elnora.hbzw.R
import cn.elnora.hbzw.app.UserInfoHelper
import cn.elnora.hbzw.base.BaseActivity
import cn.elnora.hbzw.databinding.ActivityQrCodeBinding
import cn.elnora.hbzw.widget.AppTitleLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class QRCodedActivity : BaseActivity<ActivityQrCodeBinding>(), View.OnClickListener,
    AppTitleLayout.OnIconClickListener {

    override fun initView() {
        binding.appTitleLayout.setOnIconClickListener(this)
    }

    override fun initData() {
        loadUserInfo()
    }

    /**
     * 加载用户基本信息
     */
    private fun loadUserInfo() {
        // With no cached user, none of the views are touched.
        val userInfo = UserInfoHelper.getInstance().userInfo
        if (userInfo != null) {
            // A null field becomes an empty string so no text is shown for it.
            binding.tvDepartment.setText(if (userInfo.orgName == null) "" else userInfo.orgName)
            binding.tvUserName.setText(if (userInfo.userName == null) "" else userInfo.userName)
            binding.tvUserJob.setText(if (userInfo.positionName == null) "" else userInfo.positionName)
            if ("2" == userInfo.imgType) {
                if (!TextUtils.isEmpty(userInfo.imgUrl)) {
                    // The placeholder shows while loading, and centerCrop fills the avatar view.
                    Glide.with(this).load(userInfo.imgUrl)
                        .apply(
                            RequestOptions()
                                .placeholder(R.drawable.default_avatar_icon).centerCrop()
                        )
                        .into(binding.userPic)
                }
            }
        }
    }

    override fun onclickIcon(v: View, iconId: Int) {
        if (iconId == 0) {
            onBackPressed()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
        }
    }

    override fun isTitleBarEnabled(): Boolean {
        return true
    }
}
