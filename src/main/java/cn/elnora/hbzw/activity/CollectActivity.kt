/*
 * Lists the collected items. initView wires the title bar, the search bar and a RecyclerView with
 * a divider; initData then fetches the list once through HttpRequestClient. The response's
 * data.records array is converted to CollectInfoBean objects and passed to showList. showList
 * switches between the list layout and the empty layout, and a failed request shows the empty
 * layout too. Tapping the search bar opens SearchActivity with searchType "5".
 */
package cn.elnora.hbzw.activity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.elnora.hbzw.R
import cn.elnora.hbzw.adapter.CollectActivityAdapter
import cn.elnora.hbzw.base.BaseActivity
import cn.elnora.hbzw.databinding.ActivityCollectBinding
import cn.elnora.hbzw.http.HttpRequestClient
import cn.elnora.hbzw.http.HttpRequestListener
import cn.elnora.hbzw.http.ResponseData
import cn.elnora.hbzw.model.CollectInfoBean
import cn.elnora.hbzw.utils.GsonUtils
import cn.elnora.hbzw.widget.AppTitleLayout
import cn.elnora.hbzw.widget.LinearLayoutDividerItemDecoration
import com.google.gson.JsonObject

/**
 * 收藏Activity
 */
class CollectActivity : BaseActivity<ActivityCollectBinding>(), View.OnClickListener,
    AppTitleLayout.OnIconClickListener {

    /**
     * Nullable; showList updates it through a safe call, so results arriving while it is unset are
     * dropped.
     */
    private var adapter: CollectActivityAdapter? = null

    override fun isImmersive(): Boolean {
        return true
    }

    /**
     * Exactly one of the two layouts is visible at a time.
     */
    private fun setListVisible(haveData: Boolean) {
        binding.llCollected.visibility = if (haveData) View.VISIBLE else View.GONE
        binding.llNoCollect.visibility = if (haveData) View.GONE else View.VISIBLE
    }

    private fun loadCollectList() {
        showLoading()
        val client = HttpRequestClient.getInstance()
        client.subscribe(client.service.queryMyCollectListPage("999", "1"), "queryMyCollectListPage",
            object : HttpRequestListener<JsonObject> {
                override fun onSuccess(message: String?, data: JsonObject?) {
                    hideLoading()
                    // A missing data or records object gives a null array, which is passed
                    // unchanged to GsonUtils.jsonToList.
                    val asJsonArray =
                        data?.getAsJsonObject("data")?.getAsJsonArray("records")
                    val result = GsonUtils.jsonToList(asJsonArray, CollectInfoBean::class.java)
                    showList(result)
                }

                override fun onFailure(responseData: ResponseData<JsonObject>?) {
                    hideLoading()
                    showList(null)
                }
            })
    }

    private fun showList(list: List<CollectInfoBean>?) {
        // Null and empty results both show the empty layout and leave the adapter's previous items
        // in place.
        if (list.isNullOrEmpty()) {
            setListVisible(false)
        } else {
            setListVisible(true)
            adapter?.setList(list)
        }
    }

    override fun initData() {
        loadCollectList()
    }

    override fun initView() {
        binding.llSearchLayout.setOnClickListener(this)
        binding.appTitleLayout.setOnIconClickListener(this)
        adapter = CollectActivityAdapter(R.layout.item_collect_list)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@CollectActivity)
            adapter = this@CollectActivity.adapter
            addItemDecoration(LinearLayoutDividerItemDecoration(this@CollectActivity))
        }
    }

    /**
     * Only icon position 0 is handled, and it acts as back.
     */
    override fun onclickIcon(view: View, position: Int) {
        when (position) {
            0 -> onBackPressed()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_search_layout -> {
                val intent = Intent(this@CollectActivity, SearchActivity::class.java)
                intent.putExtra("searchType", "5")
                startActivity(intent)
            }
        }
    }
}
