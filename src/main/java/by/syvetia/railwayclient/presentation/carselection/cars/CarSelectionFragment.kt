/*
 * Hosts the car selection screen. Once its view exists, it passes the fragment, the activity and
 * the argument bundle to CarSelectionSetup. That setup is invoked with a CarSelection built from
 * the arguments, and it wires the car list. The binding is bound lazily to the view that has
 * already been inflated, so it is usable only after the view exists.
 */
package by.syvetia.railwayclient.presentation.carselection.cars

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import by.rw.client.databinding.FragmentCarSelectionBinding
import by.syvetia.railwayclient.presentation.views.ProgressFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import by.rw.client.R
import carselection.CarBundleReader
import com.google.gson.internal.FragmentUtils
import app.selvodor.CarSelection

class CarSelectionFragment : ProgressFragment(R.layout.fragment_car_selection) {

    val binding: FragmentCarSelectionBinding by viewBinding(ViewBindingFactory())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        FragmentUtils.withActivityAndArguments(this) { activity, args ->
            CarSelectionSetup(this, activity, args).invoke(CarSelection(args, CarBundleReader(), null))
        }
    }

    /**
     * Binds to requireView, so calling it before the view is created, or after it is destroyed,
     * throws.
     */
    private class ViewBindingFactory :
            (Fragment) -> FragmentCarSelectionBinding {
        override fun invoke(fragment: Fragment): FragmentCarSelectionBinding =
                FragmentCarSelectionBinding.bind(fragment.requireView())
    }

    companion object
}
