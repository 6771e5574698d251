/*
 * Collects the train type and route tariff for an unnumbered ticket, then opens car selection with
 * them. Once the activity and arguments are available, it reads the order arguments and gets a
 * view model from the activity scope, built by a factory that receives the tariffs. It routes
 * clicks and radio changes into that view model, observes the selected tariff and spinner events,
 * and starts loading tariffs through the use case with a callback. Continue navigates only when
 * the view model reports valid data; otherwise it shows a long toast.
 */
package by.syvetia.railwayclient.presentation.pelrorel

import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import by.rw.client.databinding.FragmentUnnumberedParametersBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import by.rw.client.R
import app.carselection.ViewModelFactory
import app.catalog.TrainType
import com.google.gson.internal.FragmentUtils
import extensions.isVisibleOrGone
import app.localization.stationNameOrDefault
import pelrorel.tariffs.PelroRelCallback
import pelrorel.tariffs.PelroRelViewModel
import app.uorder.UOrderArguments
import app.uorder.tariffs
import app.uorder.orderType
import app.uorder.tripsInfo
import tariffs.displayName
import tariffs.execute
import pelrorel.tariffs.ShowTariffsSpinnerAction

class PelroRelFragment : Fragment(R.layout.fragment_unnumbered_parameters) {
    val binding by viewBinding(FragmentUnnumberedParametersBinding::bind)

    /**
     * Sets the description text from a string resource. The first flag toggles the train-type
     * container and the second toggles the station-selection container.
     */
    fun updateSections(titleRes: Int, needShowTextViewNameAndCode: Boolean, needShowTextViewType: Boolean) {
        binding.tvUnnumberedParametersDescription.setText(titleRes)
        binding.unnumberedTrainTypesContainer.root.isVisibleOrGone(needShowTextViewNameAndCode)
        binding.unnumberedStationSelectionContainer.root.isVisibleOrGone(needShowTextViewType)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs the setup once both the host activity and the fragment arguments are available
        FragmentUtils.withActivityAndArguments(this) { activity, arguments ->
            val args = UOrderArguments(arguments)
            val tariffs = args.tariffs
            val viewModel =
                ViewModelProviders.of(activity, ViewModelFactory(tariffs)).get(PelroRelViewModel::class.java)
            val orderType = args.orderType
            val trip = args.tripsInfo
            val canSelectMoreTickets = args.canSelectMoreTickets()
            binding.apply {
                unnumberedStationSelectionContainer.tvUnnumberedParametersStationHeader.setText(R.string.title_unnumbered_route)
                unnumberedStationSelectionContainer.spinnerRouteTariff.setOnClickListener { viewModel.onTariffSelectionClicked() }
                layoutContinue.btnContinue.setOnClickListener {
                    // The tariff below is read with !!, so navigating relies on the selected
                    // tariff being non-null whenever isDataValid returns true.
                    if (viewModel.isDataValid()) {
                        findNavController().navigate(
                            PelroRelFragmentDirections.actionPelroRelFragmentToCarSelectionNav(
                                orderType, viewModel.selectedTariff.value!!, viewModel.trainType, trip,
                                canSelectMoreTickets
                            )
                        )
                    } else {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.pelrorel_validation_message),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
                unnumberedParametersToolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
                // The subtitle fills the resource format with the departure station name, the
                // destination station name and the trip's short date.
                subTitle.text = root.context.getString(
                    R.string.unnumbered_parameters_toolbar_sub_title,
                    trip.departureStation.stationNameOrDefault(),
                    trip.destinationStation.stationNameOrDefault(),
                    trip.date.shortDate
                )
                unnumberedTrainTypesContainer.rbRegionalEconomyTrainType.setText(TrainType.REGIONAL_ECONOMY.displayName)
                unnumberedTrainTypesContainer.rbCityTrainType.setText(TrainType.CITY.displayName)
                // Maps the checked button id to a train type. Any other id, such as -1 when the
                // group is cleared, leaves the view model unchanged.
                unnumberedTrainTypesContainer.rgTrainType.setOnCheckedChangeListener { _, idRes ->
                    when (idRes) {
                        R.id.rb_city_train_type -> viewModel.changeTrainType(TrainType.CITY)
                        R.id.rb_regional_economy_train_type -> viewModel.changeTrainType(
                            TrainType.REGIONAL_ECONOMY
                        )
                        else -> Unit
                    }
                }
            }
            // On each tariff emission, the spinner shows the from and to station names joined
            // through the divided_with_dash string. A null tariff sets the text to null. The price
            // row is shown only while isDataValid is true.
            viewModel.selectedTariff.observe(viewLifecycleOwner, Observer { tariff ->
                binding.unnumberedStationSelectionContainer.spinnerRouteTariff.text = tariff?.let { getString(R.string.divided_with_dash, it.fromStationName, it.toStationName) }
                binding.layoutContinue.llUnnumberedTripsPrice.isVisibleOrGone(viewModel.isDataValid())
            })
            viewModel.tariffsSpinner.observe(viewLifecycleOwner, Observer(ShowTariffsSpinnerAction(this@PelroRelFragment)))
            // Loading starts after both observers are attached. The callback receives both the
            // fragment and the view model.
            viewModel.tariffsUseCase.execute(tariffs, PelroRelCallback(this@PelroRelFragment, viewModel))
        }
    }

    companion object
}
