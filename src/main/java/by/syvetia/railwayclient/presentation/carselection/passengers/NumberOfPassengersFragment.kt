/*
 * Fragment for the passenger-count screen; once its view exists, it passes the activity and a
 * CarSelection built from its arguments to PassengersScreenSetup, which wires the view model and
 * views.
 */
package by.syvetia.railwayclient.presentation.carselection.passengers

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import app.selvodor.CarSelection
import by.rw.client.databinding.FragmentNumberOfPassengersBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import by.rw.client.R
import carselection.CarBundleReader

import com.google.gson.internal.FragmentUtils
class NumberOfPassengersFragment : Fragment(R.layout.fragment_number_of_passengers) {

    /**
     * Public so PassengersScreenSetup can reach the toolbar, buttons and list, bound to the view
     * inflated from the layout given in the constructor.
     */
    val binding by viewBinding(FragmentNumberOfPassengersBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // CarSelection is built from the arguments with a fresh CarBundleReader and null as its
        // third argument.
        FragmentUtils.withActivityAndArguments(this) { activity, args ->
            PassengersScreenSetup(activity, this).invoke(
                CarSelection(
                    args,
                    CarBundleReader(),
                    null,
                )
            )
        }
    }

    companion object
}
