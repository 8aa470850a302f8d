/*
 * Shows a work page with a banner carousel and a vertical list of micro apps, both fetched over
 * HTTP through HttpRequestClient. initView configures the banner and attaches the list adapter,
 * while initData creates the Handler, starts both requests and makes pull-to-refresh repeat them.
 * Each response ends in showBanners or showMicroApps, and both of these close a running refresh,
 * so whichever request answers first ends the refresh. A failed micro-app request is retried
 * through the Handler using a shared counter, and onResume asks for the list again whenever the
 * adapter holds no items.
 */
package cn.elnora.hbzw.fragment

import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import cn.elnora.hbzw.R
import cn.elnora.hbzw.activity.SearchActivity
import cn.elnora.hbzw.adapter.MicroAppGroupAdapter
import cn.elnora.hbzw.base.BaseFragment
import cn.elnora.hbzw.databinding.FragmentWorkBinding
import cn.elnora.hbzw.http.HttpRequestClient
import cn.elnora.hbzw.http.HttpRequestListener
import cn.elnora.hbzw.http.ResponseData
import cn.elnora.hbzw.model.BannerInfo
import cn.elnora.hbzw.model.MicroAppBean
import cn.elnora.hbzw.utils.CommonUtils
import cn.elnora.hbzw.utils.DimensionUtils
import cn.elnora.hbzw.utils.GsonUtils
import cn.elnora.hbzw.utils.ViewUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.elnora.viewpagerbannerview.BaseBannerAdapter
import com.elnora.viewpagerbannerview.BaseViewHolder
import com.google.gson.JsonObject
import com.scwang.smart.refresh.layout.api.RefreshLayout

class WorkFragment : BaseFragment<FragmentWorkBinding>(), View.OnClickListener {
    /**
     * Nullable because it is created in initView; every use goes through ?., so a list that
     * arrives while it is null is dropped.
     */
    private var microAppAdapter: MicroAppGroupAdapter? = null
    /**
     * Holds the last parsed banner list and is replaced on each successful banner response.
     */
    private var bannerList: List<BannerInfo>? = null
    /**
     * Created in initData and cleared in onDestroy; after that, onFailure posts through handler?.
     * and so schedules nothing.
     */
    private var handler: Handler? = null
    /**
     * Shared by all micro-app loads and set back to zero only when the retry limit is reached, not
     * on success.
     */
    private var retryCount = 0
    private val retryLimit = 3
    /**
     * The same runnable instance is posted on every micro-app failure.
     */
    private val retryRunnable = Runnable { retryLoadMicroApps() }

    override fun initData() {
        // Retries are posted through this handler, so they start 50 ms after the failure callback
        // has returned.
        handler = Handler()
        loadBanners()
        loadMicroApps()

        // A pull re-sends both requests; the indicator is closed inside showBanners or
        // showMicroApps.
        binding.refreshLayout.setOnRefreshListener { refreshLayout ->
            onRefresh(refreshLayout)
        }
    }

    override fun initView(view: View?) {
        binding.llSearchLayout.setOnClickListener(this)

        //设置banner
        val bannerHeight = ViewUtils.getBannerViewMeasureHeight(mContext, 328, 132)
        // Converted from dp to pixels so the spacing scales with screen density.
        val horizontalMargin = DimensionUtils.dp2px(16f)
        val pagerScale = DimensionUtils.dp2px(5f)
        val innerMargin = DimensionUtils.dp2px(4f)
        binding.bannerView.setHeight(bannerHeight)
            .setHorizontalMargin(innerMargin)
            .setItemWidth(4)
            .setScrollDuration(4)
            .setPageMargin(innerMargin)
            .setDelay(pagerScale)
            .setRevealWidth(pagerScale, horizontalMargin)
            .setStartPosition(-1,-1)

        //设置应用adapter
        microAppAdapter = MicroAppGroupAdapter(R.layout.item_micro_app_1)
        // Vertical linear layout, so the adapter's items are stacked top to bottom.
        val layoutManager = LinearLayoutManager(mContext)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.microAppList.adapter = microAppAdapter
        binding.microAppList.layoutManager = layoutManager
    }

