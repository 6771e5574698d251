package views

import android.view.View

// The same helpers as ViewExtensions.kt, called with the view as argument.

fun setVisible(view: View, visible: Boolean) = ViewUtils.setVisible(view, visible)

fun show(view: View) = ViewUtils.show(view)

fun hide(view: View) = ViewUtils.hide(view)

fun visible(view: View) = ViewUtils.show(view)

fun gone(view: View) = ViewUtils.hide(view)
