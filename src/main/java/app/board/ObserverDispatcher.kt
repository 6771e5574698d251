/*
 * Routes LiveData emissions to screen-specific UI updates. Each ObserverDispatcher is built with a
 * receiver and a case number, and onChanged casts both the receiver and the emitted value to the
 * types that case expects before acting. A wrong receiver or value type, or a null where the case
 * casts to a non-null type, throws at emission time, so the case number and receiver must agree.
 * Any case number outside 0 to 25 falls through to the TrainSelectionFragment handler. Apart from
 * its two fields, an instance keeps no state between calls.
 */
package app.board

import app.railway.model.error
import app.railway.model.errorMessageId
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import app.binding.ActionsBinding
import app.binding.ArchiveFiltrationBinding
import app.binding.FragmentSearchBinding
import by.rw.client.databinding.FragmentSeatsSelectionParametersBinding
import app.binding.RouteSelectionBinding
import direction.Direction
import views.hide
import views.setVisible
import views.show
import app.favorites.model.FavoritesState
import app.favorites.model.Train
import orders.ui.OrdersDiffCallback
import app.fare.PassengerDataAdapter
import app.promotions.PromotionsViewModel
import app.railway.model.LoadState
import app.railway.model.Outcome
import app.railway.model.LoadState.Status as State
import app.observers.PlaceRepeatOrder
import app.tabs.TabType
import app.timetable.sort.SortingPolicy
import app.timetable3.TimetableResultToItemsMapper
import app.timetable3.TimetableViewModel2
import app.di.AppComponent
import app.profile.ProfileViewModel
import uiutils.showText
import uiutils.snackbar
import app.utils.getLabel
import analytics.events.AnalyticsEvent
import booking.seats.PlacementLabel
import by.syvetia.railwayclient.Application
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem
import by.syvetia.railwayclient.presentation.board.AvailableStationSelectFragment
import by.syvetia.railwayclient.presentation.board.BoardFragment
import by.syvetia.railwayclient.presentation.more.promotions.PromotionsFragment
import by.syvetia.railwayclient.presentation.more.promotions.detailed.PromotionFragment
import by.syvetia.railwayclient.presentation.orderstab.archive.filtration.ArchiveFiltrationFragment
import by.syvetia.railwayclient.presentation.orderstab.tabsandpages.OrdersTabFragment
import by.syvetia.railwayclient.presentation.passengersdata.PassengersDataFragment
import by.syvetia.railwayclient.presentation.profile.edit.ProfileEditActivity
import by.syvetia.railwayclient.presentation.profile.favorites.trains.FavoritesTrainFragment
import by.syvetia.railwayclient.presentation.profile.passengers.AddEditPassengerActivity
import by.syvetia.railwayclient.presentation.search.routeselection.RouteSelectionFragment
import by.syvetia.railwayclient.presentation.seatselection.ParametersSeatsSelectionFragment
import by.syvetia.railwayclient.presentation.seatselection.SchemeSeatsSelectionFragment
import seatselection.SeatsSelectionViewModel
import seatselection.CarriageInfoAdapter as TicketInfoAdapter
import by.syvetia.railwayclient.presentation.signup.EmailActivity
import by.syvetia.railwayclient.presentation.signup.EmailFinalDialog
import by.syvetia.railwayclient.presentation.signup.LoginActivity
import by.syvetia.railwayclient.presentation.signup.RegistrationActivity
import by.syvetia.railwayclient.presentation.tabs.TabsActivity
import by.syvetia.railwayclient.presentation.trainroute.TrainRouteFragment
import by.syvetia.railwayclient.presentation.trips.activation.ActivationAdapter
import by.syvetia.railwayclient.presentation.trips.activation.ActivationFragment
import by.syvetia.railwayclient.presentation.trips.activation.train.selection.TrainSelectionFragment
import by.rw.client.R
import java.util.Calendar
import kotlin.reflect.KMutableProperty0

