package events

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData

/** Runs [action] with each value of [liveData] while the fragment's view exists. */
fun <T> Fragment.subscribe(liveData: LiveData<T>, action: (T) -> Unit) {
    liveData.observe(viewLifecycleOwner) { action(it) }
}
