package callbacks

import androidx.viewbinding.ViewBinding

/** Holds the view-binding delegates' "view destroyed" callback, which does nothing. */
class SeatsLayout private constructor() {
    companion object {
        @JvmStatic
        val INSTANCE: (ViewBinding) -> Unit = {}
    }
}
