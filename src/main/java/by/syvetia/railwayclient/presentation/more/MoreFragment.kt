/*
 * Builds the More menu. Each row gets a click listener made from this fragment, the shared
 * GuideViewModel and a number. A fragment-result listener reacts to a finished station search by
 * routing to a board screen.
 */
package by.syvetia.railwayclient.presentation.more

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import by.rw.client.databinding.FragmentMoreLayoutBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import by.rw.client.R
import app.basket.viewmodel.ActionClickListener
import app.basket.viewmodel.ClickDispatcher
import app.guide.GuideViewModel
import app.guide.MoreAboutClickListener
import app.guide.MoreFeedbackClickListener
import app.guide.MoreSettingsClickListener
import androidx.core.os.bundleOf
import by.syvetia.railwayclient.domain.model.entities.Station
import by.syvetia.railwayclient.presentation.pelnetro.PelneTroContainerFragment
import by.syvetia.railwayclient.presentation.stationsearch.ResultModel

class MoreFragment : Fragment(R.layout.fragment_more_layout) {

    private val binding by viewBinding(FragmentMoreLayoutBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Created with the default factory and scoped to this fragment; every listener and the
        // result handler below share this one instance.
        val viewModel = ViewModelProvider(this)[GuideViewModel::class.java]

        // Each of these three listener classes is attached again below to another row, with 1 in
        // place of 0.
        binding.moreAboutApplication.setOnClickListener(MoreAboutClickListener(this, viewModel, 0))
        binding.moreSettings.setOnClickListener(MoreSettingsClickListener(this, viewModel, 0))
        binding.moreFeedback.setOnClickListener(MoreFeedbackClickListener(this, viewModel, 0))
        binding.moreTrainRoute.setOnClickListener(ActionClickListener(this, viewModel, 5))
        binding.moreStationSchedule.setOnClickListener(ClickDispatcher(this, viewModel, 2))
        // The station picked in that search opens its departures/arrivals board; the search's back
        // arrow returns no station, and the user stays here.
        parentFragmentManager.setFragmentResultListener(ResultModel.STATION_SEARCH_RESULT, viewLifecycleOwner) { _, result ->
            val station = result.getParcelable<Station>(ResultModel.STATION) ?: return@setFragmentResultListener
            // Replaces whatever fills main_fragment_container with a new container fragment that
            // carries the station under the "STATION" key and is tagged for later lookup. The
            // listener is bound to the view lifecycle, so it is removed with the view, and a
            // result is delivered only while the view is started.
            viewModel.router.replaceFragmentWithTag(parentFragmentManager, R.id.main_fragment_container,
                PelneTroContainerFragment().apply { arguments = bundleOf("STATION" to station) }, "PELNE_TRO_CONTAINER_FRAGMENT_TAG")
        }
        // Inside with(binding), this refers to the binding, so the fragment has to be named as
        // this@MoreFragment.
        with(binding) {
            morePromotions.setOnClickListener(MoreAboutClickListener(this@MoreFragment, viewModel, 1))
            morePassengerGuide.setOnClickListener(MoreSettingsClickListener(this@MoreFragment, viewModel, 1))
            moreFaq.setOnClickListener(MoreFeedbackClickListener(this@MoreFragment, viewModel, 1))
        }
    }

    companion object
}
