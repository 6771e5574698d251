/*
 * Wraps a toolbar so that a no-argument callback opens the basket screen with the toolbar's
 * context.
 */
package app.scheme.ui

import by.syvetia.railwayclient.presentation.basket.BasketActivity
import by.syvetia.railwayclient.presentation.views.BRWToolbar

internal class BasketButtonAction(private val toolbar: BRWToolbar) : Function0<Unit> {

    override fun invoke() {
        BasketActivity.start(toolbar.context, false)
    }
}
