/*
 * Draws a page indicator from two images, one for the current page and one for the others, laid
 * out left to right. setIndicatorImages loads both bitmaps and setIndicatorSize stores target
 * pixel sizes. Each of them runs updateBitmapSizes, which resizes whichever bitmaps are loaded and
 * caches their dimensions for onMeasure and onDraw, so the two setters work in either order. The
 * view measures itself as one selected slot plus the normal slots and their gaps. It draws only
 * when there is more than one page and both images are loaded.
 */
package com.elnora.viewpagerbannerview.indicator

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.zhpan.indicator.base.BaseIndicatorView
import kotlin.math.max

/**
 * 描述:图片指示器
 */
class DrawableIndicator @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseIndicatorView(context!!, attrs, defStyleAttr) {

    private var selectedBitmap: Bitmap? = null
    private var normalBitmap: Bitmap? = null
    /**
     * Gap in pixels between neighbouring slots; setSpacing ignores negative values.
     */
    private var spacing = 0
    /**
     * Sizes cached from the bitmaps by updateBitmapSizes. They stay 0 until images are set, and
     * onMeasure and onDraw read them instead of the bitmaps.
     */
    private var normalWidth = 0
    private var normalHeight = 0
    private var selectedWidth = 0
    private var selectedHeight = 0
    private var indicatorSize: IndicatorSize? = null
    /**
     * Set to false by setIndicatorImages when a bitmap had to be rasterized from a drawable.
     * updateBitmapSizes then scales a copy of that bitmap rather than changing its dimensions.
     */
    private var selectedInPlace = true
    private var normalInPlace = true
    private fun drawIndicatorBitmap(canvas: Canvas, x: Int, y: Int, bitmap: Bitmap?) {
        if (bitmap == null) {
            return
        }
        canvas.drawBitmap(bitmap, x.toFloat(), y.toFloat(), null)
    }

    /**
     * Fallback for resources BitmapFactory cannot decode, such as vector or shape drawables. It
     * draws the drawable into a new ARGB_8888 bitmap of its intrinsic size, and returns null when
     * the resource yields no drawable.
     */
    private fun loadDrawableBitmap(context: Context, @DrawableRes resId: Int): Bitmap? {
        val drawable = ContextCompat.getDrawable(context, resId)
        return if (drawable != null) {
            val bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            bitmap
        } else {
            null
        }
    }

    /**
     * With an IndicatorSize set, a mutable bitmap allowed in place has its dimensions changed
     * through Bitmap.setWidth and setHeight without scaling the pixels. Otherwise a filtered,
     * scaled copy replaces it, so scaling 40 by 20 to 20 by 10 uses factors 0.5 and 0.5. Calling
     * this again scales the current copy, not the original image.
     */
    private fun updateBitmapSizes() {
        if (normalBitmap != null) {
            if (indicatorSize != null) {
                if (normalBitmap?.isMutable!! && normalInPlace) {
                    normalBitmap?.width = indicatorSize!!.normalWidth
                    normalBitmap?.height = indicatorSize!!.normalHeight
                } else {
                    val width = normalBitmap!!.width
                    val height = normalBitmap!!.height
                    val scaleWidth = indicatorSize!!.normalWidth.toFloat() / width
                    val scaleHeight = indicatorSize!!.normalHeight.toFloat() / height
                    val matrix = Matrix()
                    matrix.postScale(scaleWidth, scaleHeight)
                    normalBitmap = Bitmap.createBitmap(
                        normalBitmap!!,
                        0,
                        0,
                        width,
                        height,
                        matrix,
                        true
                    )
                }
            }
            normalWidth = normalBitmap!!.width
            normalHeight = normalBitmap!!.height
        }
        if (selectedBitmap != null) {
            if (indicatorSize != null) {
                if (selectedBitmap!!.isMutable && selectedInPlace) {
                    selectedBitmap!!.width = indicatorSize!!.selectedWidth
                    selectedBitmap!!.height = indicatorSize!!.selectedHeight
                } else {
                    val width = selectedBitmap!!.width
                    val height = selectedBitmap!!.height
                    val scaleWidth = indicatorSize!!.selectedWidth.toFloat() / selectedBitmap!!.width
                    val scaleHeight = indicatorSize!!.selectedHeight.toFloat() / selectedBitmap!!.height
                    val matrix = Matrix()
                    matrix.postScale(scaleWidth, scaleHeight)
                    selectedBitmap = Bitmap.createBitmap(
                        selectedBitmap!!,
                        0,
                        0,
                        width,
                        height,
                        matrix,
                        true
                    )
                }
            }
            selectedWidth = selectedBitmap!!.width
            selectedHeight = selectedBitmap!!.height
        }
    }

