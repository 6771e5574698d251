/*
 * Draws a text view turned by 90 degrees. Measuring swaps width and height, and drawing lays the
 * text out as one line along the view's height before rotating the canvas. Bottom vertical gravity
 * turns the text counter-clockwise; any other gravity turns it clockwise. The single-line layout
 * is cached and rebuilt after each setText call.
 */
package by.syvetia.railwayclient.utils

import android.content.Context
import android.graphics.Canvas
import android.text.BoringLayout
import android.text.Layout
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

/**
 * Повернутая на 90 градусов TextView.
 */
class VerticalTextView(context: Context, attrs: AttributeSet) : androidx.appcompat.widget.AppCompatTextView(context, attrs) {

    private var layout: Layout? = null

    // идёт ли текст сверху вниз
    private val rotateLeft: Boolean

    private val metrics = BoringLayout.Metrics()

    private var textOffsetX: Int = 0
    private var textOffsetY: Int = 0

    init {
        val gravity = gravity
        rotateLeft = !hasVerticalGravity(gravity) || !hasBottomGravity(gravity)
    }

    private fun hasVerticalGravity(gravity: Int): Boolean = Gravity.isVertical(gravity)

    // прижат ли текст к нижнему краю
    private fun hasBottomGravity(gravity: Int): Boolean = (gravity and Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM


    override fun onDraw(canvas: Canvas) {

        // Until TextView has built its own layout, the frame is skipped.
        if (getLayout() == null) {
            return
        }

        if (this.layout == null) {

            metrics.width = height

            paint.color = currentTextColor
            paint.drawableState = drawableState

            // The line is as wide as the view is tall, and it is cut with an ellipsis at the end
            // once the text exceeds the height minus the horizontal compound padding.
            layout = BoringLayout.make(text, paint, metrics.width, Layout.Alignment.ALIGN_NORMAL,
                    Companion.SPACING_MULTIPLIER, Companion.SPACING_ADDITION, metrics, false, TextUtils.TruncateAt.END, height - compoundPaddingLeft - compoundPaddingRight)
            textOffsetX = compoundPaddingLeft
            textOffsetY = compoundPaddingTop
            textOffsetY = extendedPaddingTop
        }

        val canvasWidth = canvas.width

        if (rotateLeft) {
            val m = paint.fontMetrics
            // Centres the line across the view width: a 100 px wide canvas with 20 px text shifts
            // by 40 px plus the font's bottom metric before rotating.
            val dy = (canvasWidth - textSize) / 2 + m.bottom

            canvas.translate(dy, 0f)
            canvas.rotate(90f)
        } else {

            val m = paint.fontMetrics
            val dy = (canvasWidth - textSize) / 2 - m.bottom
            canvas.translate(dy + textSize, canvas.height.toFloat())
            canvas.rotate(-90f)

        }

        canvas.translate(textOffsetX.toFloat(), textOffsetY.toFloat())

        layout!!.draw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Swaps the sizes measured for horizontal text, so that the horizontal text's width
        // becomes the view's height.
        setMeasuredDimension(measuredHeight, measuredWidth)
    }

    override fun setText(text: CharSequence, type: TextView.BufferType) {
        super.setText(text, type)
        this.layout = null
    }

    companion object {
        private const val SPACING_MULTIPLIER = 2f
        private const val SPACING_ADDITION = 0f
    }
}