// One observer class shared by many screens; caseId selects the handler and target is its receiver.
class ObserverDispatcher(@JvmField val target: Any, @JvmField val caseId: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // caseId never changes after construction, so one instance runs the same branch on every
        // emission.
        when (caseId) {
            0 -> {
                val self = target as AvailableStationSelectFragment
                val value = value as List<BoardTimetableExtended>?
                with(AvailableStationSelectFragment) {
                    // A null list is ignored and any previous adapter stays in place. Each
                    // non-null list builds a fresh adapter over a mutable copy, and that adapter
                    // is also the list's item click listener.
                    if (value != null) {
                        val context = self.requireContext()
                        val binding = self.binding
                        val adapter = StationSearchAdapter(context, value.toMutableList(), self)
                        binding.stationList.setAdapter(adapter)
                        binding.stationList.setOnItemClickListener(adapter)
                    }
                }
            }
            1 -> {
                val self = target as BoardFragment
                val value = value as String?
                with(BoardFragment) {
                    // A non-null string goes to showText. Null instead shows the recycler view and
                    // hides the error message view.
                    value?.let { self.showText(it) } ?: self.binding.run {
                        recyclerView.show()
                        textViewErrorMessage.hide()
                    }
                }
            }
            2 -> {
                val self = target as PromotionsViewModel
                val value = value as Boolean
                with(PromotionsFragment) {
                    // True always loads. False loads only when promotions has no value yet, so
                    // false skips the request only when data is already present.
                    if (value) {
                        self.loadPromotions()
                    } else if (self.promotions.value == null) {
                        self.loadPromotions()
                    }
                }
            }
            3 -> {
                val self = target as PromotionFragment
                val value = value as Boolean
                with(PromotionFragment) {
                    self.binding.layoutLoadingPromotion.setVisible(value)
                }
            }
            4 -> {
                val self = target as ImageView
                val value = value as Boolean
                if (value) {
                    self.show()
                } else {
                    self.hide()
                }
            }
            5 -> {
                val self = target as PlaceRepeatOrder
                // The emitted Calendar, null included, is passed unchanged along with the order
                // that withOrderToRepeat hands to its callback.
                val value = value as Calendar?
                self.withOrderToRepeat { orderToRepeat ->
                    self.showOrderFromArchive(orderToRepeat, value) }
            }
            6 -> {
                val self = target as ArchiveFiltrationBinding
                val value = value as String?
                with(ArchiveFiltrationFragment) {
                    // A null string leaves the filter label empty.
                    self.textFilterValue.text = value
                }
            }
            7 -> {
                val self = target as OrdersTabFragment
                val value = value as FavoritesState
                with(OrdersTabFragment) {
                    val adapter = self.ordersAdapter
                    when {
                        // While loading is true and hasPetOrConditionerFilter is false, the
                        // emission is dropped and the list keeps its current state.
                        value.loading && !value.hasPetOrConditionerFilter -> Unit
                        else -> {
                            // The diff compares the adapter's old state with the new one before
                            // the assignment, and updates are dispatched only after it, because
                            // the dispatched notifications make the adapter rebind from its
                            // current state. Assigning first would diff the new state against
                            // itself.
                            val diffUtil = DiffUtil.calculateDiff(OrdersDiffCallback(adapter.state, value))
                            adapter.state = value
                            diffUtil.dispatchUpdatesTo(adapter)
                        }
                    }
                }
            }
            8 -> {
                val self = target as PassengerDataAdapter
                val value = value as Boolean
                with(PassengersDataFragment) {
                    self.showPassengerHint = value
                    // Only position 0 is rebound, so a row at any other position that reads
                    // showPassengerHint would not refresh.
                    self.notifyItemChanged(0)
                }
            }
            9 -> {
                val self = target as ProfileViewModel
                val value = value as Int?
                // 4 is the id of the "edit profile" menu item
                if (value == 4) {
                    self.analyticsManager.trackEvent(AnalyticsEvent.CLICKED_EDIT_PROFILE)
                    self.closeMenu()
                    val context = (Application.appComponent as AppComponent).context
                    // The activity is started from the application context held by appComponent,
                    // not from an activity. Android requires FLAG_ACTIVITY_NEW_TASK in that case.
                    context.startActivity(
                            Intent(context, ProfileEditActivity::class.java)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }
            }
            10 -> {
                val self = target as ProfileEditActivity
                // Success dismisses the progress dialog and closes the screen. Pending shows the
                // dialog. Progress turns its errorMessageId into a string error. Failure shows the
                // error's message. Null or any other outcome is ignored.
                val value = value as Outcome<*>?
                when (value) {
                    is Outcome.Success -> {
                        self.dismissProgressDialog()
                        self.finish()
                    }
                    is Outcome.Pending -> {
                        self.showProgressDialog()
                    }
                    is Outcome.Progress -> {
                        val stringLabel = self.getString(value.errorMessageId)
                        self.showError(stringLabel)
                    }
                    is Outcome.Failure -> {
                        self.showError(value.error.message)
                    }
                    else -> Unit
                }
            }
            11 -> {
                val self = target as FavoritesTrainFragment
                val value = value as List<Train>
                with(FavoritesTrainFragment) {
                    // The emitted list replaces the adapter's items. The generic cast is
                    // unchecked, so wrong element types surface only when the items are read.
                    self.adapter.run { updateItems(value) }
                }
            }
            12 -> {
                val self = target as AddEditPassengerActivity
                val value = value as Void?
                with(AddEditPassengerActivity) {
                    // The emission carries no data. Each one only clears the middle-name field.
                    self.binding.middleNameEdittext.setText("")
                }
            }
            13 -> {
                val self = target as RouteSelectionBinding
                val value = value as Boolean
                with(RouteSelectionFragment) {
                    // The search button is enabled exactly when the emitted flag is true.
                    self.searchButton.isEnabled = value
                }
            }
            14 -> {
                val self = target as TextView
                val value = value as String?
                with(ParametersSeatsSelectionFragment) {
                    self.run { text = value }
                }
            }
            15 -> {
                val self = target as FragmentSeatsSelectionParametersBinding
                val value = value as PlacementLabel
                with(ParametersSeatsSelectionFragment) {
                    // The hint text comes from the resource id held in PlacementLabel, converted
                    // by getLabel.
                    self.textHint.text = value.labelResId.getLabel()
                }
            }
            16 -> {
                val self = target as ActionsBinding
                val value = value as SeatsSelectionViewModel.ScreenState
                with(SchemeSeatsSelectionFragment) {
                    self.apply {
                        this.action.isEnabled = value.enabled
                        this.action.text = value.actionTitle
                        // A message takes priority: it is shown and the link warning is hidden.
                        // Without a message, the link warning appears only when ticketInfo is
                        // empty. For example, no message and an empty ticketInfo shows linkWarning
                        // and hides infoList, while no message with two entries hides both
                        // warnings and shows the list.
                        if (value.message != null) {
                            linkWarning.visibility = View.GONE
                            warning.visibility = View.VISIBLE
                            warning.text = value.message
                        } else {
                            warning.visibility = View.GONE
                            if (!value.ticketInfo.isEmpty()) {
                                linkWarning.visibility = View.GONE
                            } else {
                                linkWarning.visibility = View.VISIBLE
                            }
                        }
                        // The list's adapter must be a TicketInfoAdapter. It receives new data
                        // only when ticketInfo is non-empty; otherwise it keeps its old data while
                        // hidden.
                        if (!value.ticketInfo.isEmpty()) {
                            infoList.visibility = View.VISIBLE
                            (infoList.adapter as TicketInfoAdapter).updateData(value.ticketInfo)
                        } else infoList.visibility = View.GONE
                    }
                }
            }
            17 -> {
                val self = target as EmailActivity
                // Same outcome mapping as case 10, except that Success opens EmailFinalDialog
                // instead of finishing and errors go to an error dialog.
                val value = value as Outcome<*>?
                when (value) {
                    is Outcome.Success -> {
                        self.dismissProgressDialog()
                        EmailFinalDialog().show(self.supportFragmentManager, "DIALOG_TAG")
                    }
                    is Outcome.Pending -> {
                        self.showProgressDialog()
                    }
                    is Outcome.Progress -> {
                        val errorDescription = self.getString(value.errorMessageId)
                        self.showErrorDialog(errorDescription)
                    }
                    is Outcome.Failure -> {
                        self.showErrorDialog(value.error.message)
                    }
                    else -> Unit
                }
            }
            18 -> {
                val self = target as LoginActivity
                val value = value as Boolean
                with(LoginActivity) {
                    // Only true triggers navigation; false is ignored.
                    if (value) {
                        self.navigateByMode()
                    }
                }
            }
            19 -> {
                val self = target as RegistrationActivity
                // The cast is to a non-null String, so a null emission throws before reaching
                // showRegistrationError.
                val value = value as String
                with(RegistrationActivity) {
                    self.showRegistrationError(value)
                }
            }
            20 -> {
                // The receiver is a bound property reference. Each emission writes the new
                // Direction, null included, straight into that property.
                val self = target as KMutableProperty0<Direction?>
                val value = value as Direction?
                self.set(value)
            }
            21 -> {
                val self = target as TabsActivity
                val value = value as TabType
                with(TabsActivity) {
                    // The title comes from the resource id carried by the tab type.
                    self.setTitle(value.titleRes)
                }
            }
            22 -> {
                val self = target as TimetableViewModel2
                // Each new policy re-runs onTimetableLoaded on the current uiStateLiveData value
                // mapped through TimetableResultToItemsMapper. While that value is null, nothing
                // happens.
                val value = value as SortingPolicy?
                self.uiStateLiveData.value?.let {
                    self.onTimetableLoaded(it.map(TimetableResultToItemsMapper)) }
            }
            23 -> {
                val self = target as TrainRouteFragment
                val value = value as LoadState<Boolean>
                with(TrainRouteFragment) {
                    // ERROR shows the error's message, if any, in a snackbar. SUCCESS with true or
                    // false sets the favorite button to that value and reports the train as added
                    // or removed. SUCCESS with null data, and every other state, shows the generic
                    // something_went_wrong message without touching the button.
                    when (value.state) {
                        State.ERROR -> {
                            self.binding.coordinatorTrainRoute.snackbar().showText(value.error?.message)
                        }
                        State.SUCCESS -> {
                            when (value.data) {
                                true -> {
                                    val message = self.getString(R.string.train_added_to_favorites)
                                    self.setFavoriteButtonActivated(value.data)
                                    self.binding.coordinatorTrainRoute.snackbar().showText(message)
                                }
                                false -> {
                                    val message = self.getString(R.string.train_removed_from_favorites)
                                    self.setFavoriteButtonActivated(value.data)
                                    self.binding.coordinatorTrainRoute.snackbar().showText(message)
                                }
                                null -> {
                                    val message = self.getString(R.string.something_went_wrong)
                                    self.binding.coordinatorTrainRoute.snackbar().showText(message)
                                }
                            }
                        } else -> {
                            val message = self.getString(R.string.something_went_wrong)
                            self.binding.coordinatorTrainRoute.snackbar().showText(message)
                        }
                    }
                }
            }
            24 -> {
                val self = target as ActivationAdapter
                val value = value as TimetableItem?
                self.selectedTrain = value
                // notifyDataSetChanged rebinds every row, so both the newly and the previously
                // selected rows are redrawn against the new selectedTrain.
                self.notifyDataSetChanged()
            }
            25 -> {
                val self = target as ActivationFragment
                val value = value as Boolean
                with(ActivationFragment) {
                    // Only clickability follows the flag; the button's enabled state is left as it
                    // is.
                    self.binding.buttonActivate.isClickable = value
                }
            }
            else -> {
                val self = target as TrainSelectionFragment
                val value = value as Int
                with(TrainSelectionFragment) {
                    // The sign of the value decides the state. For example, -1 disables the
                    // continue button and shows the choose-train label, while 0 or any higher
                    // value enables it and shows the check-entered label.
                    if (value < 0) {
                        self.binding.apply {
                            buttonContinueActivation.isEnabled = false
                            labelChoose.text = self.getString(R.string.message_choose_train)
                        }
                    } else {
                        self.binding.apply {
                            buttonContinueActivation.isEnabled = true
                            labelChoose.text = self.getString(R.string.message_check_entered)
                        }
                    }
                }
            }
        }
    }
}
