/*
 * A timetable page fragment with progress-screen behaviour from ProgressFragment. It hands all its
 * setup, together with its parent fragment, to PelneTroSetup once the view exists.
 */
package by.syvetia.railwayclient.presentation.pelnetro

import android.os.Bundle
import android.view.View
import by.syvetia.railwayclient.presentation.views.ProgressFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import by.rw.client.R
import com.google.gson.internal.FragmentUtils
import by.rw.client.databinding.FragmentStationTimetableBinding
import app.pelnetro.PelneTroSetup

class PelneTroFragment : ProgressFragment(R.layout.fragment_station_timetable) {

    private val binding by viewBinding(FragmentStationTimetableBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without a parent fragment, no setup runs and the view stays unconfigured.
        parentFragment?.let {
            FragmentUtils.withActivityAndArguments(this, PelneTroSetup(it, this))
        }
    }

    companion object
}
