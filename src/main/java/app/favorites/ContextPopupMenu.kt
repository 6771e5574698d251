/*
 * A PopupMenu anchored to a view, using that view's context.
 */
package app.favorites

import android.view.View
import android.widget.PopupMenu

class ContextPopupMenu(anchor: View) : PopupMenu(anchor.context, anchor)
