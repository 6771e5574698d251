/*
 * A vertical LinearLayoutManager whose scrolling in both directions is switched off when
 * scrollEnabled is false, on top of the base checks.
 */
package by.syvetia.railwayclient.presentation.basket

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class BasketLinearLayoutManager(context: Context) : LinearLayoutManager(context, VERTICAL, false) {

    var scrollEnabled = true

    override fun canScrollVertically() = super.canScrollVertically() && scrollEnabled

    override fun canScrollHorizontally() = super.canScrollHorizontally() && scrollEnabled
}
