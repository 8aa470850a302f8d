/*
 * Shows one section of search results: a title, a short list of matching rows and a "more" row
 * that opens the full list. The constructor inflates the view binding and attaches one adapter.
 * setData then fills the section and stores the section type. The row click handler reads that
 * stored type and picks which page to open, so setData must run before any row can be tapped.
 */
package cn.elnora.hbzw.widget

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import cn.elnora.hbzw.R
import cn.elnora.hbzw.activity.ChatActivity
import cn.elnora.hbzw.activity.MessageNoticeActivity
import cn.elnora.hbzw.activity.PersonalInfoActivity
import cn.elnora.hbzw.activity.SearchMoreActivity
import cn.elnora.hbzw.adapter.SearchResultAdapter
import cn.elnora.hbzw.databinding.SearchItemTypeLayoutBinding
import cn.elnora.hbzw.model.AddressBookBean
import cn.elnora.hbzw.model.MessageInfo
import cn.elnora.hbzw.model.SearchItemBean
import cn.elnora.hbzw.model.SearchResultBean
import cn.elnora.hbzw.utils.DimensionUtils
import cn.elnora.hbzw.utils.ServiceHelper

import com.hjq.toast.ToastUtils

class SearchItemTypeLayout : RelativeLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // initView must run first, because initAdapter reaches binding.rvList and would fail on an
        // uninitialised binding.
        initView()
        initAdapter()
    }

    /**
     * Built once by the constructor and reused by every later setData call, which only swaps its
     * type and list.
     */
    private lateinit var searchResultAdapter: SearchResultAdapter
    private lateinit var binding: SearchItemTypeLayoutBinding
    private fun initAdapter() {
        searchResultAdapter = SearchResultAdapter(R.layout.item_search_result)
        binding.rvList.addItemDecoration(
            LinearLayoutDividerItemDecoration(context).hasFooterDivider(true)
                .setLeftAndRightMargin(DimensionUtils.dp2px(16f), DimensionUtils.dp2px(16f))
        )
        binding.rvList.setAdapter(searchResultAdapter)
        // The type is read when the row is tapped, not when the listener is set, so a tap follows
        // the latest setData. A tap before any setData would throw, because type is lateinit.
        searchResultAdapter.setOnItemClickListener { adapter, view, position ->
            //adapter中的数据类型是SearchResultBean.value
            val searchItemBean = adapter.getItem(position) as SearchItemBean
            when (type) {
                "1" -> {
                    val intent = Intent(adapter.context, PersonalInfoActivity::class.java)
                    val addressBookBean = AddressBookBean().apply {
                        name = searchItemBean.name
                        positionName = searchItemBean.positionName
                        id = searchItemBean.id
                        orgId = searchItemBean.org
                        userSex = searchItemBean.sex
                    }
                    intent.putExtra("AddressBookBean", addressBookBean)
                    val dz = searchItemBean.dz
                    if (dz != null) {
                        // No slash means dz is already the department name. Otherwise only the
                        // last path segment is sent, so "Org/Dept/Team" gives "Team".
                        if (dz.indexOf('/') == -1) {
                            intent.putExtra("department_name", dz)
                        } else {
                            val departmentName = dz.substring(dz.lastIndexOf('/') + 1, dz.length)
                            intent.putExtra("department_name", departmentName)
                        }
                        // The page opens only when dz is present; a null dz shows the error toast
                        // and no page opens.
                        context.startActivity(intent)
                    } else {
                        ToastUtils.show("数据异常")
                    }
                }
                "2" -> {

                }
                "3" -> {

                }
                "4" -> {
                    //针对预警通知做特殊的跳转处理
                    if (searchItemBean.name == "警辅通消息提醒") {
                        val intent = Intent(adapter.context, MessageNoticeActivity::class.java)
                        // The notice page gets associatedType "5", not the section type "4".
                        intent.putExtra("messageInfo", MessageInfo().apply {
                            id = searchItemBean.id
                            name = searchItemBean.name
                            associatedType = "5"
                        })
                        context.startActivity(intent)
                    } else {
                        // Every other type-4 row goes to the service page with the row id.
                        ServiceHelper(adapter.context).gotoServicePage(searchItemBean.id)
                    }
                }
                "5" -> {
                    // Type "5" rows open nothing and show only the please-wait message.
                    ToastUtils.show(resources.getString(R.string.please_wait))
                }
            }
            // Types "2" and "3" open the chat page
            if (type == "2" || type == "3") {
                val intent = Intent(adapter.context, ChatActivity::class.java)
                intent.putExtra("messageInfo", MessageInfo().apply {
                    name = searchItemBean.name
                    id = searchItemBean.id
                    associatedType = type
                })
                context.startActivity(intent)
            }
        }
    }

    /**
     * Assigned only by setData and read by the row click handler.
     */
    private lateinit var type: String
    private fun initView() {
        val inflater = LayoutInflater.from(context)
        binding = SearchItemTypeLayoutBinding.inflate(inflater, this, true)
    }

    fun setData(searchContent: String, data: SearchResultBean) {
        // Stored before the adapter is told the type, so the rows and the click handler agree on
        // it.
        type = data.type
        //设置标题
        binding.tvSection.text = data.name
        //设置数据列表
        searchResultAdapter.setType(type)
        // A section with more than three results shows only the first three, so 5 results give 3
        // rows plus a visible "more" row. The caller's bean is changed too, since its value is
        // replaced.
        if (data.value.size > 3) {
            data.value = data.value.subList(0, 3)
            binding.rlListMore.visibility = View.VISIBLE
            // The "more" page gets the section type and the original query, so it can reload the
            // full result set.
            binding.rlListMore.setOnClickListener {
                val intent = Intent(it.context, SearchMoreActivity::class.java)
                intent.putExtra("searchType", data.type)
                intent.putExtra("searchContent", searchContent)
                it.context.startActivity(intent)
            }
        } else {
            // With three or fewer results the "more" row is hidden. Any listener left from an
            // earlier call stays attached but cannot be tapped.
            binding.rlListMore.visibility = View.GONE
        }
        // Runs after the trim, so the adapter never gets more than three items.
        searchResultAdapter.setList(data.value)
    }
}
