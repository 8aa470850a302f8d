package cn.elnora.hbzw.fragment

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import cn.elnora.hbzw.R
import cn.elnora.hbzw.activity.ChatActivity
import cn.elnora.hbzw.activity.H5DemoActivity
import cn.elnora.hbzw.activity.MainActivity
import cn.elnora.hbzw.activity.MessageNoticeActivity
import cn.elnora.hbzw.activity.SearchActivity
import cn.elnora.hbzw.adapter.MessageAdapter
import cn.elnora.hbzw.app.UserInfoHelper
import cn.elnora.hbzw.base.BaseFragment
import cn.elnora.hbzw.databinding.FragmentMessageBinding
import cn.elnora.hbzw.http.HttpRequestClient
import cn.elnora.hbzw.http.HttpRequestListener
import cn.elnora.hbzw.http.ResponseData
import cn.elnora.hbzw.model.MessageEvent
import cn.elnora.hbzw.model.MessageInfo
import cn.elnora.hbzw.utils.DimensionUtils
import cn.elnora.hbzw.utils.GsonUtils
import cn.elnora.hbzw.utils.PermissionUtils
import cn.elnora.hbzw.utils.ScanUtil
import cn.elnora.hbzw.utils.ViewUtils
import cn.elnora.hbzw.utils.badgeManager.BadgeNumberManager
import cn.elnora.hbzw.widget.AppTitleLayout
import cn.elnora.hbzw.widget.BasePopupWindowWithMask
import cn.elnora.hbzw.widget.LinearLayoutDividerItemDecoration

import com.github.shenyuanqing.zxingsimplify.zxing.Activity.CaptureActivity
import com.google.gson.JsonObject
import com.hjq.toast.ToastUtils

import java.util.ArrayList

/**
 * desc   : 消息
 */
class MessageFragment : BaseFragment<FragmentMessageBinding>(), AppTitleLayout.OnIconClickListener, View.OnClickListener {
    private lateinit var messageAdapter: MessageAdapter

    private lateinit var scanActivityResultLauncher: ActivityResultLauncher<Intent>
    private lateinit var moreFunctionPop: PopupWindow

    private var messageList: MutableList<MessageInfo?> = ArrayList<MessageInfo?>()
    private val handler: Handler = Handler(Looper.getMainLooper())
    private val refreshRunnable: Runnable = object : Runnable {
        override fun run() {
            loadMessageList()
            handler.postDelayed(this, 60000)
        }
    }


    /**
     * 请求消息列表
     */
    private fun loadMessageList() {
        val userId = UserInfoHelper.getInstance().getUserId()
        val httpRequestClient = HttpRequestClient.getInstance()
        val request = httpRequestClient.getService().getMassList(userId)
        httpRequestClient.subscribe(request, "getMessageList", object : HttpRequestListener<JsonObject?> {
            override fun onSuccess(msg: String?, data: JsonObject?) {
                binding.refreshLayout.also { if (it.isRefreshing) it.finishRefresh() }
                messageList = GsonUtils.jsonToList<MessageInfo?>(data?.getAsJsonArray("data"), MessageInfo::class.java)
                applyUnreadCount()
            }

            override fun onFailure(responseData: ResponseData<JsonObject?>) {
                binding.refreshLayout.also { if (it.isRefreshing) it.finishRefresh() }
                ToastUtils.show(responseData.data)
            }
        })
    }


    /**
     * 启动扫码页面
     */
    private fun startScanWithPermission() {
        PermissionUtils.getInstance().requestPermission(mContext, object : PermissionUtils.OnRequestPermissionListener {
            override fun onGranted() {
                scanActivityResultLauncher.launch(Intent(mContext, CaptureActivity::class.java))
            }

            override fun onDenied() {
                ToastUtils.show("权限拒绝，无法使用")
            }
        }, Manifest.permission.CAMERA)
    }


    /**
     * 列表初始化
     */
    private fun setupRecyclerView() {
        binding.rvMessage.addItemDecoration(LinearLayoutDividerItemDecoration(mContext).hasFooterDivider(true)
                .setLeftAndRightMargin(DimensionUtils.dp2px(16f), DimensionUtils.dp2px(16f)))
        messageAdapter = MessageAdapter(R.layout.item_message_layout)
        binding.rvMessage.adapter = messageAdapter
        messageAdapter.setOnItemClickListener { adapter, _, position ->
            val msgInfo = adapter.getItem(position) as MessageInfo
            msgInfo.id?.let { markMessageRead(it) }
            val associatedType = msgInfo.associatedType
            val intent = Intent()
            if ("3" == associatedType || "4" == associatedType) {
                intent.setClass(mContext, ChatActivity::class.java)
            } else {
                intent.setClass(mContext, MessageNoticeActivity::class.java)
            }
            intent.putExtra("messageInfo", msgInfo)
            startActivity(intent)
        }
    }


