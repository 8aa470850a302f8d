/*
 * Shows a paged list of system messages in five layouts, one per item type, which the multi-item
 * base adapter maps to the layouts registered in init. convert fills the time, title and body for
 * each layout and wires row clicks. A click either opens the single image in a gallery or goes to
 * openMessage, which routes by contentType to a content page, a link or a service page. Type 2
 * rows nest a child list of messages, bound on every bind by a fresh AppMsgAdapter. The gallery
 * view arrives later through setGalleryView and is held weakly, so image taps do nothing until it
 * is set.
 */
package cn.elnora.hbzw.adapter

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.elnora.hbzw.R
import cn.elnora.hbzw.model.LinkInfo
import cn.elnora.hbzw.model.SysMessageInfo
import cn.elnora.hbzw.utils.DateUtils
import cn.elnora.hbzw.utils.LinkInfoUtils
import cn.elnora.hbzw.utils.ServiceHelper
import cn.elnora.hbzw.widget.LinearLayoutDividerItemDecoration

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanbetec.model.GalleryPhotoModel
import com.lanbetec.view.GalleryView

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap

class SysMessageAdapter(data: MutableList<SysMessageInfo>?) :
    BaseMultiItemQuickAdapter<SysMessageInfo, BaseViewHolder>(data), LoadMoreModule {

    /**
     * Held weakly so the adapter does not keep the gallery view alive; it is null until
     * setGalleryView runs.
     */
    private var galleryView: WeakReference<GalleryView>? = null

    /**
     * Keys 0 to 4 are the itemType values that convert switches on through holder.itemViewType.
     */
    init {
        addItemType(0, R.layout.item_sys_msg)
        addItemType(1, R.layout.item_img_msg)
        addItemType(2, R.layout.item_img_title_list_msg)
        addItemType(3, R.layout.item_notice_view)
        addItemType(4,R.layout.item_my_work)
    }

    override fun convert(holder: BaseViewHolder, item: SysMessageInfo) {
        when (holder.itemViewType) {
            0 -> {
                // Type 0 takes its date from createTime, and the other four types from
                // publishTime; each is shown as year-month-day hour:minute.
                holder.setText(
                    R.id.tv_time,
                    DateUtils.formatTimestampToString(
                        DateUtils.getTimestamp(item.createTime), "yyyy年MM月dd日 HH:mm"
                    )
                )
                holder.setText(R.id.tv_title, item.title)
                val tvContent = holder.getView<TextView>(R.id.tv_content)
                // A contentType of "1" marks the body as HTML, which is rendered to styled text;
                // any other value is shown as plain text.
                if ("1" == item.contentType) {
                    // From API 24 the compact HtmlCompat mode is used, and below that the
                    // framework Html.fromHtml.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        tvContent.text =
                            HtmlCompat.fromHtml(item.content, HtmlCompat.FROM_HTML_MODE_COMPACT)
                    } else {
                        tvContent.text = Html.fromHtml(item.content)
                    }
                } else {
                    holder.setText(R.id.tv_content, item.content)
                }
            }

            1 -> {
                holder.setText(
                    R.id.tv_time,
                    DateUtils.formatTimestampToString(
                        DateUtils.getTimestamp(item.publishTime), "yyyy年MM月dd日 HH:mm"
                    )
                )
                holder.setText(R.id.tv_title, item.title)
                val iv_img = holder.getView<ImageView>(R.id.iv_img)
                Glide.with(context)
                    .load(item.imgUrl)
                    .apply(RequestOptions().centerCrop())
                    .into(iv_img)

                // Tapping the row opens this single image in the gallery, with the thumbnail
                // passed as the source view.
                holder.getView<ViewGroup>(R.id.ll_top_item).setOnClickListener {
                    showPhotoGallery(item.imgUrl, iv_img)
                }
            }

            2 -> {
                holder.setText(
                    R.id.tv_time,
                    DateUtils.formatTimestampToString(
                        DateUtils.getTimestamp(item.publishTime), "yyyy年MM月dd日 HH:mm"
                    )
                )
                holder.setText(R.id.tv_title, item.title)
                val iv_img = holder.getView<ImageView>(R.id.iv_img)
                Glide.with(context)
                    .load(item.imgUrl)
                    .apply(RequestOptions().centerCrop())
                    .into(iv_img)

                holder.getView<ViewGroup>(R.id.ll_top_item).setOnClickListener {
                    openMessage(item, it.context)
                }

                val line = holder.getView<View>(R.id.line)
                val rvChildren = holder.getView<RecyclerView>(R.id.rv_children)
                val sysMessageInfos = item.childList
                // Children show below a divider line only when the list is non-empty. A null or
                // empty list hides both, so a reused row drops the previous item's children.
                if (sysMessageInfos != null && sysMessageInfos.size > 0) {
                    line.visibility = View.VISIBLE
                    rvChildren.visibility = View.VISIBLE
                    // A new child adapter and layout manager are attached on every bind of this
                    // row.
                    val appMsgAdapter = AppMsgAdapter(R.layout.item_app_child_msg)
                    rvChildren.layoutManager = LinearLayoutManager(rvChildren.context)
                    rvChildren.adapter = appMsgAdapter
                    // The divider stays on the reused row, so it is added on the first bind only.
                    if (rvChildren.itemDecorationCount == 0) rvChildren.addItemDecoration(
                        LinearLayoutDividerItemDecoration(rvChildren.context)
                            .hasFooterDivider(true)
                    )
                    appMsgAdapter.setList(sysMessageInfos)
                    // A child tap goes through the same openMessage as the parent, using the
                    // child's own contentType.
                    appMsgAdapter.setOnItemClickListener { adapter, _, position ->
                        val info = adapter.getItem(position) as SysMessageInfo
                        openMessage(info, adapter.context)
                    }
                } else {
                    line.visibility = View.GONE
                    rvChildren.visibility = View.GONE
                }
            }
            3 -> {
                holder.setText(
                    R.id.tv_time,
                    DateUtils.formatTimestampToString(
                        DateUtils.getTimestamp(item.publishTime), "yyyy年MM月dd日 HH:mm"
                    )
                )
                holder.setText(R.id.tv_title, item.title)
                // Types 3 and 4 show ordContent rather than content.
                holder.setText(R.id.tv_content, item.ordContent)
            }
            4->{
                holder.setText(
                    R.id.tv_time,
                    DateUtils.formatTimestampToString(
                        DateUtils.getTimestamp(item.publishTime), "yyyy年MM月dd日 HH:mm"
                    )
                )
                holder.setText(R.id.tv_title, item.title)
                holder.setText(R.id.tv_content, item.ordContent)
                // For type 4 only the read-all area opens the message; the rest of the row has no
                // click handler here.
                holder.getView<ViewGroup>(R.id.rl_read_all).setOnClickListener {
                    openMessage(item,it.context)
                }
            }

        }
    }

    /**
     * Routes by contentType. "1" sends the stored body to a fixed content page, "2" and "4" open
     * the item's own linkUrl, and "3" opens the service page for serviceId. An empty or unlisted
     * value opens nothing.
     */
    private fun openMessage(info: SysMessageInfo, context: Context) {
        val contentType = info.contentType
        val title = info.title
        val linkUrl = info.linkUrl

        if (TextUtils.isEmpty(contentType)) {
            return
        }

        when (contentType) {
            "1" -> {
                val linkInfo = LinkInfo()
                linkInfo.hideNavi = "new"
                linkInfo.title = title
                // The HTML body is passed in parDicForLastPage under the key content, not in the
                // URL.
                val map = HashMap<String, Any?>()
                map["content"] = info.content
                linkInfo.parDicForLastPage = map
                linkInfo.linkUrl = "https://app.example:10443/jssdk/content/index.html"
                linkInfo.iconArr = intArrayOf(0)
                LinkInfoUtils.startLinkActivity(context, linkInfo)
            }
            "2", "4" -> {
                val linkInfo = LinkInfo()
                linkInfo.hideNavi = "new"
                linkInfo.title = title
                linkInfo.linkUrl = linkUrl
                linkInfo.iconArr = intArrayOf(0)
                LinkInfoUtils.startLinkActivity(context, linkInfo)
            }
            "3" -> {
                val serviceId = info.serviceId
                val serviceHelper = ServiceHelper(context)
                serviceHelper.gotoServicePage(serviceId)
            }
        }
    }

    /**
     * Does nothing if setGalleryView was never called or the view has been collected; otherwise it
     * shows a one-photo list starting at index 0.
     */
    private fun showPhotoGallery(imageUrl: String?, imageView: ImageView) {
        galleryView?.apply {
            val galleryView = get()
            val photoModels = ArrayList<GalleryPhotoModel>()
            photoModels.add(GalleryPhotoModel(imageUrl))
            galleryView?.show(0, photoModels, imageView)
        }
    }

    /**
     * Needed before image rows can open the gallery; a later call replaces the earlier view.
     */
    fun setGalleryView(photoGalleryView: GalleryView) {
        this.galleryView = WeakReference<GalleryView>(photoGalleryView)
    }

}
