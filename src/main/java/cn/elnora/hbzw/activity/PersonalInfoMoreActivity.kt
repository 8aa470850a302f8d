/*
 * Shows a "more" screen for one contact whose id arrives in the "id" extra. Its only action
 * forwards that id to PersonalInfoNoteActivity, and title icon index 0 closes the screen.
 */
package cn.elnora.hbzw.activity

import android.content.Intent
import android.view.View
import cn.elnora.hbzw.base.BaseActivity
import cn.elnora.hbzw.databinding.ActivityPersonalInfoMoreBinding
import cn.elnora.hbzw.widget.AppTitleLayout

/**
 *
 * 功能描述：更多
 */
class PersonalInfoMoreActivity : BaseActivity<ActivityPersonalInfoMoreBinding>(),
    AppTitleLayout.OnIconClickListener, View.OnClickListener {
    private var id = ""

    override fun initView() {
        // toString() turns a missing extra into the text "null", which is then forwarded as the
        // id.
        id = intent.getStringExtra("id").toString()
        viewBinding.title.setOnIconClickListener(this)
        viewBinding.personalSetCommentAndDescription.setOnClickListener(this)
    }

    override fun initData() {
    }

    override fun onclickIcon(v: View, index: Int) {
        when (index) {
            0 -> finish()
        }
    }

    override fun onClick(v: View?) {
        if (v == viewBinding.personalSetCommentAndDescription) {
            val intent = Intent(this, PersonalInfoNoteActivity::class.java)
            intent.putExtra("id", id)
            startActivity(intent)
        }
    }
}
