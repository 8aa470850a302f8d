/*
 * Shows the full, paged list of server search results for one category, chosen by the searchType
 * extra, and opens the matching screen when a row is tapped. The extras set searchType and
 * searchContent, and initViews then builds the input box and the list, whose header label is taken
 * from searchType at that moment. A posted prefill either runs search() at once or focuses the box
 * and shows the keyboard. search() resets page to 1 and load-more raises it, and both then call
 * loadSearchResults(), whose response goes to showRecords() to replace or append rows.
 * searchContent is shared by all of these, and a TextWatcher keeps it equal to the box text.
 */
package cn.elnora.hbzw.activity

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.RelativeLayout
import android.widget.TextView
import cn.elnora.hbzw.R
import cn.elnora.hbzw.adapter.SearchResultAdapter
import cn.elnora.hbzw.base.BaseActivity
import cn.elnora.hbzw.databinding.ActivitySearchMoreBinding
import cn.elnora.hbzw.http.HttpRequestClient
import cn.elnora.hbzw.http.HttpRequestListener
import cn.elnora.hbzw.http.ResponseData
import cn.elnora.hbzw.model.AddressBookBean
import cn.elnora.hbzw.model.MessageInfo
import cn.elnora.hbzw.model.SearchItemBean
import cn.elnora.hbzw.model.SearchResultMoreBean
import cn.elnora.hbzw.utils.DimensionUtils
import cn.elnora.hbzw.utils.GsonUtils
import cn.elnora.hbzw.utils.KeyboardUtils
import cn.elnora.hbzw.utils.SPUtils
import cn.elnora.hbzw.utils.ServiceHelper
import cn.elnora.hbzw.widget.LinearLayoutDividerItemDecoration
import cn.elnora.hbzw.widget.MyLoadMoreView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonObject
import com.hjq.toast.ToastUtils

/**
 * @description: 查看更多
 */
class SearchMoreActivity : BaseActivity<ActivitySearchMoreBinding>() {

    // @值 1：联系人 2：群聊  3：聊天记录  4：应用 5: 收藏
    private var searchType = "1"
    /**
     * Holds the current query; the text watcher overwrites it on every edit, so requests always
     * send what the box shows.
     */
    private var searchContent = ""

    // 分页
    private var page = 1
    /**
     * Page size sent with each request and compared with the returned count to decide whether
     * another page can exist.
     */
    private var pageSize = 20
    /**
     * Created in initRecyclerView; the request callbacks and showRecords use it, so it must exist
     * before any load finishes.
     */
    private lateinit var searchResultAdapter: SearchResultAdapter

    override fun isImmersive() = false

    /**
     * Order matters here: the input setup posts the prefill, which can start a search, and the
     * list is built before that posted work runs.
     */
    override fun initViews() {
        binding.ivBack.setOnClickListener { onBackClicked() }
        initSearchInput()
        initRecyclerView()
        binding.btnSearch.setOnClickListener { onSearchClicked() }
    }

    override fun readIntentExtras() {
        // The two extras are read here, before initViews, and both searchType and searchContent
        // feed the header label, the request and the click routing.
        searchType = intent.getStringExtra("searchType").toString()
        searchContent = intent.getStringExtra("searchContent").toString()
    }

    override fun adjustTitleBarHeight() {
        // 刘海屏获取高度不为空，按刘海屏显示,反之按状态栏处理
        val notchHeight = SPUtils.getInt("displayNotchHeight", 0)
        // A stored notch height wins; otherwise the status bar height is used, and the placeholder
        // gets height 0 if neither was stored.
        val height = if (notchHeight == 0) {
            SPUtils.getInt("statusBarHeight", 0)
        } else {
            notchHeight
        }
        val layoutParams: RelativeLayout.LayoutParams =
            binding.placeholderView.layoutParams as RelativeLayout.LayoutParams
        layoutParams.height = height
        binding.placeholderView.layoutParams = layoutParams
    }

    /**
     * 返回
     */
    private fun onBackClicked() {
        finish()
    }

    /**
     * 搜索按钮点击
     */
    private fun onSearchClicked() {
        // 执行搜索
        search()
    }

