/*
 * Paints the labels as a rotated, tiled watermark over the drawable's bounds. draw rotates the
 * canvas and walks rows down to 1.5 times the height. It walks columns across the width in
 * half-width steps. In each cell it draws every label one labelSpacing lower and dividerX further
 * along, first wrapping any label too wide for half the width onto several lines.
 */
package cn.elnora.hbzw.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.drawable.Drawable
import cn.elnora.hbzw.utils.DimensionUtils
import kotlin.math.tan

class WaterMarkBg(var labels: List<String>) : Drawable() {

    private val degree = -25
    private val fontSize = 12
    private val paint = Paint()

    override fun draw(canvas: Canvas) {
        if (labels.isEmpty()) return
        val textSize = DimensionUtils.sp2Px(fontSize).toFloat()
        canvas.drawColor(Color.parseColor("#00ffffff"))
        paint.color = Color.parseColor("#14000000") //#14000000
        paint.textSize = textSize

        val width = bounds.right
        val height = bounds.bottom
        val labelSpacing = DimensionUtils.dp2px(90f)
        val divider = width.toFloat() / 2
        // tan(-25°) ≈ -0.466, so each label in a group, and each later row, starts about 0.47 ×
        // labelSpacing further left.
        val dividerX = labelSpacing * tan(degree / 180f * Math.PI).toFloat()
        val dividerY = textSize * tan(degree / 180f * Math.PI).toFloat()
        // Saved so that restore undoes the rotation after the loops, and the rotation does not
        // carry into later drawing on this canvas.
        canvas.save()
        canvas.rotate(degree.toFloat())

        //计算出画布旋转度数后需要绘制的范围
        //进入循环绘制
        var count = 0
        // 上一条文字的行数，用于计算当前文字的纵向偏移
        var textLine = 1
        var tempY = 0f
        while (tempY < height * 1.5f) {
            var tempX = 0f + dividerX * count * labels.size
            count++
            while (tempX < width) {
                // dm shifts this label down by half a text size for each extra line the previous
                // label needed. The first label drawn starts with textLine at 1, so its dm is 0.
                labels.forEachIndexed { i, s ->

                    textLine--
                    val dm = textLine * textSize / 2

                    val measureText = paint.measureText(s)
                    textLine = 1 //计算文字需要分成多少行
                    // Finds the smallest line count whose average width fits. With a half-width of
                    // 200 and a 500 px label, 500 and 250 exceed 195 but 167 does not, so the
                    // label takes 3 lines.
                    while (measureText / textLine > divider - 5) {
                        ++textLine
                    }
                    if (textLine > 1) {

                        val sb = StringBuilder(s)
                        var restTextNum = 0
                        // Comma split points are inserted from the last to the first, so earlier
                        // positions still index the original text. For 10 characters in 3 lines,
                        // the tail of 1 sets restTextNum to 1 and is not split. Points 6+2 and 3+1
                        // then give abcd,efgh,ij.
                        for (lineIndex in textLine downTo 1) {
                            var position = s.length / textLine * lineIndex

                            if (s.length - position <= 2) {
                                restTextNum = s.length - position
                                position += restTextNum
                            } else if (restTextNum > 0) {
                                position += restTextNum * lineIndex
                            }
                            if (position > 0 && position < s.length) {
                                sb.insert(position, ",")
                            }
                        }
                        sb.split(",").forEachIndexed { linePosition, lineValue ->
                            canvas.drawText(
                                lineValue, tempX + i * dividerX + linePosition * dividerY,
                                tempY + i * labelSpacing + linePosition * textSize + dm, paint
                            )
                        }
                    } else {
                        canvas.drawText(s, tempX + i * dividerX, tempY + i * labelSpacing + dm, paint)
                    }
                }
                tempX += divider
            }
            // The next row starts below one full group of labels, one labelSpacing per label.
            tempY += (labels.size * labelSpacing).toFloat()
        }

        canvas.restore()
    }

    override fun setAlpha(alpha: Int) {

    }

    override fun getOpacity(): Int {
        return 0
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }
}
