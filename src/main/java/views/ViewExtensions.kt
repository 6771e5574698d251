package views

import android.view.View

/** VISIBLE when [visible], else GONE. */
fun View.setVisible(visible: Boolean) = ViewUtils.setVisible(this, visible)

fun View.show() = ViewUtils.show(this)

/** Makes the view GONE. */
fun View.hide() = ViewUtils.hide(this)

fun View.visible() = ViewUtils.show(this)

fun View.gone() = ViewUtils.hide(this)

/** Shows the view when [condition] holds, hides it otherwise. */
fun View.showIf(condition: Boolean) = ViewUtils.setVisible(this, condition)
