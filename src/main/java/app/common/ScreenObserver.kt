/*
 * A single LiveData observer serves many screens, and the integer kind fixed at construction picks
 * the one branch of onChanged that this instance will ever run. Each branch casts the stored
 * target and the emitted value to the types it expects. It then pushes the value into views,
 * adapters, dialogs or scheduled work. The two constructor fields are the only state. If kind does
 * not match the real target or value types, the result is a ClassCastException at the first
 * emission, not at construction. Kinds 0 to 27 have their own branches, and every other number
 * falls through to the final map branch.
 */
package app.common

import app.railway.model.error
import app.railway.model.errorMessageId
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.k0_2
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import app.binding.ActionsBinding
import app.binding.ArchiveFiltrationBinding
import app.binding.CompartmentTypeBinding
import by.rw.client.databinding.LayoutCompartmentTypeBinding
import app.binding.OrderTrainInfoBinding
import by.rw.client.databinding.FragmentNumberOfPassengersBinding as PassengerCountFragmentBinding
import app.binding.RouteStationsBinding
import app.board.BoardAdapter
import app.board2.OnlineBoard
import app.board2.Rate
import app.carselection.PassengerAdapter
import app.codes.Gender
import app.content.model.PromotionItem
import datetime.DateParser
import app.dates.isSameDay
import app.fare.PassengerDataAdapter
import app.images.ImageLoader
import app.localization.LanguageUtils
import messages.SnackbarUtils
import app.passengers2.OrderPlacementMethod
import app.promotions.web.PromotionWebViewClient
import app.railway.model.Outcome
import app.railway.model.UserNotification
import app.scheduling.WorkScheduler
import seatselection.SeatsSelectionViewModel
import seatselection.CarriageInfoAdapter as TicketInfoAdapter
import app.snackbar.SnackbarHelper
import app.status.PaymentStatus
import app.timetable3.TimetableAdapter
import app.timetable3.TimetableViewModel2
import views.ViewUtils
import by.syvetia.railwayclient.Application
import by.syvetia.railwayclient.domain.model.Date
import by.syvetia.railwayclient.domain.model.entities.Station
import by.syvetia.railwayclient.domain.model.orders.user.OrderUserDetailedUnnumbered
import by.syvetia.railwayclient.presentation.board.BoardFragment
import by.syvetia.railwayclient.presentation.board.BoardTabFragment
import by.syvetia.railwayclient.presentation.carselection.cars.CarSelectionFragment
import by.syvetia.railwayclient.presentation.more.promotions.detailed.PromotionFragment
import by.syvetia.railwayclient.presentation.orderstab.orderdetails.BottomSheetOrderForActivationFragment
import by.syvetia.railwayclient.presentation.profile.favorites.FavoritesFragment
import by.syvetia.railwayclient.presentation.profile.passengers.AddEditPassengerActivity
import by.syvetia.railwayclient.presentation.search.routeselection.RouteSelectionFragment
import by.syvetia.railwayclient.presentation.search.stationselection.StationSelectionFragment
import by.syvetia.railwayclient.presentation.seatselection.ListSeatsSelectionFragment
import by.syvetia.railwayclient.presentation.seatselection.SchemeSeatsSelectionFragment
import by.syvetia.railwayclient.presentation.signup.RegistrationActivity
import by.syvetia.railwayclient.presentation.signup.RegistrationFinalDialog
import by.syvetia.railwayclient.presentation.tabs.TabsActivity
import by.syvetia.railwayclient.presentation.trainroute.TrainRouteFragment
import by.syvetia.railwayclient.presentation.trips.activation.ActivationAdapter
import by.syvetia.railwayclient.presentation.trips.activation.ActivationFragment
import by.syvetia.railwayclient.presentation.trips.activation.train.selection.TrainSelectionFragment
import by.syvetia.railwayclient.presentation.usernotification.UserNotificationDialog
import by.syvetia.railwayclient.utils.dialogs.InfoDialog
import by.rw.client.R

