/*
 * Explains why a train cannot be ordered and, for a train that still has numbered seats, offers to
 * continue. newInstance packs the date, timetable item and car type position into the arguments;
 * onViewCreated reads them back, builds a dialog-scoped TimetableViewModel over the
 * activity-scoped CarSelectionViewModel, and picks the buttons and text formatter from the item's
 * flags.
 */
package by.syvetia.railwayclient.presentation.timetable.dialogs.timetable

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import by.rw.client.databinding.DialogUnavailableTrainBinding
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem
import by.syvetia.railwayclient.presentation.obrorel.DirectionBackedDate
import by.kirich1409.viewbindingdelegate.viewBinding
import by.rw.client.R
import carselection.CarSelectionViewModel
import carselection.CarSelectionViewModelFactory
import com.google.gson.internal.FragmentUtils
import androidx.appcompat.app.AppCompatDialog
import app.timetable5.BorderlineStationFormatter
import app.timetable5.TimetableViewModel
import app.timetable5.TimetableViewModelFactory
import app.timetable5.UnavailableTrainFormatter
import views.setVisible

/**
 * Displays a dialog, when a train cannot be ordered
 */
class UnavailableTrainDialog : DialogFragment(R.layout.dialog_unavailable_train) {
    /**
     * Binds lazily to the view inflated from the layout passed to the constructor, so it is usable
     * from onViewCreated onward.
     */
    private val binding by viewBinding(DialogUnavailableTrainBinding::bind)

    companion object {

        // The keys written here must match those read in onViewCreated.
        fun newInstance(date: DirectionBackedDate, item: TimetableItem, carTypePosition: Int): DialogFragment =
            UnavailableTrainDialog().apply {
                arguments = Bundle().apply {
                    putParcelable("DIRECTION_BACKED_DATE", date)
                    putParcelable("TIMETABLE_ITEM", item)
                    putInt("CAR_TYPE_POSITION", carTypePosition)
                }
            }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Theme 0 lets the context's theme choose the dialog style; the content comes from the
        // fragment's layout view.
        return AppCompatDialog(requireContext(), 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            FragmentUtils.withArguments(this) { args ->
                val date = args.getParcelable<DirectionBackedDate>("DIRECTION_BACKED_DATE")
                // The double-bang throws a NullPointerException if the item was not packed in.
                val item: TimetableItem = args.getParcelable("TIMETABLE_ITEM")!!
                val carTypePosition = args.getInt("CAR_TYPE_POSITION")
                // True only when the first place is not free, the train has not left and seats are
                // free; for example false, false, true gives the yes/no buttons and the car scheme
                // link, and any other combination shows just OK.
                val isNumbered = !item.isFirstPlaceFree && !item.isLeft && item.hasFreeSeats
                val activity = requireActivity()
                // Scoped to the activity, so the timetable view model continues car selection on
                // the instance other screens share.
                val carSelectionViewModel = ViewModelProvider(activity, CarSelectionViewModelFactory())
                    .get(CarSelectionViewModel::class.java)
                // Scoped to this dialog, so the factory's arguments are used only when the view
                // model is first created here; a missing date throws at date!!.
                val timetableViewModel = ViewModelProvider(
                    this@UnavailableTrainDialog,
                    TimetableViewModelFactory(date!!, item, carTypePosition, carSelectionViewModel)
                ).get(TimetableViewModel::class.java)
                with(binding) {
                    // Exactly one of the yes/no container and the OK button is visible.
                    llButtonsContainer.setVisible(isNumbered)
                    buttonOk.setVisible(isNumbered.not())
                    buttonOk.setOnClickListener {
                        dismiss()
                    }
                    buttonNo.setOnClickListener {
                        dismiss()
                    }
                    buttonYes.setOnClickListener {
                        // Continuing runs before dismiss, while the activity is still reachable.
                        timetableViewModel.onContinueClick(requireActivity())
                        dismiss()
                    }
                }
                // If either end station is borderline, the borderline wording is used.
                val formatter = if (item.isFromStationBorderline || item.isToStationBorderline) {
                    BorderlineStationFormatter()
                } else {
                    UnavailableTrainFormatter()
                }
                with(binding) {
                    formatter.bindTitle(textTitle)
                    formatter.bindMessage(textInfo)
                    tvViewCarScheme.setVisible(isNumbered)
                }
            }
        }
    }
