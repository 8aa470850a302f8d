/*
 * Shows a paged list of messages for one message source, which arrives in the "messageInfo" intent
 * extra. readIntentExtras stores the source and initView sets the title from it. initData shows
 * loading, builds the adapter and requests page 1. Each request's success callback parses the page
 * and passes it to showMessages, which either replaces or appends rows. The adapter's load-more
 * listener increments pageNum and repeats the request, and a failure undoes that increment so a
 * retry asks for the same page again.
 */
package cn.elnora.hbzw.activity

import android.view.View
import cn.elnora.hbzw.R
import cn.elnora.hbzw.adapter.SysMessageAdapter
import cn.elnora.hbzw.app.UserInfoHelper
import cn.elnora.hbzw.base.BaseActivity
import cn.elnora.hbzw.databinding.ActivityMessageNoticeBinding
import cn.elnora.hbzw.http.HttpRequestClient
import cn.elnora.hbzw.http.HttpRequestListener
import cn.elnora.hbzw.http.ResponseData
import cn.elnora.hbzw.model.MessageInfo
import cn.elnora.hbzw.model.MessageInfoBean
import cn.elnora.hbzw.utils.GsonUtils
import cn.elnora.hbzw.utils.LogUtils
import cn.elnora.hbzw.widget.AppTitleLayout
import cn.elnora.hbzw.widget.MyLoadMoreView
import com.google.gson.JsonObject
import com.hjq.toast.ToastUtils

/**
 *
 * 功能描述：消息列表
 */
class MessageNoticeActivity : BaseActivity<ActivityMessageNoticeBinding>() {
    /**
     * Created in initAdapter; initData calls initAdapter before the first request, so both
     * callbacks can use this field.
     */
    private lateinit var sysMessageAdapter: SysMessageAdapter
    /**
     * The empty default is replaced in readIntentExtras, and becomes null if the extra is absent;
     * every use below goes through "?.".
     */
    var messageInfo: MessageInfo? = MessageInfo()
        private set
    /**
     * One-based page index shared by the request, the load-more listener and the failure rollback.
     */
    private var pageNum = 1
    /**
     * Also the end-of-list threshold: any page shorter than this is treated as the last.
     */
    private var pageSize = 10

    override fun initData() {
        showLoading()
        initAdapter()
        loadMessageList()
    }

    /**
     * 请求消息列表
     */
    private fun loadMessageList() {
        val client = HttpRequestClient.getInstance()
        // Only associatedType "5" uses the endpoint keyed by the current user's id; any other
        // value, including a null messageInfo, uses the source's own id.
        val observable = if ("5" == messageInfo?.associatedType) {
            // 系统消息
            client.service.getSysMassList(
                UserInfoHelper.getInstance().userId, pageNum.toString(), pageSize.toString()
            )
        } else {
            // 应用消息
            client.service.getAppMassList(
                messageInfo?.id,
                pageNum.toString(),
                pageSize.toString()
            )
        }
        client.subscribe(
            observable, "getMessageList",
            object : HttpRequestListener<JsonObject> {
                override fun onSuccess(url: String?, jsonObject: JsonObject?) {
                    dismissLoading()
                    // Only the "data" member of the response is mapped onto MessageInfoBean.
                    val bean =
                        GsonUtils.jsonToBean(
                            jsonObject?.getAsJsonObject("data"),
                            MessageInfoBean::class.java
                        )
                    showMessages(bean)
                }

                override fun onFailure(responseData: ResponseData<JsonObject>) {
                    dismissLoading()
                    // 失败的页重试时重新请求
                    if (pageNum > 1) {
                        pageNum--
                    }
                    // Re-enabling load-more and marking it failed lets the footer offer a retry;
                    // that retry goes through onLoadMore. For example, if page 3 fails, pageNum
                    // drops to 2 and the retry raises it back to 3.
                    sysMessageAdapter.loadMoreModule.isEnableLoadMore = true
                    sysMessageAdapter.loadMoreModule.loadMoreFail()
                    ToastUtils.show(responseData.data)
                }
            })
    }

    private fun showMessages(bean: MessageInfoBean) {
        val messageList = bean.records
        if (messageList.size > 0) {
            for (messageInfo in messageList) {
                // messType "1" to "4" become item types 1 to 4; null or any other value keeps type
                // 0.
                messageInfo.type = 0
                if (messageInfo.messType == null) {
                    messageInfo.type = 0
                } else {
                    when (messageInfo.messType) {
                        "1" -> messageInfo.type = 1
                        "2" -> messageInfo.type = 2
                        "3" -> messageInfo.type = 3
                        "4" -> messageInfo.type = 4
                        else -> {}
                    }
                }
            }
            viewBinding.rlNoMessage.visibility = View.GONE
            viewBinding.rvSysMessage.visibility = View.VISIBLE
            // Page 1 replaces the adapter contents, so a fresh first load never stacks on old
            // rows; later pages append.
            if (pageNum > 1) {
                sysMessageAdapter.addData(messageList)
            } else {
                sysMessageAdapter.setList(messageList)
            }
            // With pageSize 10, a page of 7 ends paging, while a page of 10 allows another
            // request, even if that page turns out empty.
            if (messageList.size < pageSize) {
                sysMessageAdapter.loadMoreModule.loadMoreEnd(false)
            } else {
                LogUtils.i("---", "messageList.size: " + messageList.size)
                sysMessageAdapter.loadMoreModule.loadMoreComplete()
            }
        } else {
            // An empty page ends loading. The empty view replaces the list only when data is
            // empty, so earlier pages stay visible.
            sysMessageAdapter.loadMoreModule.loadMoreEnd(false)
            if (sysMessageAdapter.data.size == 0) {
                viewBinding.rlNoMessage.visibility = View.VISIBLE
                viewBinding.rvSysMessage.visibility = View.GONE
            }
        }
    }

    private fun initAdapter() {
        sysMessageAdapter = SysMessageAdapter(null)
        sysMessageAdapter.setGalleryView(viewBinding.photoGalleryView)
        viewBinding.rvSysMessage.adapter = sysMessageAdapter
        // Custom footer used for the loading, failed and end states.
        sysMessageAdapter.loadMoreModule.loadMoreView = MyLoadMoreView()
        sysMessageAdapter.headerWithEmptyEnable = true
        // Lets load-more trigger even when the first page does not fill the screen.
        sysMessageAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = true
        sysMessageAdapter.loadMoreModule.setOnLoadMoreListener { onLoadMore() }
    }

    private fun onLoadMore() {
        // Incremented before the request; onFailure reverses it.
        pageNum++
        loadMessageList()
    }

    override fun readIntentExtras() {
        messageInfo = intent.getParcelableExtra("messageInfo")
    }

    override fun initView() {
        val name = messageInfo?.name
        if (name != null) {
            viewBinding.appTitleLayout.setTitle(name)
        }
        viewBinding.appTitleLayout.setOnIconClickListener(object : AppTitleLayout.OnIconClickListener {
            override fun onclickIcon(v: View, index: Int) {
                // Icon index 0 closes the screen and index 2 shows a please-wait toast; other
                // indexes do nothing.
                when (index) {
                    0 -> finish()
                    2 -> ToastUtils.show(resources.getString(R.string.please_wait))
                    else -> {}
                }
            }
        })
    }

}