import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar

import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager

/**
 * Observer shared by several screens; [kind] selects which update is applied to [target].
 */
class ScreenObserver(@JvmField val target: Any, @JvmField val kind: Int) : Observer<Any?> {

    /**
     * The suppression covers the unchecked casts to parameterized list types in the seat and
     * station-list branches.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(other: Any?) {
        // The branch is chosen by kind alone and the emitted value is never inspected, so each
        // instance must be registered on a LiveData whose value type matches its kind.
        when (kind) {
            0 -> {
                val application = target as Application
                // The cast is to a non-null Boolean, so a null emission throws here instead of
                // being treated as offline.
                val isConnected = other as Boolean
                if (isConnected) {
                    // KEEP means a request is dropped while work under this unique name is still
                    // enqueued or running. A sequence of emissions such as true, false, true
                    // therefore queues at most one caching job at a time.
                    WorkManager.getInstance(application).enqueueUniqueWork(
                        "work_cache_favorite_routes",
                        ExistingWorkPolicy.KEEP, WorkScheduler.favoriteRoutesRequest
                    )
                }
            }

            1 -> {
                val fragment = target as BoardFragment
                val message = other as String
                val dialog = InfoDialog()
                dialog.titleOverrideEnabled = true
                dialog.titleOverride = null
                // Connectivity is checked again when the dialog is built. While offline, the fixed
                // no-connection label replaces the incoming message, and the message text is shown
                // only when the monitor reports a connection.
                dialog.info = if (!fragment.boardViewModel.monitor.isConnected()) {
                    fragment.getString(R.string.label_no_internet_connection)
                } else { // if we are online
                    message
                }
                dialog.showInfo(fragment.childFragmentManager)
            }

            2 -> {
                val fragment = target as BoardTabFragment
                val board = other as OnlineBoard
                val boardElements = board.boardElements
                // Each emission installs a new adapter built from the board's elements and the
                // fragment's current tab, instead of updating the existing adapter.
                fragment.binding.recyclerOnlineBoard.adapter = BoardAdapter(boardElements, fragment.tab)
                val generationDate = board.generationDate
                // The pattern gives a two-digit day, the full month name and 24-hour time. For
                // example, 5 March at 14:07 becomes "05 March, 14:07" in an English locale, and
                // the month name follows DateParser.locale().
                val formattedDate = SimpleDateFormat("dd MMMM, HH:mm", DateParser.locale()).format(generationDate)
                fragment.binding.textGenerationDate.text = formattedDate
            }

            3 -> {
                val fragment = target as CarSelectionFragment
                // The emitted value is ignored, so every emission shows the same fixed message.
                SnackbarUtils.make(
                    fragment.binding.clCarSelection,
                    R.string.message_unable_to_change_number_of_passengers, 0
                ).show()
            }

            4 -> {
                val binding = target as PassengerCountFragmentBinding
                // As in the car-selection branch, the emitted value is ignored and only the fixed
                // child-age message is shown.
                SnackbarUtils.make(binding.clNumberOfPassengers, R.string.message_child_age, 0).show()
            }

            5 -> {
                val fragment = target as PromotionFragment
                // A null promotion leaves the screen exactly as it was.
                val promotion = other as PromotionItem?
                if (promotion != null) {
                    fragment.binding.textTitle.text = promotion.name
                    val pictureUrl = promotion.detailPictureUrl
                    val binding = fragment.binding
                    // The image's visibility tracks whether a picture path exists, so a promotion
                    // without one hides the image view.
                    ViewUtils.setVisible(binding.imageDetailed, pictureUrl != null)
                    if (pictureUrl != null) {
                        // The promotion supplies only a relative path, which is appended to a
                        // fixed prefix string.
                        ImageLoader.load(
                            "https://media.example" + pictureUrl,
                            binding.imageDetailed
                        )
                    }
                    val detailText = promotion.detailText
                    // The detail text is loaded as HTML data with a null base URL, so relative
                    // references inside it are not resolved against any host.
                    fragment.binding.webViewPromotion.loadDataWithBaseURL(
                        null,
                        detailText,
                        "text/html", "utf-8", null
                    )
                    // A new client bound to this fragment is installed on each non-null emission.
                    fragment.binding.webViewPromotion.webViewClient = PromotionWebViewClient(fragment)
                }
            }

            6 -> {
                val binding = target as ArchiveFiltrationBinding
                val text = other as String
                binding.textFilterValue.text = text
            }

            7 -> {
                val fragment = target as BottomSheetOrderForActivationFragment
                // Any value that is not an unnumbered detailed order, including null, is silently
                // ignored.
                if (other != null && other is OrderUserDetailedUnnumbered) {
                    // binding title
                    (fragment.binding!!.textTitle as TextView).text =
                        fragment.getString(R.string.title_user_order, other.etsNum)
                    // displaying information about train
                    val details = fragment.binding!!.listItemOrderDetailsCommonUnnumbered as OrderTrainInfoBinding
                    // Each section of the shared details layout is made visible here, as it is
                    // filled.
                    ViewUtils.show(details.layoutRouteInfo)
                    // The route label joins the departure and arrival station names with the dash
                    // format resource. Both names are resolved with the same arguments as the
                    // station-name branch.
                    details.textRouteName.text = fragment.getString(
                        R.string.divided_with_dash,
                        LanguageUtils.stationNameOrDefault(other.departureInfo.station, null, 2),
                        LanguageUtils.stationNameOrDefault(other.arrivalInfo.station, null, 2)
                    )
                    // The first element of the result becomes the type label, and the second is
                    // used as a drawable resource id.
                    val routeType = k0_2.E(other.trainInfo.type)
                    details.textRouteType.text = routeType.first as CharSequence
                    details.imageRouteType.setImageResource((routeType.second as Number).toInt())
                    ViewUtils.show(details.layoutTripsToActivate)
                    // The format receives the trips still to activate and the total trip count,
                    // for example 3 and 10.
                    details.textTripsToActivate.text = fragment.getString(
                        R.string.text_trips_to_activate,
                        other.tripsToActivate,
                        other.tripCount
                    )
                    // displaying customer name
                    ViewUtils.show(details.layoutTariff)
                    // The tariff label is a string resource id derived from the passenger's
                    // tariff.
                    details.textTariff.setText(LanguageUtils.tariffTypeLabel(other.passenger.tariff))
                    ViewUtils.show(details.layoutPassengerInfo)
                    val passenger = other.passenger
                    details.textPassengerName.text =
                        fragment.getString(R.string.divided_with_space, passenger.lastName, passenger.firstName)
                    // The document and phone rows are hidden when their value is null, so a
                    // missing field never leaves the row visible.
                    val documentNumber = other.passenger.documentNumber
                    if (documentNumber != null) {
                        ViewUtils.show(details.textPassengerDocument)
                        details.textPassengerDocument.text = fragment.getString(
                            R.string.divided_with_colon,
                            other.passenger.documentType,
                            documentNumber
                        )
                    } else {
                        ViewUtils.hide(details.textPassengerDocument)
                    }
                    val phone = other.passenger.phone
                    if (phone != null) {
                        ViewUtils.show(details.textPassengerPhone)
                        details.textPassengerPhone.text = phone
                    } else {
                        ViewUtils.hide(details.textPassengerPhone)
                    }
                    // ordering info
                    val orderingInfo = details.layoutOrderingInfo
                    // A comma is appended after the formatted order number.
                    orderingInfo.textOrderNumber.text =
                        fragment.requireContext().getString(R.string.number_character, other.etsNum) + ","
                    orderingInfo.textOrderStatus.setText(other.status.displayName())
                    // Only FAILED payments use the error colour; every other status is drawn in
                    // black.
                    ViewUtils.setTextColorRes(
                        orderingInfo.textOrderStatus,
                        if (other.status == PaymentStatus.FAILED) R.color.errorColor else android.R.color.black
                    )
                    orderingInfo.textCreatedDate.text = fragment.requireContext()
                        .getString(R.string.created_in, DateParser.formatDate(other.createdDate))
                    // price and payment
                    val orderPrice = details.layoutOrderPrice
                    val cost = k0_2.o0(other.cost)
                    // compareTo is used here, not equals, because BigDecimal.equals also compares
                    // scale. A cost of 0.00 matches ZERO under compareTo but not under equals, so
                    // a free order gets the free label whatever its scale.
                    val paymentName = if (other.cost.compareTo(BigDecimal.ZERO) == 0) {
                        fragment.getString(R.string.payment_type_free)
                    } else {
                        // A missing payment system gives an empty payment name, not a null.
                        other.paymentSystem?.paymentName ?: ""
                    }
                    (orderPrice.textPrice as TextView).text = cost
                    (orderPrice.textPaidOn as TextView).text = fragment.context?.getString(
                        R.string.paid_on,
                        DateParser.formatDate(other.paymentDate),
                        paymentName
                    ) ?: ""
                }
            }

            8 -> {
                val adapter = target as PassengerDataAdapter
                val isOrderPlacingEnabled = other as Boolean
                // The current items are resubmitted unchanged, so the existing rows are bound
                // again under the new flag.
                adapter.isOrderPlacingEnabled = isOrderPlacingEnabled
                adapter.submitItems(adapter.currentItems())
            }

            9 -> {
                val fragment = target as FavoritesFragment
                val message = other as String
                val snackbar = SnackbarHelper.create(fragment.binding.coordinatorFavorites)
                // The style is applied before show, so the snackbar appears already styled.
                SnackbarHelper.setStyle(snackbar, 2)
                SnackbarHelper.show(snackbar, message)
            }

            10 -> {
                val activity = target as AddEditPassengerActivity
                // The pair's first element is the document type code stored on the passenger
                // model, and the second is the label shown in the field. Both must be non-null
                // strings, or the casts fail.
                val pair = other as Pair<*, *>
                val code = pair.first as String
                val label = pair.second as String
                activity.passenger.documentType = code
                activity.binding.editDocumentType.setText(label)
            }

            11 -> {
                val fragment = target as RouteSelectionFragment
                val date = other as Date?
                val dateField = fragment.binding.tvBackDateSelection
                // A null return date clears the field and passes visibility flags that are the
                // exact inverse of the dated case (true, true, false against false, false, true).
                if (date == null) {
                    fragment.setBackDateVisibility(true, true, false)
                    dateField.setText(null)
                } else {
                    fragment.setBackDateVisibility(false, false, true)
                    fragment.setDate(dateField, date)
                }
            }

            12 -> {
                val binding = target as RouteStationsBinding
                // A null station is accepted and passed on with a null fallback, using the same
                // arguments as the order-details route label.
                val station = other as Station?
                binding.textStation.text = LanguageUtils.stationNameOrDefault(station, null, 2)
            }

            13 -> {
                val fragment = target as StationSelectionFragment
                val message = other as String
                val dialog = InfoDialog()
                dialog.titleOverrideEnabled = true
                dialog.titleOverride = null
                dialog.info = message
                // This branch shows the dialog with a fixed tag through show, while the other
                // message branches call showInfo.
                dialog.show(fragment.childFragmentManager, "dialog_info")
            }

            14 -> {
                val adapter = target as ListSeatsSelectionFragment.SeatAdapter
                val seats = other as List<Nothing>
                // The emitted list is handed to the adapter as it is.
                adapter.submitSeats(seats)
            }

            15 -> {
                val binding = target as ActionsBinding
                val state = other as SeatsSelectionViewModel.ScreenState
                (binding.buttonAction as AppCompatButton).isEnabled = state.enabled
                (binding.buttonAction as AppCompatButton).setText(state.actionTitle)
                // A message takes priority over the hint. With a message, the hint is hidden.
                // Without one, the hint shows only when there is no ticket info. So message set
                // gives message only, no message with tickets hides both, and no message without
                // tickets shows the hint.
                val message = state.message
                if (message != null) {
                    (binding.textHint as TextView).visibility = View.GONE
                    (binding.textMessage as TextView).visibility = View.VISIBLE
                    (binding.textMessage as TextView).text = message
                } else {
                    (binding.textMessage as TextView).visibility = View.GONE
                    if (state.ticketInfo.isNotEmpty()) {
                        (binding.textHint as TextView).visibility = View.GONE
                    } else {
                        (binding.textHint as TextView).visibility = View.VISIBLE
                    }
                }
                // The ticket list's visibility depends only on ticket info, not on whether a
                // message is shown.
                if (state.ticketInfo.isNotEmpty()) {
                    (binding.recyclerTicketInfo as RecyclerView).visibility = View.VISIBLE
                    val adapter = (binding.recyclerTicketInfo as RecyclerView).adapter as TicketInfoAdapter
                    val ticketInfo = state.ticketInfo
                    // The adapter's own list is emptied and refilled in place, then fully
                    // invalidated, so every row is bound again.
                    val items = adapter.items
                    items.clear()
                    items.addAll(ticketInfo)
                    adapter.notifyDataSetChanged()
                } else {
                    (binding.recyclerTicketInfo as RecyclerView).visibility = View.GONE
                }
            }

            16 -> {
                val binding = target as LayoutCompartmentTypeBinding
                // A null gender hides the whole section. A non-null one checks the radio button
                // whose view id equals its code, so each code must match a button id inside the
                // group.
                val compartmentType = other as Gender?
                ViewUtils.setVisible(binding.compartmentTypeSection as LinearLayout, compartmentType != null)
                if (compartmentType != null) {
                    (binding.compartmentTypeRG as RadioGroup).check(compartmentType.code)
                }
            }

            // The message string from the view model is shown as it is.
            17 -> {
                val fragment = target as SchemeSeatsSelectionFragment
                val message = other as String
                SnackbarUtils.make(fragment.binding.coordinator, message, 0).show()
            }

            18 -> {
                val activity = target as RegistrationActivity
                val state = other as Outcome<*>
                // Success opens the final dialog, Pending shows progress, and both Progress and
                // Failure route a message to the registration error display.
                when (state) {
                    is Outcome.Success -> {
                        // The progress dialog is dismissed first. On Success the data must be the
                        // email string, or the cast fails.
                        activity.dismissProgressDialog()
                        val email = state.data as String
                        val registrationFinalDialog = RegistrationFinalDialog()
                        val bundle = Bundle()
                        // The email is passed under the "email" key, so the final dialog must read
                        // the same key.
                        bundle.putString("email", email)
                        registrationFinalDialog.arguments = bundle
                        registrationFinalDialog.show(activity.supportFragmentManager, "DIALOG_TAG")
                    }
                    is Outcome.Progress -> {
                        // In the Progress state the message comes from a string resource id, not
                        // from an exception.
                        val errorMessage = activity.getString(state.errorMessageId)
                        activity.showRegistrationError(errorMessage)
                    }
                    is Outcome.Pending -> {
                        activity.showProgressDialog()
                    }
                    is Outcome.Failure -> {
                        // The Failure branch shows the error's own message text.
                        activity.showRegistrationError(state.error.message)
                    }
                }
            }

            19 -> {
                val adapter = target as PassengerAdapter
                // The whole list is replaced and then fully invalidated, without diffing.
                val stations = other as List<Station>
                adapter.items = stations
                adapter.notifyDataSetChanged()
            }

            20 -> {
                val activity = target as TabsActivity
                val notification = other as UserNotification
                val dialog = UserNotificationDialog()
                val bundle = Bundle()
                // Each notification field goes under a fixed argument key, so the dialog must read
                // the same keys.
                bundle.putInt("ARG_NOTIFICATION_ID", notification.id)
                bundle.putString("ARG_SESSION_ID", notification.sessionId)
                bundle.putString("ARG_TITLE", notification.title)
                bundle.putString("ARG_TEXT", notification.text)
                dialog.arguments = bundle
                // The dialog is made non-cancelable, so back presses and outside touches do not
                // dismiss it.
                dialog.isCancelable = false
                dialog.show(activity.supportFragmentManager, UserNotificationDialog.TAG)
            }

            21 -> {
                val adapter = target as TimetableAdapter
                val rate = other as Rate
                // The rate's code serves as both the item currency label and the header title. The
                // full refresh makes every row pick up the new exchange rate.
                adapter.itemBinder.currencyLabel = rate.code
                adapter.itemBinder.exchangeRate = rate.rate
                adapter.headerBinder.title = rate.code
                adapter.notifyDataSetChanged()
            }

            22 -> {
                val viewModel = target as TimetableViewModel2
                // The first-load flag is set before the current timetable is replayed, so
                // onTimetableLoaded sees that flag. The emitted value itself is ignored. If no
                // timetable is loaded yet, only the flag changes.
                viewModel.isFirstLoad = true
                val data = viewModel.timetableLiveData
                val timetable = data.value
                if (timetable != null) {
                    viewModel.onTimetableLoaded(timetable)
                }
            }

            23 -> {
                val fragment = target as TrainRouteFragment
                val isFavorite = other as Boolean
                fragment.setFavoriteButtonActivated(isFavorite)
            }

            24 -> {
                val picker = target as NumberPicker
                val value = other as Int
                val maxValue = picker.maxValue
                // Values above the picker's maximum are clamped. For example, 9 with a maximum of
                // 6 shows 6.
                picker.value = minOf(value, maxValue)
            }

            25 -> {
                val adapter = target as ActivationAdapter
                val date = other as Calendar
                val selectedDate = adapter.selectedDate
                // selecting new day if it's not selected
                if (!date.isSameDay(selectedDate)) {
                    adapter.selectedDate = date
                    // A new day clears the train selection and collapses the train list before the
                    // full refresh.
                    adapter.trainsAdapter.selectItem(emptyList())
                    adapter.trainsExpanded = false
                    // updating layout
                    adapter.notifyDataSetChanged()
                }
            }

            26 -> {
                val fragment = target as ActivationFragment
                val message = other as String
                val dialog = InfoDialog()
                // This branch matches the board message branch, but with no connectivity check.
                dialog.info = message
                dialog.titleOverrideEnabled = true
                dialog.titleOverride = null
                dialog.showInfo(fragment.childFragmentManager)
            }

            27 -> {
                val fragment = target as TrainSelectionFragment
                val message = other as String
                val dialog = InfoDialog()
                dialog.info = message
                dialog.titleOverrideEnabled = true
                dialog.titleOverride = null
                // The fragment's listener and the repeat button text give this dialog a retry
                // action, which the other message dialogs lack.
                dialog.listener = fragment.infoDialogListener
                dialog.actionText = fragment.getString(R.string.button_dialog_repeat)
                dialog.showInfo(fragment.childFragmentManager)
            }

            else -> {
                // Every kind outside 0 to 27 reaches this branch. Each text view is enabled unless
                // its mapped method equals the selected one. With controls mapped to methods X and
                // Y and X selected, X's control is disabled and Y's is enabled. A null selection
                // disables only a control mapped to null.
                val controls = target as Map<*, *>
                val selectedPolicy = other as OrderPlacementMethod?
                for (entry in controls.entries) {
                    (entry.key as AppCompatTextView).isEnabled =
                        (entry.value as OrderPlacementMethod?) != selectedPolicy
                }
            }
        }
    }
}
