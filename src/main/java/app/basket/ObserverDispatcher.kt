package app.basket

import androidx.lifecycle.Observer
import by.syvetia.railwayclient.presentation.orderstab.common.AbstractOrdersFragment
import by.syvetia.railwayclient.utils.dialogs.InfoDialog

/** Observer of the order screens; [kind] selects the handler and [target] is its receiver. */
class ObserverDispatcher(@JvmField val target: Any, @JvmField val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            6 -> {
                // An error message of the orders view model, shown in an error dialog.
                val fragment = target as AbstractOrdersFragment
                val message = value as String? ?: return
                InfoDialog().apply {
                    info = message
                }.showInfo(fragment.childFragmentManager)
            }
        }
    }
}
