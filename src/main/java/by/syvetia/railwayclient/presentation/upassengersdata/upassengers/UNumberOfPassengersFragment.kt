/*
 * Hosts the passenger-count screen. Once its activity is created, it passes the activity and
 * arguments to a PassengersScreenBinder, which fills in the views.
 */
package by.syvetia.railwayclient.presentation.upassengersdata.upassengers

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.bundle.withUBundler
import by.kirich1409.viewbindingdelegate.viewBinding
import by.rw.client.R
import com.google.gson.internal.FragmentUtils
import by.rw.client.databinding.FragmentNumberOfPassengersBinding

@Suppress("ClassOrdering")
class UNumberOfPassengersFragment : Fragment(R.layout.fragment_number_of_passengers) {

    /**
     * Public so that PassengersScreenBinder can reach the views, and readable only while the
     * fragment's view exists.
     */
    val binding: FragmentNumberOfPassengersBinding by
    viewBinding(FragmentNumberOfPassengersBinding::bind)

    companion object {}

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        FragmentUtils.withActivityAndArguments(this) { activity, args ->
            args.withUBundler(PassengersScreenBinder(activity, this))
        }
    }
}