    fun setIndicatorImages(
        @DrawableRes selectedRes: Int,
        @DrawableRes normalRes: Int
    ): DrawableIndicator {
        // BitmapFactory returns immutable bitmaps unless options ask for mutable ones, so decoded
        // images normally take the scaled-copy path in updateBitmapSizes.
        selectedBitmap = BitmapFactory.decodeResource(resources, selectedRes)
        normalBitmap = BitmapFactory.decodeResource(resources, normalRes)
        if (selectedBitmap == null) {
            selectedBitmap = loadDrawableBitmap(context, selectedRes)
            selectedInPlace = false // Can't modify this bitmap in place
        }
        if (normalBitmap == null) {
            normalBitmap = loadDrawableBitmap(context, normalRes)
            normalInPlace = false // Can't modify this bitmap in place
        }
        updateBitmapSizes()
        postInvalidate()
        return this
    }

    fun setSpacing(spacing: Int): DrawableIndicator {
        if (spacing < 0) {
            return this
        }
        this.spacing = spacing
        // Only schedules a redraw; the new spacing reaches the measured width on the next measure
        // pass.
        postInvalidate()
        return this
    }

    fun setIndicatorSize(
        selectedWidth: Int,
        selectedHeight: Int,
        normalWidth: Int,
        normalHeight: Int
    ): DrawableIndicator {
        indicatorSize = IndicatorSize(selectedWidth, selectedHeight, normalWidth, normalHeight)
        updateBitmapSizes()
        postInvalidate()
        return this
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A single page or a missing image draws nothing beyond what super draws.
        if (pageSize > 1 && normalBitmap != null && selectedBitmap != null) {
            var bitmap: Bitmap?
            var x: Int
            var y: Int
            for (i in 1..pageSize) {
                // The slot at currentPosition is selectedWidth wide and every other slot is
                // normalWidth wide. With normalWidth 10, selectedWidth 20, spacing 5 and current
                // 1, the x values are 0, 15 and 40.
                if (i - 1 < currentPosition) {
                    x = (i - 1) * (normalWidth + spacing)
                    // Each image is centred vertically: with a measured height of 20 and a normal
                    // height of 10, y is 5.
                    y = measuredHeight / 2 - normalHeight / 2
                    bitmap = normalBitmap
                } else if (i - 1 == currentPosition) { // Selected indicator
                    x = (i - 1) * (normalWidth + spacing)
                    y = measuredHeight / 2 - selectedHeight / 2
                    bitmap = selectedBitmap
                } else {
                    // Slots after the selected one count i - 2 normal widths plus the one selected
                    // width, with a gap after each of the i - 1 earlier slots.
                    x = (i - 2) * normalWidth + selectedWidth + (i - 1) * spacing
                    y = measuredHeight / 2 - normalHeight / 2
                    bitmap = normalBitmap
                }
                drawIndicatorBitmap(canvas, x, y, bitmap)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // This replaces the size from super and ignores the measure specs. The width is one selected
        // slot plus (pageSize - 1) normal slots with spacing: 20 + (10 + 5) × 2 = 50 for 3
        // pages.
        val measuredHeight = max(normalHeight, selectedHeight)
        val measuredWidth = selectedWidth + (normalWidth + spacing) * (pageSize - 1)
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    /**
     * Target sizes in pixels for the selected and normal images, applied by updateBitmapSizes.
     */
    class IndicatorSize(
        val selectedWidth: Int,
        val selectedHeight: Int,
        val normalWidth: Int,
        val normalHeight: Int
    )
}
