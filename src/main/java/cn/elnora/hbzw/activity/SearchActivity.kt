/*
 * Searches messages by keyword for the signed-in user and lists the results as
 * SearchItemTypeLayout rows. On open it sizes a top placeholder to the notch or status bar height,
 * focuses the input and shows the keyboard. Typing updates searchContent and shows or hides the
 * clear icon; the search button or the keyboard's search key then calls search, which checks for a
 * keyword and sends the request. The reply is passed to render, which shows every result when
 * searchType is "0" and otherwise only the first result whose type matches.
 */
package cn.elnora.hbzw.activity

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.RelativeLayout
import cn.elnora.hbzw.app.UserInfoHelper
import cn.elnora.hbzw.base.BaseActivity
import cn.elnora.hbzw.databinding.ActivitySearchBinding
import cn.elnora.hbzw.http.HttpRequestClient
import cn.elnora.hbzw.http.HttpRequestListener
import cn.elnora.hbzw.http.ResponseData
import cn.elnora.hbzw.model.SearchResultBean
import cn.elnora.hbzw.utils.GsonUtils
import cn.elnora.hbzw.utils.KeyboardUtils
import cn.elnora.hbzw.utils.SPUtils
import cn.elnora.hbzw.widget.SearchItemTypeLayout
import com.google.gson.JsonObject
import com.hjq.toast.ToastUtils

class SearchActivity : BaseActivity<ActivitySearchBinding>() {
    private var searchType: String? = "0" //搜索类型，为0时全量搜索，否则按类型筛选
    private var searchContent = ""

    override fun initParams() {
        // Replaces the "0" default with the value passed in the intent.
        searchType = intent.getStringExtra("searchType").toString()
    }

    override fun initView() {
        // Uses the stored notch height, or the stored status bar height when the notch height is
        // 0, so the content starts below it; if both are 0 the placeholder gets height 0.
        var notchHeight = SPUtils.getInt("displayNotchHeight", 0)
        if (notchHeight == 0) {
            notchHeight = SPUtils.getInt("statusBarHeight", 0)
        }
        val params = binding.placeholderView.layoutParams as RelativeLayout.LayoutParams
        params.height = notchHeight
        binding.placeholderView.layoutParams = params
    }

    override fun initData() {
        binding.ivBack.setOnClickListener { finish() }
        setupListeners()
        binding.btnSearch.setOnClickListener { search() }

    }

    private fun setupListeners() {
        // Posted so focus and the keyboard request run after the view is attached to the window.
        binding.etSearch.post(Runnable {
            binding.etSearch.isFocusable = true
            binding.etSearch.isFocusableInTouchMode = true
            binding.etSearch.requestFocus()
            KeyboardUtils.showInput(this, binding.etSearch)
        })

        binding.etSearch.addTextChangedListener(object : TextWatcher {

            // Tracks the current text in searchContent, which search and render read, and shows
            // the clear icon only while there is text.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                searchContent = s.toString()
                if (TextUtils.isEmpty(searchContent)) {
                    binding.ivIconClear.visibility = View.GONE
                } else {
                    binding.ivIconClear.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable) {}
        })

        // 设置清除按钮的事件
        binding.ivIconClear.setOnClickListener { v: View? -> binding.etSearch.setText("") }

        //搜索
        binding.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                // A Enter key press sends one event on key down and one on key up; both return
                // true, but only the up event searches, so one press runs one search.
                if (event != null) {
                    if (event.action == KeyEvent.ACTION_UP) {
                        // 回车后会触发两次（一次down，一次up），只在up时搜索
                        search()
                    }
                    return@setOnEditorActionListener true
                }
                // With no key event the action returns false, so no search is run here.
                return@setOnEditorActionListener false
            }
            false
        }
    }

    /**
     * Turns off swipe-back for this screen.
     */
    override fun enableSwipeBack(): Boolean {
        return false
    }

    private fun search() {
        if (TextUtils.isEmpty(searchContent)) {
            ToastUtils.show("请输入关键字")
        } else {
            // Hides the keyboard before the request so the results are not covered.
            KeyboardUtils.hiddenInput(this, binding.etSearch)
            requestSearchResult()
        }
    }

    private fun requestSearchResult() {
        showLoading()
        val userId = UserInfoHelper.getInstance().userId
        val httpRequestClient = HttpRequestClient.getInstance()
        // The request carries the user id and the current keyword, and its reply is handled by the
        // listener below.
        val call = httpRequestClient.service.getMessageOverall(userId, searchContent)
        httpRequestClient.subscribe(call, "getSearchResult", object :HttpRequestListener<JsonObject>{
            override fun onFailure(responseData: ResponseData<JsonObject>){
                hideLoading()
                ToastUtils.show(responseData.data)
            }

            override fun onSuccess(requestMethod: String?, t: JsonObject?) {
                hideLoading()
                // Reads the "data" array of the reply as a list of SearchResultBean.
                val result = GsonUtils.jsonToList(
                    t?.getAsJsonArray("data"),
                    SearchResultBean::class.java
                )
                render(result)
            }
        })

    }

    private fun render(searchResultList: List<SearchResultBean>){
        // Clears the rows from the last search so results of repeated searches do not stack.
        binding.llSearchResultLayout.removeAllViews()
        if ("0" == searchType) {
            if (searchResultList.size > 0) {
                binding.llNoDataLayout.visibility = View.GONE
                binding.svSearchList.visibility = View.VISIBLE
                for (searchResultBean in searchResultList) {
                    val layout = SearchItemTypeLayout(this)
                    layout.setData(searchContent, searchResultBean)
                    binding.llSearchResultLayout.addView(layout)
                }
            } else {
                binding.svSearchList.visibility = View.GONE
                binding.llNoDataLayout.visibility = View.VISIBLE
            }
        } else {
            val list: MutableList<SearchResultBean> = java.util.ArrayList()
            if (searchResultList.size > 0) {
                for (searchResultBean in searchResultList) {
                    // Uses a substring test, so searchType "12" matches types "1", "2" and "12".
                    if (searchType!!.contains(searchResultBean.type)) {
                        list.add(searchResultBean)
                    }
                }
                if (list.size > 0) {
                    binding.llNoDataLayout.visibility = View.GONE
                    binding.svSearchList.visibility = View.VISIBLE
                    // Only the first matching result is shown, for example list[0] when three
                    // results match.
                    val layout = SearchItemTypeLayout(this)
                    layout.setData(searchContent, list[0])
                    binding.llSearchResultLayout.addView(layout)
                } else {
                    binding.svSearchList.visibility = View.GONE
                    binding.llNoDataLayout.visibility = View.VISIBLE
                }
            } else {
                binding.svSearchList.visibility = View.GONE
                binding.llNoDataLayout.visibility = View.VISIBLE
            }
        }
    }
}
