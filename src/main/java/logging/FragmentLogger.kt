package logging

import android.util.Log
import androidx.fragment.app.Fragment

/** Debug log lines tagged with the fragment's class name. */
object FragmentLogger {
    fun log(fragment: Fragment, message: String) {
        Log.d(fragment.javaClass.simpleName, message)
    }
}
