/*
 * Item decoration for the message list that surrounds each row with side and vertical spacing and
 * draws a line divider between rows. The spacing is added only under a LinearLayoutManager. onDraw
 * runs before the children are drawn, so each divider is painted beneath the item views, inset by
 * dividerMargin from both edges.
 */
package app.messages2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.rw.client.R

class MessageDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val sideMargin = context.resources.getDimensionPixelSize(R.dimen.message_item_test_side_margin)
    private val verticalMargin = context.resources.getDimensionPixelSize(R.dimen.message_item_test_vertical_margin)
    private val dividerMargin = context.resources.getDimensionPixelSize(R.dimen.message_divider_margin)

    private val divider: Drawable = context.resources.getDrawable(R.drawable.line_divider, context.theme)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager
        if (layoutManager is LinearLayoutManager) {
            outRect.set(sideMargin, verticalMargin, sideMargin, verticalMargin)
        }
    }

    override fun onDraw(c: Canvas, view: RecyclerView, state: RecyclerView.State) {
        val dividerLeft = dividerMargin
        val dividerRight = view.width - dividerMargin

        val childCount = view.childCount
        // Stopping one short of childCount leaves no divider below the last attached child, and
        // with zero or one child nothing is drawn.
        for (i in 0 until childCount - 1) {
            val child = view.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams

            // This places the divider just past the child's bottom spacing; for example, a bottom
            // of 200, a margin of 0 and a verticalMargin of 8 give a top of 208, and a 2-pixel
            // drawable ends at 210.
            val dividerTop = child.bottom + params.bottomMargin + verticalMargin
            val dividerBottom = dividerTop + divider.intrinsicHeight

            divider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom)
            divider.draw(c)
        }
    }
}