    /**
     * 初始化搜索框
     */
    private fun initSearchInput() {
        // Posted so the prefill runs after the current setup finishes, when the list and adapter
        // already exist for search() to use.
        binding.etSearch.post { prefillSearchInput() }
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // The clear icon is shown only while the box holds text.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                searchContent = s.toString()
                if (TextUtils.isEmpty(searchContent)) {
                    binding.ivIconClear.visibility = View.GONE
                } else {
                    binding.ivIconClear.visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        // Setting empty text fires the watcher, which empties searchContent and hides this icon.
        binding.ivIconClear.setOnClickListener { clearSearchInput(it) }
        // Keyboard actions are handed to onEditorAction, which decides whether to search and
        // whether the event is consumed.
        binding.etSearch.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            return@OnEditorActionListener onEditorAction(v, actionId, event)
        })
    }

    /**
     * 预填充搜索内容，有内容时执行搜索，否则弹出键盘
     */
    private fun prefillSearchInput() {

        // setText fires the watcher, which writes the same text back to searchContent; the cursor
        // then moves to the end before the search starts.
        if (!TextUtils.isEmpty(searchContent)) {
            binding.etSearch.setText(searchContent)
            binding.etSearch.setSelection(searchContent.length)
            search()
        } else {
            binding.etSearch.isFocusable = true
            binding.etSearch.isFocusableInTouchMode = true
            binding.etSearch.requestFocus()
            KeyboardUtils.showInput(this, binding.etSearch)
        }
    }

    /**
     * 清除搜索框内容
     *
     */
    private fun clearSearchInput(v: View) {
        binding.etSearch.setText("")
    }


    /**
     * Handles only the unspecified and search actions; any other action returns false so the
     * system handles it.
     */
    private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        var handled = false
        if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED
            || actionId == EditorInfo.IME_ACTION_SEARCH
        ) {
            // With no KeyEvent attached the action is not consumed and no search starts.
            if (event == null) {
                return handled
            }
            // Searching only on key up means one press runs one search even though both down and
            // up arrive here.
            if (event.action == KeyEvent.ACTION_UP) {
                // 搜索
                search()
            }
            // Both key down and key up are consumed, so the down event does not reach other
            // handlers.
            handled = true
        }
        return handled
    }


    /**
     * 执行搜索
     */
    private fun search() {
        // An empty query shows a prompt and sends no request.
        if (TextUtils.isEmpty(searchContent)) {
            ToastUtils.show("请输入关键字")
            return
        }
        KeyboardUtils.hiddenInput(this, binding.etSearch)
        showLoading()
        // 新的搜索从第一页开始
        page = 1
        loadSearchResults()
    }

    /**
     * Sends searchType, searchContent, page and pageSize as strings; the response goes to
     * showRecords, and a failure rolls back page.
     */
    private fun loadSearchResults() {
        val httpRequestClient = HttpRequestClient.getInstance()
        httpRequestClient.subscribe(
            httpRequestClient.service.getMoreRecord(
                searchType,
                searchContent,
                page.toString(),
                pageSize.toString()
            ),
            "getMoreRecord",
            object : HttpRequestListener<JsonObject> {
                private lateinit var searchResultMoreBean: SearchResultMoreBean
                override fun onSuccess(s: String?, jsonObject: JsonObject?) {
                    hideLoading()
                    // The "data" object of the response is turned into the bean whose records list
                    // is shown.
                    searchResultMoreBean = GsonUtils.jsonToBean(
                        jsonObject?.getAsJsonObject("data"),
                        SearchResultMoreBean::class.java
                    )
                    showRecords(searchResultMoreBean)

                }

                override fun onFailure(responseData: ResponseData<JsonObject>) {
                    hideLoading()
                    // 失败的页重试时重新请求
                    if (page > 1) {
                        // Undoes the increment from onLoadMore, so a retry asks for the same page
                        // again: a failed page 3 leaves page at 2, and the next load-more asks for
                        // 3 again.
                        page--
                    }
                    // 加载更多失败时重新启用加载更多
                    searchResultAdapter.loadMoreModule.isEnableLoadMore = true
                    // Marks the footer as failed so the user can retry the load.
                    searchResultAdapter.loadMoreModule.loadMoreFail()
                    ToastUtils.show(responseData.data)
                }

            })
    }

    /**
     * 显示搜索记录
     */
    private fun showRecords(searchResultMoreBean: SearchResultMoreBean) {
        // The response holds only one page of records; earlier pages are already in the adapter.
        val searchResultList = searchResultMoreBean.records
        // 设置列表数据，有列表显示列表，无列表显示无数据界面
        if (searchResultList.size > 0) {
            binding.llNoDataLayout.visibility = View.GONE
            binding.rvSearchList.visibility = View.VISIBLE
            // The adapter is given the category so rows are drawn for that kind of result.
            searchResultAdapter.setType(searchType)
            // Page 1 replaces the list, for example after a new search, and later pages are
            // appended.
            if (page > 1) {
                searchResultAdapter.addData(searchResultList)
            } else {
                searchResultAdapter.setList(searchResultList)
            }
            // A short page means the end was reached: with pageSize 20, 7 records stop load-more,
            // while 20 records allow another request.
            if (searchResultList.size < pageSize) {
                searchResultAdapter.loadMoreModule.loadMoreEnd()
            } else {
                searchResultAdapter.loadMoreModule.loadMoreComplete()
            }
        } else {
            // An empty page always ends load-more.
            searchResultAdapter.loadMoreModule.loadMoreEnd()
            // 新的搜索或列表中没有数据时，显示无数据界面
            if (page == 1 || searchResultAdapter.data.size == 0) {
                binding.rvSearchList.visibility = View.GONE
                binding.llNoDataLayout.visibility = View.VISIBLE
            }
        }

    }


    /**
     * 初始化RecyclerView
     */
    private fun initRecyclerView() {
        // The header, divider, load-more view and listeners are all attached here before any data
        // arrives.
        searchResultAdapter = SearchResultAdapter(R.layout.item_search_result)

        // 添加头布局
        val headerView: View =
            layoutInflater.inflate(R.layout.item_search_header, binding.rvSearchList, false)
        val name = headerView.findViewById<TextView>(R.id.tv_type)!!
        // The label is fixed when the list is built, so searchType must already be read from the
        // intent.
        name.text = when (searchType) {
            "1" -> "联系人"
            "2" -> "群聊"
            "3" -> "聊天记录"
            "4" -> "应用"
            "5" -> "收藏"
            else -> "未知"
        }
        // Added as a header, the label row sits above the results and is not counted among the
        // data items.
        searchResultAdapter.addHeaderView(headerView)
        binding.rvSearchList.addItemDecoration(
            LinearLayoutDividerItemDecoration(this)
                .hasHeaderViewDivider(false)
                .setLeftAndRightMargin(DimensionUtils.dp2px(16f), DimensionUtils.dp2px(16f))
        )
        binding.rvSearchList.adapter = searchResultAdapter

        // 设置加载更多视图
        searchResultAdapter.loadMoreModule.loadMoreView = MyLoadMoreView()

        //当header或者footer数目不为0时，列表被强制为显示它们的itemView，即使mData为空时也会显示。特殊的布局需要关闭这个逻辑,设置setHeaderWithEmptyEnable或者setFooterWithEmptyEnable为true
        searchResultAdapter.headerWithEmptyEnable = true

        // 启用加载更多
        searchResultAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = true
        // Each load-more raises page by one before requesting, and failures undo that.
        searchResultAdapter.loadMoreModule.setOnLoadMoreListener { onLoadMore() }
        // 设置item点击事件
        searchResultAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(
                adapter,
                view,
                position
            )
        }
    }

    private fun onLoadMore() {
        page++

        loadSearchResults()
    }


    /**
     * 列表项点击
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Items are read from the adapter's data by position, and each one is cast to
        // SearchItemBean.
        val searchResultBean = adapter.getItem(position) as SearchItemBean
        // The category of the screen, not the row, decides where a tap leads; other types do
        // nothing.
        when (searchType) {
            "1" -> {
                val intent =
                    Intent(adapter.context, PersonalInfoActivity::class.java)
                val addressBookBean = AddressBookBean().apply {
                    name = searchResultBean.name
                    positionName = searchResultBean.positionName
                    id = searchResultBean.id
                    orgId = searchResultBean.org
                    userSex = searchResultBean.sex
                }

                intent.putExtra("AddressBookBean", addressBookBean)

                // The department text is required here; without it a toast is shown and no screen
                // opens.
                val departmentName = searchResultBean.dz
                if (departmentName != null) {
                    // Only the part after the last slash is passed on, so "A/B/C" becomes "C", and
                    // text with no slash is passed whole.
                    if (departmentName.indexOf('/') == -1) {
                        intent.putExtra("department_name", departmentName)
                    } else {
                        val filteredDepartmentName = departmentName.substring(
                            departmentName.lastIndexOf('/') + 1,
                            departmentName.length
                        )
                        intent.putExtra("department_name", filteredDepartmentName)
                    }
                    startActivity(intent)
                } else {
                    ToastUtils.show("数据异常")
                }
            }

            "2", "3" -> {
                val intent = Intent(adapter.context, ChatActivity::class.java)
                val info = MessageInfo().apply {
                    name =
                        searchResultBean.name
                    id = searchResultBean.id
                    // Group and chat-record results both open a chat, marked with the current type
                    // so the chat screen can tell them apart.
                    associatedType = searchType
                }

                intent.putExtra("messageInfo", info)
                startActivity(intent)
            }

            "4" -> {
                // One fixed app name opens the notice screen with type "5"; any other app is
                // opened through ServiceHelper by its id.
                if (searchResultBean.name == "警辅通消息提醒") {
                    val intent =
                        Intent(
                            adapter.context,
                            MessageNoticeActivity::class.java
                        )
                    val info = MessageInfo().apply {
                        id = searchResultBean.id
                        name = searchResultBean.name
                        associatedType = "5"
                    }
                    intent.putExtra("messageInfo", info)

                    startActivity(intent)
                } else {
                    ServiceHelper(adapter.context).gotoServicePage(searchResultBean.id)
                }

            }

            "5" -> {
                // Favourites have no target yet, so tapping one only shows the please-wait text.
                ToastUtils.show(resources.getString(R.string.please_wait))
            }
        }
    }
}
