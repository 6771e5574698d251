package account

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/** The texts a user sees on [view] and below it (visible views only). */
fun texts(view: View?): List<String> = when {
    view == null || view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The texts of the dialog shown by [activity] under [tag], or null while none is shown. */
fun dialogTexts(activity: FragmentActivity, tag: String): List<String>? {
    val dialog = activity.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment ?: return null
    return dialog.dialog?.window?.decorView?.let(::texts)
}
