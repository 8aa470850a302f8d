package cn.elnora.hbzw.fragment

import android.content.Intent
import android.text.TextUtils
import android.view.View

import cn.elnora.hbzw.R
import cn.elnora.hbzw.activity.CollectActivity
import cn.elnora.hbzw.activity.QRCodedActivity
import cn.elnora.hbzw.app.UserInfoHelper
import cn.elnora.hbzw.base.BaseFragment
import cn.elnora.hbzw.constant.HtmlUrl
import cn.elnora.hbzw.databinding.FragmentMineBinding
import cn.elnora.hbzw.model.LinkInfo
import cn.elnora.hbzw.utils.CommonUtils
import cn.elnora.hbzw.utils.LinkInfoUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.hjq.toast.ToastUtils

class MineFragment : BaseFragment<FragmentMineBinding>(), View.OnClickListener {
    private fun loadUserInfo() {
        val userInfo = UserInfoHelper.getInstance().getUserInfo()
        if (userInfo != null) {
            binding.let {
                it.userDepartment.text = userInfo.orgName.orEmpty()
                it.userName.text = userInfo.userName.orEmpty()
                it.userJob.text = userInfo.positionName.orEmpty()

                if ("2" == userInfo.imgType && !TextUtils.isEmpty(userInfo.imgUrl)) {
                    Glide.with(mContext)
                            .load(userInfo.imgUrl)
                            .apply(RequestOptions().placeholder(R.drawable.default_avatar_icon).centerCrop())
                            .into(it.userPic)
                }
            }
        }
    }


    override fun initView() {
        loadUserInfo()
    }


    override fun afterViewCreated(view: View?) {
        binding.let {
            it.userLayout.setOnClickListener(this)
            it.qrCodeLayout.setOnClickListener(this)
            it.collectLayout.setOnClickListener(this)
            it.tipLayout.setOnClickListener(this)
            it.settingLayout.setOnClickListener(this)
        }
    }


    override fun onClick(v: View?) {
        if (!CommonUtils.isNotFastClick()) return

        val id = v?.id
        when (id) {
            R.id.cl_mine_user_layout -> {
                val linkInfo = LinkInfo().also {
                    it.hideNavi = "new"
                    it.title = "个人信息"
                    it.linkUrl = HtmlUrl.MINE_PERSONAL_INFORMATION
                    it.iconArr = intArrayOf(0)
                }
                LinkInfoUtils.startLinkActivity(mContext, linkInfo)
            }

            R.id.rl_mine_qr_code -> {
                startActivity(Intent(mContext, QRCodedActivity::class.java))
            }

            R.id.ll_mine_collect -> {
                startActivity(Intent(mContext, CollectActivity::class.java))
            }

            R.id.ll_mine_tip -> {
                ToastUtils.show(resources.getString(R.string.please_wait))
            }

            R.id.ll_mine_setting -> {
                LinkInfoUtils.gotoSetting(mContext)
            }
        }
    }
}