    /**
     * 根据未读消息数设置标题和角标
     */
    private fun applyUnreadCount() {
        // With no messages the count is 0: the list empties, and the title and both badges lose
        // their count.
        var totalCount = 0
        for (msgInfo in messageList) {
            totalCount += msgInfo!!.count
        }

        val mainActivity = mContext as MainActivity
        BadgeNumberManager.from(mainActivity).setBadgeNumber(totalCount)

        var title = "消息"
        if (totalCount > 0) {
            title = "消息（${totalCount}）"
            if (totalCount > 99) {
                title = "消息（99+）"
            }
        }
        mainActivity.setMessageBadgeCount(totalCount)

        binding.appTitleLayout.setTitle(title)
        messageAdapter.setList(messageList.filterNotNull())
    }


    /**
     * 显示更多功能
     */
    private fun showMoreFunctionPop(view: View) {
        moreFunctionPop = object : BasePopupWindowWithMask(mContext as MainActivity) {
            override fun initContentView(): View {
                return View.inflate(mContext, R.layout.pop_more_function, null)
            }

            override fun initWidth(): Int {
                return ViewGroup.LayoutParams.WRAP_CONTENT
            }

            override fun initHeight(): Int {
                return ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        val contentView: View = moreFunctionPop.getContentView()

        val llStartGroupChat = contentView.findViewById<View>(R.id.ll_start_group_chat)!!
        llStartGroupChat.setOnClickListener(View.OnClickListener {
            moreFunctionPop.dismiss()
            ToastUtils.show(getResources().getString(R.string.please_wait))
        })

        val llGotoScan = contentView.findViewById<View>(R.id.ll_goto_scan)!!
        llGotoScan.setOnClickListener(View.OnClickListener {
            moreFunctionPop.dismiss()
            startScanWithPermission()
        })

        val llGotoRelax = contentView.findViewById<View>(R.id.ll_goto_relax)!!
        llGotoRelax.setOnClickListener(View.OnClickListener {
            moreFunctionPop.dismiss()
            ToastUtils.show(getResources().getString(R.string.please_wait))
        })

        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        moreFunctionPop.showAsDropDown(
                view,
                -contentView.measuredWidth + view.width - DimensionUtils.dp2px(5f),
                0
        )
    }


    private fun markMessageRead(consultationId: String) {
        val httpRequestClient = HttpRequestClient.getInstance()
        val request = httpRequestClient.getService().markMessageRead(consultationId)
        httpRequestClient.subscribe(request, "freshReadStatus", null)
    }


    override fun initView() {
        binding.appTitleLayout.setOnIconClickListener(this)
        binding.llSearchLayout.setOnClickListener(this)

        setupRecyclerView()

        binding.refreshLayout.setOnRefreshListener { loadMessageList() }

        // 长按顶部标题 进入H5Demo页面
        binding.appTitleLayout.findViewById<TextView>(R.id.tv_title)!!
            .setOnLongClickListener { view: View ->
                startActivity(
                    Intent(
                        view.context,
                        H5DemoActivity::class.java
                    )
                )
                true
            }
    }

    override fun afterViewCreated(view: View) {
        ViewUtils.setWaterMark(binding.tvWaterMark)
    }

    override fun isTranslucentStatusBar(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        scanActivityResultLauncher =
                registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                    val bundle = result.data
                    if (bundle != null) {
                        val barCode = bundle.getStringExtra("barCode")
                        if (!TextUtils.isEmpty(barCode)) {
                            ScanUtil.handleScanResult(mContext as MainActivity, barCode, "home")
                        }
                    }
                }
    }


    override fun onDestroy() {
        super.onDestroy()
        scanActivityResultLauncher.unregister()
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(refreshRunnable)
    }

    override fun onResume() {
        super.onResume()
        loadMessageList()
        handler.postDelayed(refreshRunnable, 60000)
    }


    override fun onclickIcon(view: View, id: Int) {
        if (id == 1) {
            showMoreFunctionPop(view)
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.ll_search_layout) {
            val intent = Intent(mContext, SearchActivity::class.java)
            intent.putExtra("searchType", "0")
            startActivity(intent)
        }
    }


    override fun <P> receiveEvent(event: MessageEvent<P>) {
        if (event.code == 2) {
            handler.removeCallbacks(refreshRunnable)
        }
    }


    class ShowRelaxPop protected constructor() : BasePopupWindowWithMask(null) {
        private lateinit var fragment: MessageFragment

        override fun initContentView(): View {
            return View.inflate(
                    fragment.mContext,
                    R.layout.pop_relax,
                    null
            )
        }


        override fun initWidth(): Int {
            return ViewGroup.LayoutParams.WRAP_CONTENT
        }

        override fun initHeight(): Int {
            return ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }
}
