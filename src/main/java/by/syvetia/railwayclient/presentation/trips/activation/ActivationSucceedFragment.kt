/*
 * Shows the result of a successful activation: route name, trip date, a train info block chosen by
 * trip type, and the passenger's name, document, phone and tariff. The trip type comes from an
 * argument ordinal. Route name and date are observed as LiveData, while train type, the timetable
 * item and the passenger are read once. The back button pops the parent back stack.
 */
package by.syvetia.railwayclient.presentation.trips.activation

import by.rw.client.databinding.FragmentTripActivationSucceedBinding
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem
import by.syvetia.railwayclient.domain.model.orders.DetailedUnnumbered.Passenger
import by.kirich1409.viewbindingdelegate.viewBinding
import by.rw.client.R
import extensions.makeGone
import extensions.makeVisible
import app.localization.LanguageUtils
import app.types2.SearchCategory
import java.text.DateFormat
import activation.dialogLiveData
import activation.getTimetable

class ActivationSucceedFragment : AbstractActivationFragment(R.layout.fragment_trip_activation_succeed) {

    private val binding: FragmentTripActivationSucceedBinding by viewBinding(FragmentTripActivationSucceedBinding::bind)

    /**
     * DATE is only a default until onViewModelReady reads the argument.
     */
    private var tripType: SearchCategory =
        SearchCategory.DATE

    override fun onViewModelReady() {
        // The argument holds a SearchCategory ordinal. getInt returns 0 when the key is missing,
        // giving the first constant, and an index past the last constant throws.
        tripType = SearchCategory.values()[requireArguments().getInt("activated_trip_type")]
        val viewBinding = binding.layoutRouteInfoUnnumbered
        getViewModel().dialogLiveData.observe(viewLifecycleOwner) { viewBinding.textRouteName.text = it }
        getViewModel().selectedDate.observe(viewLifecycleOwner) {
            viewBinding.textTripDate.text = DateFormat.getDateInstance().format(it.time)
        }
        val trainType = getViewModel().trainType
        // This is a snapshot of the current value rather than an observation, so if no timetable
        // is loaded yet, the train number and route name are set to null.
        val timetableItem = getViewModel().getTimetable().value as TimetableItem?
        val routeInfo = binding.layoutRouteInfoUnnumbered
        // The shown train info block depends on the activated trip type
        when (tripType.ordinal) {
            // For ordinal 0, only the short block is made visible, with the train type icon and
            // title.
            0 -> {
                routeInfo.layoutTrainInfoShort.makeVisible()
                routeInfo.imageTrainTypeShort.setImageResource(trainType.iconRes)
                routeInfo.textTrainTypeShort.text = trainType.title()
            }
            // For ordinal 1, the full block is shown, with the train number and route name taken
            // from the timetable item.
            1 -> {
                routeInfo.layoutTrainInfo.root.makeVisible()
                routeInfo.layoutTrainInfo.labelTrainNumber.makeVisible()
                routeInfo.layoutTrainInfo.imageTrainType.setImageResource(trainType.iconRes)
                routeInfo.layoutTrainInfo.textTrainType.text = trainType.title()
                routeInfo.layoutTrainInfo.textTrainNumber.text = timetableItem?.trainNumber
                routeInfo.layoutTrainInfo.textRouteName.text = timetableItem?.routeName
            }
            // For ordinal 2, no train block is made visible.
            2 -> Unit
            else -> throw NoWhenBranchMatchedException()
        }
        setPassengerInfo(getViewModel().passenger)
        binding.buttonBackToDetails.setOnClickListener { parentFragmentManager.popBackStack() }
    }

    private fun setPassengerInfo(passenger: Passenger) {
        with(binding) {
            // The name is shown last name first, then first name.
            textPassengerName.text = getString(R.string.divided_with_space, passenger.lastName, passenger.firstName)
            // The document line is hidden when the number is null; the document type itself is not
            // checked.
            if (passenger.documentNumber != null) {
                textPassengerDocument.makeVisible()
                textPassengerDocument.text =
                    getString(R.string.divided_with_colon, passenger.documentType, passenger.documentNumber)
            } else {
                textPassengerDocument.makeGone()
            }
            // The phone line is hidden when no phone is set.
            if (passenger.phone != null) {
                textPassengerPhone.makeVisible()
                textPassengerPhone.text = passenger.phone
            } else {
                textPassengerPhone.makeGone()
            }
            // The tariff value is turned into a localized label by LanguageUtils before it is
            // formatted into the string.
            textTariff.text = getString(R.string.text_tariff_name, LanguageUtils.tariffTypeLabel(passenger.tariff))
        }
    }

    companion object
}