    override fun onClick(view: View?) {
        if (CommonUtils.isNotFastClick()) {
            when (view?.id) {
                R.id.ll_search_layout -> {
                    val searchIntent = Intent(mContext, SearchActivity::class.java)
                    // The value is passed as a String, not an Int, so the receiving screen has to
                    // read it with getStringExtra.
                    searchIntent.putExtra("searchType", "4")
                    startActivity(searchIntent)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears any queued retryRunnable so loadMicroApps is not called after destroy; nulling
        // the field makes later failure callbacks post nothing.
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    override fun onResume() {
        super.onResume()
        // Reloads when data is null or empty, or the adapter is not yet set, so a list left empty
        // after exhausted retries is requested again on return.
        if (microAppAdapter?.data.isNullOrEmpty()) { //加载应用列表
            loadMicroApps()
        }
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        // Both requests run again, and each closes the refresh on its own response; the banner
        // request also closes it on failure.
        loadBanners()
        loadMicroApps()
    }

    private fun loadBanners() {
        HttpRequestClient.getInstance().subscribe(
            HttpRequestClient.getInstance().service.getBanner(), "bannerInWorkPage",
            object : HttpRequestListener<JsonObject?> {
                override fun onSuccess(url: String?, jsonObject: JsonObject?) {
                    // A null body or missing data array passes null to jsonToList; showBanners
                    // then shows the default image unless the parsed list is non-empty.
                    val jsonArray = jsonObject?.getAsJsonArray("data")
                    bannerList = GsonUtils.jsonToList(jsonArray, BannerInfo::class.java)
                    showBanners(bannerList)
                }

                override fun onFailure(data: ResponseData<JsonObject?>?) {
                    // A failure is shown the same as an empty response: the default image appears
                    // and the refresh closes.
                    showBanners(null)
                }
            })
    }

    private fun loadMicroApps() {
        HttpRequestClient.getInstance().subscribe(
            HttpRequestClient.getInstance().service.getWorkTableServerList(), "microApplicationInWorkPage",
            object : HttpRequestListener<JsonObject?> {
                override fun onSuccess(url: String?, jsonObject: JsonObject?) {
                    val jsonArray = jsonObject?.getAsJsonArray("data")
                    val microAppsBeans: List<MicroAppBean>? = GsonUtils.jsonToList(
                        jsonArray,
                        MicroAppBean::class.java
                    )
                    // 加载应用列表
                    showMicroApps(microAppsBeans)
                }

                override fun onFailure(data: ResponseData<JsonObject?>?) {
                    // A failure does not call showMicroApps, so an open refresh stays open here
                    // unless the banner response closes it.
                    handler?.postDelayed(retryRunnable, 50)
                }
            })
    }

    private fun retryLoadMicroApps() {
        // Counts before checking the limit. With a limit of 3: first failure gives 1 and a reload,
        // second gives 2 and a reload, third gives 3, resets to 0 and stops, so there are three
        // requests per round.
        retryCount++
        if (retryCount < retryLimit) {
            loadMicroApps()
        } else {
            retryCount = 0
        }
    }

    private fun showBanners(list: List<BannerInfo?>?) {
        // Runs for banner success and failure alike, so this closes pull-to-refresh whatever the
        // result.
        if (binding.refreshLayout.isRefreshing) {
            binding.refreshLayout.finishRefresh()
        }
        // A null list and an empty list both fall through to the else branch.
        if (list?.isNotEmpty() == true) {
            binding.defaultPageImage.visibility = View.GONE
            // A new adapter is built for each non-empty response and receives the whole list
            // through bindData.
            binding.bannerView.setAdapter(object : BaseBannerAdapter<BannerInfo>() {
                override fun getLayoutId(position: Int): Int {
                    return R.layout.widget_banner_view
                }

                override fun onBind(
                    holder: BaseViewHolder<BannerInfo>?,
                    data: BannerInfo?,
                    position: Int,
                    pageCount: Int
                ) {
                    // A null item or holder is skipped, which leaves that page unbound.
                    data?.let {
                        if (holder != null) {
                            val imageView = holder.findViewById(R.id.banner_image) as ImageView?
                            if (imageView != null) {
                                // The placeholder shows until the image at iconUrl loads;
                                // centerCrop fills the view and crops the overflow.
                                Glide.with(mContext).load(data.iconUrl)
                                    .apply(
                                        RequestOptions()
                                            .placeholder(R.drawable.icon_work_banner_1)
                                            .centerCrop()
                                    )
                                    .into(imageView)
                            }
                        }
                    }
                }
            }).bindData(list)
        } else {
            // The banner view's earlier adapter is not cleared here; only the default image is
            // made visible.
            binding.defaultPageImage.visibility = View.VISIBLE
        }
    }

    private fun showMicroApps(microAppList: List<MicroAppBean>?) {
        if (binding.refreshLayout.isRefreshing) {
            binding.refreshLayout.finishRefresh()
        }
        // Replaces the adapter's items with the new list; a null list is passed to setList
        // unchanged.
        microAppAdapter?.setList(microAppList)
    }
}
