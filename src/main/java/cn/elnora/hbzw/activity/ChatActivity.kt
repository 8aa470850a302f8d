/*
 * Shows one chat conversation. The title comes from the MessageInfo passed in the intent, and the
 * list is filled from ChatRecordBean.getData(). A global layout listener on the window's decor
 * view keeps the content above the soft keyboard. On each layout pass it measures how much screen
 * height the visible window frame has lost. It applies that amount as bottom padding on the root
 * content view and scrolls the list to its last item.
 */
package cn.elnora.hbzw.activity

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import cn.elnora.hbzw.adapter.ChatAdapter
import cn.elnora.hbzw.base.BaseActivity
import cn.elnora.hbzw.databinding.ActivityChatBinding
import cn.elnora.hbzw.model.ChatRecordBean
import cn.elnora.hbzw.model.MessageInfo
import cn.elnora.hbzw.utils.LogUtils
import cn.elnora.hbzw.utils.SPUtils
import cn.elnora.hbzw.utils.ScreenUtils
import cn.elnora.hbzw.utils.ViewUtils
import cn.elnora.hbzw.widget.AppTitleLayout

/**
 * 消息聊天Activity
 */
class ChatActivity : BaseActivity<ActivityChatBinding>() {

    /**
     * Created in initAdapter; adjustForKeyboard reads its item count, so it must exist before a
     * layout pass reaches that method.
     */
    private lateinit var chatAdapter: ChatAdapter
    /**
     * Replaced in initIntent by the intent extra, which can be null; in that case initView leaves
     * the title unchanged.
     */
    private var messageInfo: MessageInfo? = MessageInfo()

    private fun loadChatRecords() {
        chatAdapter.setList(ChatRecordBean.getData())
    }

    private fun initAdapter() {
        chatAdapter = ChatAdapter(null)
        binding.rvChatList.adapter = chatAdapter
    }

    private fun registerLayoutListener() {
        val contentView = findViewById<View>(android.R.id.content)!!
        val decorView = window.decorView

        val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            adjustForKeyboard(decorView, this, contentView)
        }

        decorView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    private fun adjustForKeyboard(
        decorView: View,
        chatActivity: ChatActivity,
        contentView: View
    ) {
        val rect = Rect()
        decorView.getWindowVisibleDisplayFrame(rect)

        val screenHeight = decorView.context.resources.displayMetrics.heightPixels

        // Zero is the default here, so when no notch height has been stored the stored status bar
        // height is used instead.
        val displayNotchHeight = SPUtils.getInt("displayNotchHeight", 0)

        val realNotchHeight = if (displayNotchHeight == 0) {
            SPUtils.getInt("statusBarHeight", 0)
        } else {
            displayNotchHeight
        }

        val height = rect.height()
        val hasNotchInScreen = ScreenUtils.hasNotchInScreen(chatActivity)

        // Example: screen 2340, visible frame 1400 and notch 80 give 2340 - 1400 - 80 = 860; on a
        // notch screen the 80 is added back, giving 940.
        var diff = screenHeight - height - realNotchHeight
        if (hasNotchInScreen) {
            diff += realNotchHeight
        }
        LogUtils.i("---", "height：$screenHeight，height1：$height，displayNotchHeight：$realNotchHeight，diff：$diff")

        // Only hidden heights above 200 pixels are padded; padding changes only when it differs
        // from the target, so repeated layout passes with the same height do nothing.
        if (diff > 200) {
            if (contentView.paddingBottom != diff) {
                binding.rvChatList.scrollToPosition(chatAdapter.itemCount - 1)
                contentView.setPadding(0, 0, 0, diff)
            }
        } else {
            if (contentView.paddingBottom != 0) {
                contentView.setPadding(0, 0, 0, 0)
            }
        }
    }

    override fun initIntent() {
        messageInfo = intent.getParcelableExtra("messageInfo")
        ViewUtils.setWaterMark(binding.tvWaterMark)
    }

    override fun initData() {
        initAdapter()
        loadChatRecords()
    }

    override fun initView() {
        messageInfo?.let {
            val name = it.name
            if (name != null) {
                binding.appTitleLayout.setTitle(name)
            }
        }
        binding.appTitleLayout.setOnIconClickListener(object : AppTitleLayout.OnIconClickListener {
            override fun onclickIcon(view: View, position: Int) {
                if (position == 0) {
                    finish()
                }
            }
        })
        registerLayoutListener()
    }
}
