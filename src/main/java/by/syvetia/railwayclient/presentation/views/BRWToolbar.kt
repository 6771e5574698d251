/*
 * Toolbar that reads its styled attributes at construction to add a navigation arrow, a logo or a
 * basket menu. When the basket menu is present, it redraws on every timeLeft change of the basket
 * service while attached to a window.
 */
package by.syvetia.railwayclient.presentation.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer

import app.scheme.ui.BasketButtonAction
import app.basket2.BasketService
import app.di.AppComponent

import by.syvetia.railwayclient.Application
import by.rw.client.R

import app.logging.Logger

class BRWToolbar(context: Context, attrs: AttributeSet?) :
        Toolbar(context, attrs) {
    private val basketObserver = Observer<Int> { invalidate() }
    lateinit var basketService: BasketService
    private var basketPending = false

    init {
        try {
            // If this throws, the error is only logged and basketService stays uninitialized,
            // which is why later code checks isInitialized.
            basketService = (Application.appComponent as AppComponent).basketServiceProvider.get()
        } catch (e: UninitializedPropertyAccessException) {
            Logger.logError(this, e.message)
        }

        if (attrs != null) {
            val arr = context.obtainStyledAttributes(attrs, R.styleable.BRWToolbar, 0, 0)
            // Attribute index 2 turns on the navigation icon, and its color comes from index 0,
            // defaulting to white.
            if (arr.getBoolean(2, false)) {
                val color = arr.getColor(0, Color.WHITE)
                val icon = DrawerArrowDrawable(context)
                // Progress 1.0 draws the drawable fully in its arrow shape.
                icon.progress = 1.0f
                icon.color = color

                setNavigationIcon(icon)
            }
            if (arr.getBoolean(4, false)) {
                val drawable = resources.getDrawable(R.drawable.ic_logo, context.theme)
                logo = drawable
            }
            if (arr.getBoolean(3, false)) {
                inflateMenu(R.menu.basket_menu)
                basketPending = true
                // Index 1 defaults to true, so the basket click action is installed unless the
                // layout turns it off.
                if (arr.getBoolean(1, true)) {
                    setOnBasketItemClickListener(BasketButtonAction(this))
                }
            }
            // The TypedArray must be recycled once reading is done.
            arr.recycle()
        }
    }

    override fun onAttachedToWindow() {
        if (basketPending and this::basketService.isInitialized)
            // observeForever is not tied to a lifecycle, so onDetachedFromWindow has to remove
            // this observer.
            basketService.timeLeft.observeForever(basketObserver)
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        if (this::basketService.isInitialized)
            basketService.timeLeft.removeObserver(basketObserver)
        super.onDetachedFromWindow()
    }

    /**
     * Any menu item click runs the listener and returns true, marking the click as handled.
     */
    fun setOnBasketItemClickListener(listener: () -> Unit) = setOnMenuItemClickListener {
        listener()
        true
    }

    companion object{
        const val DEFAULT_VALUE: Int =0
    }
}
