/*
 * Paints a round counter badge near the top-right corner of its bounds: a primary-coloured ring
 * around a button-coloured disc, with white text centred on it. Callers set the public text and
 * visible fields and then redraw. Each draw pass reads both fields and paints nothing while
 * visible is false. Texts longer than two characters are shown as "99+" on a slightly larger
 * circle. The paints are set up once in init from resources, and alpha and colour filters are
 * ignored.
 */
package app.badge

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable

import colors.ColorHelper

import by.rw.client.R

import kotlin.math.max

class BadgeDrawable(context: Context) : Drawable() {
    @JvmField val backgroundPaint = Paint()
    @JvmField val primaryPaint = Paint()
    @JvmField val textPaint = Paint()
    @JvmField val textBounds = Rect()
    @JvmField var visible = false
    @JvmField var text = ""

    override fun draw(canvas: Canvas) {
        if (!visible) return

        val bounds = bounds
        val width = bounds.right - bounds.left
        val height = bounds.bottom - bounds.top

        // The radius is a quarter of the larger side and only the bounds' size is used. For 40×40
        // bounds, radius is 40/2/2 = 10, centerX is 40−10−1+5 = 34 and centerY is 10−5 = 5, which
        // puts the centre near the top-right corner.
        val radius = max(width, height) / 2f / 2f
        val centerX = width - radius - 1f + 5f
        val centerY = radius - 5

        //первая рисует границу
        if (text.length > 2) {
            canvas.drawCircle(centerX, centerY, radius + 8.5f, primaryPaint)
            canvas.drawCircle(centerX, centerY, radius + 6.5f, backgroundPaint)
        } else {
            canvas.drawCircle(centerX, centerY, radius + 7.5f, primaryPaint)
            canvas.drawCircle(centerX, centerY, radius + 5.5f, backgroundPaint)
        }
        // Only the measured height is used. The baseline goes half a glyph height below centerY so
        // the text sits roughly centred on the circle, while horizontal centring comes from
        // textAlign CENTER set in init.
        textPaint.getTextBounds(text, 0, text.length, textBounds)

        val textHeight = textBounds.bottom - textBounds.top
        val textY = centerY + textHeight / 2f

        if (text.length > 2)
            canvas.drawText("99+", centerX, textY, textPaint)
        else
            canvas.drawText(text, centerX, textY, textPaint)
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override fun getOpacity() = PixelFormat.UNKNOWN

    init {
        // getDimension returns the size already converted to pixels.
        val textSize = context.resources.getDimension(R.dimen.badge_text_size)

        backgroundPaint.color = ColorHelper.getColor(context.applicationContext, R.color.colorButtonNormal)
        backgroundPaint.isAntiAlias = true
        backgroundPaint.style = Paint.Style.FILL

        primaryPaint.color = ColorHelper.getColor(context.applicationContext, R.color.colorPrimary)
        primaryPaint.isAntiAlias = true
        primaryPaint.style = Paint.Style.FILL

        textPaint.color = Color.WHITE
        textPaint.typeface = Typeface.DEFAULT
        textPaint.textSize = textSize
        textPaint.isAntiAlias = true
        textPaint.textAlign = Paint.Align.CENTER
    }
}
