package app.board

import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActionsBinding
import app.binding.CompartmentTypeBinding
import app.carselection.PassengerAdapter
import app.datesearch.SearchViewModel
import app.filter2.FilterList
import app.profile.ProfileViewModel
import by.rw.client.databinding.ActivityAddPassengerBinding
import by.rw.client.databinding.FragmentTrainRouteBinding
import by.syvetia.railwayclient.domain.model.Date
import by.syvetia.railwayclient.domain.model.PassengerItem
import by.syvetia.railwayclient.domain.model.orders.Order
import by.syvetia.railwayclient.presentation.profile.edit.ChangePasswordActivity
import by.syvetia.railwayclient.presentation.search.routeselection.RouteSelectionFragment
import com.google.android.material.snackbar.Snackbar
import datetime.DateParser
import search.RouteSearchAction
import uiutils.showText

// The members the board dispatchers (ObserverDispatcher, DispatchingObserver) read under the names
// of another version of their screens, given here by their twins.

/** The shown rows of the counter/station list adapter. */
internal var PassengerAdapter.items: List<Any?>
    get() = selected
    set(value) {
        selected = value
    }

/** The compartment type panel (the bound root layout) and its radio group. */
internal val CompartmentTypeBinding.compartmentTypeSection: Any get() = layout
internal val CompartmentTypeBinding.compartmentTypeRG: Any get() = compartmentTypeGroup

/** The passenger's country of citizenship (its code). */
internal var PassengerItem.countryCode: String?
    get() = country
    set(value) {
        country = value
    }

/** The citizenship input and the patronymic (middle name) input of the passenger form. */
internal val ActivityAddPassengerBinding.countryInput get() = passengerCitizenship
internal val ActivityAddPassengerBinding.middleNameEdittext get() = passengerPatronymic

/** The order block of the seat scheme screen (ActionsBinding.bindAction). */
internal val ActionsBinding.action get() = secondView as AppCompatButton
internal val ActionsBinding.warning get() = thirdView as TextView
internal val ActionsBinding.linkWarning get() = fourthView as TextView
internal val ActionsBinding.infoList get() = fifthView as RecyclerView

/** The train route screen's content, on which its messages are shown. */
internal val FragmentTrainRouteBinding.coordinatorTrainRoute get() = root

/** Shows the snackbar with [text]; no text shows an empty message. */
internal fun Snackbar.showText(text: String?) = showText(text.orEmpty() as CharSequence)

/** Whether the first row of the list is a placeholder (no orders shown yet). */
internal val FilterList.hasPetOrConditionerFilter: Boolean get() = hasPetOrConditionerFilter()

/** A placeholder-only list: [assigned] is its toggle state, [visible] shows all. */
internal fun FilterList(visible: Boolean, assigned: Boolean) = FilterList(showAll = visible, isAdded = assigned)

/** The departure of an order: its date and time. */
internal class OrderRoute(val departureDate: java.util.Date?, val departureTime: String?)

internal val Order.route get() = OrderRoute(departure.date, departure.time)

/** The moment of [date] at [time] ("H:m"), in milliseconds. */
internal fun DateParser.toMillis(date: java.util.Date?, time: String?): Long = addTimeToDate(date, time)

/** The search parameters as the route selection screen has them now. */
internal class SearchParams(val thereDate: Date?)

internal val SearchViewModel.searchParams get() = SearchParams(thereDate.value)

/** Starts the search of the route selection screen for the chosen stations and date. */
internal fun RouteSelectionFragment.onItemClicked(action: RouteSearchAction) {
    searchViewModel.findTimetable()
}

/** The change-password screen's wait dialog. */
internal fun ChangePasswordActivity.showLoading() = showProgressDialog()
internal fun ChangePasswordActivity.hideLoading() = dismissProgressDialog()

/** The archive filter's chosen station, as its value label. */
internal val app.binding.ArchiveFiltrationBinding.textFilterValue get() = textSelectedStationName

/** The route selection's find button. */
internal val app.binding.RouteSelectionBinding.searchButton get() = btnFindTimetable

/** The loaded timetable before sorting, the filter step on it, and the shown timetable. */
internal val app.timetable3.TimetableViewModel2.timetableState get() = initialStateLiveData

@Suppress("UNCHECKED_CAST")
internal fun app.timetable3.TimetableViewModel2.applyFilter(
    outcome: app.railway.model.Outcome<*>,
    filter: (List<by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem>) -> List<by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem>
) = applyToTimetable(outcome as app.railway.model.Outcome<app.timetable4.Timetable>, filter)

internal val app.timetable3.TimetableViewModel2.timetable get() = timetableLiveData

/** The reminder time read back from the settings: (hours, minutes). */
internal val app.reminder.ReminderViewModel.dateLiveData get() = timePickerValues

/**
 * The profile of this version keeps its entries as rows of the profile screen: there is no open
 * side menu to close before the edit screen starts, so nothing is left to do here.
 */
internal fun ProfileViewModel.closeMenu() = Unit
