/*
 * A TextView that draws with a fill-and-stroke paint to thicken glyphs, with a stroke width from
 * XML that defaults to 0.5. It cuts text longer than a set maximum and appends "...". Every
 * setText overload passes through the override, so truncation applies to all text set.
 */
package cn.elnora.hbzw.widget

import android.content.Context
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import cn.elnora.hbzw.R

class CustomTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : androidx.appcompat.widget.AppCompatTextView(context, attrs, defStyleAttr) {

    private var mStrokeWidth = 0f
    private var mMaxLength = 0

    init {
        // Text from XML is set by the superclass constructor before this block runs, while
        // mMaxLength is still 0, so that text is set again once the max length is read.
        context.obtainStyledAttributes(attrs, R.styleable.CustomTextView, defStyleAttr, 0).apply {
            mStrokeWidth = getFloat(R.styleable.CustomTextView_ctv_strokeWidth, 0.5f)
            mMaxLength = getInt(R.styleable.CustomTextView_ctv_maxLength, 0)
            paint.strokeWidth = mStrokeWidth
            paint.style = Paint.Style.FILL_AND_STROKE
            recycle()
        }
        setText(text)
    }

    /**
     * Changes only the paint, not mStrokeWidth. invalidate forces a redraw with the new width.
     */
    fun setStrokeWidth(strokeWidth: Float) {
        paint.strokeWidth = strokeWidth
        paint.style = Paint.Style.FILL_AND_STROKE
        invalidate()
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        // A max length of 0 turns truncation off. Null, empty or short text passes through
        // unchanged.
        if (mMaxLength != 0
            && !text.isNullOrEmpty()
            && text.length > mMaxLength
        ) {
            // With a max length of 5, "HelloWorld" becomes "Hello...". The dots are added beyond
            // the limit, and subSequence keeps the spans of the kept part.
            val builder = SpannableStringBuilder(text.subSequence(0, mMaxLength))
                .append("...")
            super.setText(builder, type)
            return
        }
        super.setText(text, type)
    }

}
