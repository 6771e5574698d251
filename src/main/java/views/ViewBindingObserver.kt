package views

import android.view.View
import androidx.lifecycle.Observer
import by.rw.client.databinding.ActivityTabsBinding

/**
 * Applies an observed value to a view binding; [kind] selects the binding and the view.
 * Kind 12: the tabs screen's bottom navigation is shown or hidden.
 */
class ViewBindingObserver(private val binding: Any, private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            12 -> (binding as ActivityTabsBinding).navigation.visibility = if (value == true) View.VISIBLE else View.GONE
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
