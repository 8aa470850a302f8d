/*
 * A title bar that inflates its layout into itself, reads a title and five icon flags from XML
 * attributes, and shows each icon only when its flag is true. Clicks on any icon go to one
 * registered listener along with an IconType constant. The attribute fields are read once in init
 * before initView copies them into the views. Later changes through the setters write to the views
 * directly. A top spacer is sized from stored notch or status bar heights.
 */
package cn.elnora.hbzw.widget

import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.annotation.IntDef
import cn.elnora.hbzw.R
import cn.elnora.hbzw.databinding.AppTitleLayoutBinding
import cn.elnora.hbzw.utils.SPUtils
import android.content.Context
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

class AppTitleLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr),
    View.OnClickListener {

    private lateinit var appTitleLayoutBinding: AppTitleLayoutBinding
    private var onIconClickListener: OnIconClickListener? = null

    /**
     * Nullable because getString returns null when the title attribute is absent. The TextView
     * then shows empty text.
     */
    private var title: String? = ""
    private var backIconVisibility = false
    private var addIconVisibility = false
    private var moreIconVisibility = false
    private var saveIconVisibility = false
    private var quitIconVisibility = false

    init {
        context.obtainStyledAttributes(attrs, R.styleable.AppTitleLayout).apply {
            backIconVisibility = getBoolean(R.styleable.AppTitleLayout_back_icon_visibility, false)
            addIconVisibility = getBoolean(R.styleable.AppTitleLayout_add_icon_visibility, false)
            moreIconVisibility = getBoolean(R.styleable.AppTitleLayout_more_icon_visibility, false)
            saveIconVisibility = getBoolean(R.styleable.AppTitleLayout_save_icon_visibility, false)
            quitIconVisibility = getBoolean(R.styleable.AppTitleLayout_quit_icon_visibility, false)
            title = getString(R.styleable.AppTitleLayout_title)
            recycle()
        }
        // Must run after the attributes are read, because initView copies the fields into the
        // inflated views.
        initView()
    }

    private fun initView() {
        appTitleLayoutBinding = AppTitleLayoutBinding.inflate(
            LayoutInflater.from(context), this, true
        ).apply {

            tvTitle.text = title

            ivBack.setOnClickListener(this@AppTitleLayout)
            ivBack.visibility = if (backIconVisibility) View.VISIBLE else View.GONE

            ivAdd.setOnClickListener(this@AppTitleLayout)
            ivAdd.visibility = if (addIconVisibility) View.VISIBLE else View.GONE

            ivMore.setOnClickListener(this@AppTitleLayout)
            ivMore.visibility = if (moreIconVisibility) View.VISIBLE else View.GONE

            ivSave.setOnClickListener(this@AppTitleLayout)
            ivSave.visibility = if (saveIconVisibility) View.VISIBLE else View.GONE

            ivQuit.setOnClickListener(this@AppTitleLayout)
            ivQuit.visibility = if (quitIconVisibility) View.VISIBLE else View.GONE


            // A stored notch height of 0 means no notch value, so the status bar height is used
            // instead. For example, a notch of 0 and a status bar of 72 gives a 72-pixel spacer.
            // If both are 0, the spacer collapses to zero height.
            var height = SPUtils.getInt("displayNotchHeight", 0)
            if (height == 0) height = SPUtils.getInt("statusBarHeight", 0)
            // This cast requires placeholderView to sit inside a RelativeLayout in the inflated
            // layout. Otherwise it throws ClassCastException. Setting the params back requests a
            // new layout.
            var layoutParams = placeholderView.layoutParams as RelativeLayout.LayoutParams;
            layoutParams.height = height
            placeholderView.layoutParams = layoutParams
        }
    }

    /**
     * Clicks arriving before a listener is set are dropped, and so are clicks from views whose ids
     * are not listed.
     */
    override fun onClick(v: View?) {
        v ?: return
        when (v.id) {
            R.id.iv_back -> onIconClickListener?.onclickIcon(v, IconType.ICON_BACK)
            R.id.iv_add -> onIconClickListener?.onclickIcon(v, IconType.ICON_ADD)
            R.id.iv_more -> onIconClickListener?.onclickIcon(v, IconType.ICON_MORE)
            R.id.iv_save -> onIconClickListener?.onclickIcon(v, IconType.ICON_SAVE)
            R.id.iv_quit -> onIconClickListener?.onclickIcon(v, IconType.ICON_QUIT)
        }
    }

    /**
     * Can only make an icon visible; no method here hides one again. Values outside the five
     * constants are ignored.
     */
    fun setIconVisibility(@IconType iconType: Int) {
        when (iconType) {
            IconType.ICON_BACK -> appTitleLayoutBinding.ivBack.visibility = View.VISIBLE
            IconType.ICON_ADD -> appTitleLayoutBinding.ivAdd.visibility = View.VISIBLE
            IconType.ICON_MORE -> appTitleLayoutBinding.ivMore.visibility = View.VISIBLE
            IconType.ICON_SAVE -> appTitleLayoutBinding.ivSave.visibility = View.VISIBLE
            IconType.ICON_QUIT -> appTitleLayoutBinding.ivQuit.visibility = View.VISIBLE
        }
    }

    fun setOnIconClickListener(listener: OnIconClickListener) {
        onIconClickListener = listener
    }

    /**
     * Updates only the view. The title field keeps its value from XML.
     */
    fun setTitle(title: String) {
        appTitleLayoutBinding.tvTitle.text = title
    }

    interface OnIconClickListener {
        fun onclickIcon(view: View, @IconType iconType: Int)
    }

    /**
     * SOURCE retention means this only drives lint checks. At runtime the icon types are plain
     * ints 0 to 4.
     */
    @IntDef(IconType.ICON_BACK, IconType.ICON_ADD, IconType.ICON_MORE, IconType.ICON_SAVE, IconType.ICON_QUIT)
    @Retention(AnnotationRetention.SOURCE)
    annotation class IconType {
        companion object {
            const val ICON_BACK = 0
            const val ICON_ADD = 1
            const val ICON_MORE = 2
            const val ICON_SAVE = 3
            const val ICON_QUIT = 4
        }
    }
}
