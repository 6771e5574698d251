/*
 * Routes LiveData updates to many different screens, adapters, bindings and view models. Each
 * DispatchingObserver holds a target and an integer kind, and onChanged uses kind to choose a
 * branch that casts both the target and the incoming value to the types that branch expects before
 * applying the value. The code creating an observer must pair each kind with a matching target and
 * value type, because the casts are unchecked and a mismatch throws. Branches update views,
 * replace adapter contents, show or dismiss dialogs, publish to LiveData, start Rx loads whose
 * disposables go to the target, or register further observers. All instances share the file-level
 * lastShiftedDate, which kind 9 uses to remember the last departure date it shifted.
 */
package app.board

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import by.syvetia.railwayclient.domain.model.Date
import by.syvetia.railwayclient.domain.model.entities.Station
import by.syvetia.railwayclient.domain.model.orders.user.OrderUserDetailedUnnumbered
import by.syvetia.railwayclient.presentation.board.BoardFragment
import by.syvetia.railwayclient.presentation.carselection.passengers.NumberOfPassengers
import by.syvetia.railwayclient.presentation.more.guide.GuideFragment
import app.content.model.text
import app.content.model.EMPTY
import app.railway.model.error
import app.railway.model.errorMessageId
import by.syvetia.railwayclient.presentation.more.promotions.PromotionsFragment
import by.syvetia.railwayclient.presentation.orderstab.archive.filtration.ArchiveFiltrationFragment
import by.syvetia.railwayclient.presentation.orderstab.orderdetails.OrderDetailsFragment
import by.syvetia.railwayclient.presentation.passengersdata.PassengersDataFragment
import by.syvetia.railwayclient.presentation.profile.edit.ChangePasswordActivity
import by.syvetia.railwayclient.presentation.profile.edit.ChangePasswordFinalDialog
import by.syvetia.railwayclient.presentation.profile.favorites.FavoritesFragment
import by.syvetia.railwayclient.presentation.profile.favorites.routes.FavoritesRouteFragment
import by.syvetia.railwayclient.presentation.profile.passengers.AddEditPassengerActivity
import by.syvetia.railwayclient.presentation.search.routeselection.RouteSelectionFragment
import by.syvetia.railwayclient.presentation.seatselection.ListSeatsSelectionFragment
import by.syvetia.railwayclient.presentation.seatselection.SchemeSeatsSelectionFragment
import by.syvetia.railwayclient.presentation.signup.LoginActivity
import by.syvetia.railwayclient.presentation.signup.RegistrationActivity
import by.syvetia.railwayclient.presentation.stationsearch.StationSearchFragment
import by.syvetia.railwayclient.presentation.tabs.TabsActivity
import by.syvetia.railwayclient.presentation.trip.reminder.BottomSheetTripReminderFragment
import by.syvetia.railwayclient.presentation.trips.activation.train.selection.TrainSelectionFragment
import by.syvetia.railwayclient.presentation.upassengersdata.dialogs.ErrorDialog
import by.syvetia.railwayclient.utils.ProgressDialog
import by.syvetia.railwayclient.utils.dialogs.InfoDialog
import by.rw.client.R

import actions.OrderActionObserver
import app.carselection.PassengerAdapter
import callbacks.ResultConsumer
import app.carselection.routing.CarSelectionViewModel
import databinding.ActivationBinding
import app.binding.CompartmentTypeBinding
import by.rw.client.databinding.MessaggingFragmentBinding as MessagingBinding
import datetime.DateParser
import datetime.DateUtils
import app.livedata.EventObserver
import app.filtration.FiltrationChange
import app.filtration.SwitchObserver
import app.filter2.ArchiveFilterConfig
import filters.FilterChecks
import app.filter2.FilterList
import app.filter2.FilterValue
import filtration.FilterValueHolder
import extensions.getStationName
import app.content.model.GuideItem
import guide.GuideWebViewClient
import loading.LoadStateConsumer
import app.logging.Logger
import app.messages2.MessageListAdapter as MessageAdapter
import app.messages2.MessageDiffCallback
import app.message.MessageItem as Message
import app.order.model.ResultObserver
import app.orders.details.ElectronicRegistrationInfoObserver
import app.orders.details.ElectronicRegistrationObserver
import app.orders.details.OrderDetailsAdapter
import app.orders.details.OrderDetailsAdapter2
import app.orders.details.OrderDetailsCallback
import app.orders.details.OrderDetailsInfoListener
import app.orders.details.OrderDetailsObserver
import app.observers.OrdersViewModel
import orders.DetailedNumberedOrder
import orders.OrderBase
import orders.OrderTab
import app.status.PaymentStatus
import pickers.SelectionObserver
import reminder.ReminderHoursListener
import repository.FilterResponseMapper
import repository.LoadStateMapper
import search.RouteSearchAction
import signup.RegistrationModes
import app.timetable.sort.SortingPolicy
import app.railway.model.LoadState
import app.railway.model.Outcome
import app.basket.unnumbered.DispatchingRunnable
import app.timetable3.TimetableAdapter
import timetable.TimetableMerger
import app.timetable3.TimetableViewModel2
import order.HasOrderRegistration
import app.codes.Gender as CompartmentType
import app.codes.ToggleKind
import ui.FontSizeUtils
import util.EnumCodes
import views.ViewUtils
import watchers.TargetObserver

import java.lang.ref.WeakReference
import java.util.Calendar

import kotlin.reflect.KMutableProperty0

/**
 * Weak reference to the last Date object whose time kind 9 shifted. Kind 9 compares it by
 * identity, so the same Date instance is not shifted a second time when the same order is
 * delivered again. The weak reference does not keep that date alive once the order is gone.
 */
private var lastShiftedDate: WeakReference<Any>? = null

/**
 * The kind passed here must match the target's type: kinds 0 to 28 each have their own branch, and
 * any other kind falls into the final else branch, which expects a TrainSelectionFragment and a
 * Boolean.
 */
class DispatchingObserver(val target: Any, val kind: Int): Observer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        // Each branch casts without checking. A null value cast to a non-null type, as in kinds 0,
        // 7 and 13, throws instead of being ignored.
        when (kind) {
            0 -> {
                val b1 = target
                val casted = value as Station
                b1 as BoardFragment
                // Shows the selected station's name, produced by the getStationName extension, in
                // the board fragment's label.
                b1.binding.textSelectedStation.text = casted.getStationName()
            }
            1 -> {
                val b1 = target
                val casted = value as Int?
                b1 as CarSelectionViewModel
                // Only the exact value 4 logs the verified message. A null value or any other
                // number logs the other message.
                if (casted == 4) {
                    Logger.debug(b1, "Pseudo authorization token has been verified")
                } else {
                    Logger.debug(b1, "No pseudo authorization token")
                }
            }
            2 -> {
                val b1 = target
                val casted = value as Map<*, *>?
                (b1 as KMutableProperty0<Map<*, *>?>).set(casted)
            }
            3 -> {
                val b1 = target
                // Turns the map into key/value pairs and keeps only passengers whose entry is
                // visible. For example, {1: visible, 2: hidden} becomes [(1, visible)]. A null
                // entry in the map throws at the !! operator.
                val casted = (value as Map<Int, NumberOfPassengers?>)
                    .map { entry -> entry.key to entry.value }
                    .toList()
                    .filter { it.second!!.isVisible }
                b1 as PassengerAdapter
                b1.items = casted
                // The whole list is replaced, so the adapter redraws everything instead of
                // applying a diff.
                b1.notifyDataSetChanged()
            }
            4 -> {
                val b1 = target
                val casted = value as MutableList<Message>
                b1 as MessagingBinding

                // With an empty list, only the visibility changes. The adapter keeps its previous
                // items until the next non-empty delivery.
                if (casted.isEmpty()) {
                    ViewUtils.hide(b1.recycler)
                    ViewUtils.show(b1.emptyView)
                } else {
                    ViewUtils.hide(b1.emptyView)
                    ViewUtils.show(b1.recycler)

                    val messageAdapter = (b1.recycler.adapter as MessageAdapter)
                    // The diff must be computed before the items are cleared, because the callback
                    // reads the adapter's current item list. Clearing first would compare an empty
                    // list with the new one. After that, the same list is refilled in place, and
                    // the computed changes are dispatched to the adapter.
                    val difference = DiffUtil.calculateDiff(MessageDiffCallback(messageAdapter.items, casted))
                    messageAdapter.items.clear()
                    messageAdapter.items.addAll(casted)
                    difference.dispatchUpdatesTo(messageAdapter)
                }
            }
            5 -> {
                val b1 = target
                val casted = value as GuideItem
                b1 as GuideFragment
                // The title is replaced only when the item's text is not blank. Otherwise the
                // previous title stays.
                with(casted.text) {
                    if (isNotBlank())
                        b1.binding.guideTitle.text = this
                }
                // Element items show their HTML detail text in the web view. The single EMPTY item
                // shows its text in an info dialog. Every other item switches back to the section
                // list and hands the whole item to the adapter.
                when(casted) {
                    is GuideItem.Element -> {
                        with(b1.binding) {
                            ViewUtils.show(layoutLoadedElement)

                            val appBar = layoutLoadedSection.root
                            ViewUtils.hide(appBar)

                            // Zoom controls and JavaScript are enabled on the web view's settings
                            // before the HTML is loaded.
                            with(webViewGuideElement.settings) {
                                setSupportZoom(true)
                                builtInZoomControls = true
                                javaScriptEnabled = true
                            }

                            with(webViewGuideElement) {
                                // Loads the detail text as UTF-8 HTML, with no base URL and no
                                // history URL.
                                loadDataWithBaseURL(
                                    null,
                                    casted.detailText,
                                    "text/html",
                                    "utf-8",
                                    null
                                )
                                webViewClient = GuideWebViewClient(b1)
                            }

                        }
                    }
                    GuideItem.EmptyItem.EMPTY -> {
                        b1.showInfoDialog(casted.text)
                    }
                    else -> {
                        ViewUtils.hide(b1.binding.layoutLoadedElement)
                        ViewUtils.show(b1.binding.layoutLoadedSection.root)
                        // The adapter's state is set to the whole item, and the full list is
                        // redrawn.
                        with(b1.adapter) {
                            state = casted
                            notifyDataSetChanged()
                        }
                    }
                }
            }
            6 -> {
                val b1 = target
                val casted = value as String?
                b1 as PromotionsFragment
                Toast.makeText(b1.requireContext(), casted, Toast.LENGTH_SHORT).show()
            }
            7 -> {
                val b1 = target
                val casted = value as Boolean
                b1 as ArchiveFiltrationFragment

                with(b1.binding) {
                    // True shows the progress indicator and empties the result count. False only
                    // hides the progress indicator and leaves the count as it is.
                    if (casted) {
                        ViewUtils.show(progressFiltering)
                        resultCount.setText("")
                    } else {
                        ViewUtils.hide(progressFiltering)
                    }
                }
            }
            8 -> {
                val b1 = target
                val casted = value as ArchiveFilterConfig
                b1 as FilterValueHolder

                // Null minimum or maximum dates stay null. Non-null dates are formatted as short
                // dates for the two text holders.
                b1.departureDateFromText.setValue(casted.departureDateMin?.let(DateUtils::formatShortDate))
                b1.departureDateToText.setValue(casted.departureDateMax?.let(DateUtils::formatShortDate))
                // A non-blank arrival code starts a station lookup on the io scheduler and
                // delivers the result on the main thread to the target's observer and consumer.
                // The subscription is stored in the target's disposables. A null or blank code
                // sets the station name to an empty string.
                casted.arrivalStationCode?.takeIf { code -> !code.isBlank() }?.let { code ->
                    val text = b1.stationsSource.repository.stations().findByCode(code)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(ResultObserver(b1, 6), ResultConsumer(b1, 10))
                    b1.disposables.add(text)
                } ?: run {
                    b1.stationName.setValue("")
                }

                // The filter check below reads the holder's current filterConfig, not the config
                // passed in as the value.
                val repository = b1.ordersRepository
                val cfg = b1.filterConfig.requireValue()
                // without dates the station check alone decides whether values are loaded
                val hasFilter = if (cfg.departureDateMin == null && cfg.departureDateMax == null)
                    cfg.arrivalStationCode?.let(FilterChecks.STATION_CODE) as Boolean? ?: false
                else
                    true

                // Example: if both dates are null and the arrival code is null, hasFilter is
                // false. No request is made, and a single SUCCESS state carrying UnknownValue is
                // emitted.
                val loadList = if (hasFilter) {
                    // With a filter, a LOADING state is emitted first. The mapped repository
                    // result follows it through concat, so consumers always see loading before the
                    // result.
                    val first = io.reactivex.internal.operators.single.SingleJust(LoadState<FilterValue>(LoadState.Status.LOADING))
                    // The current time is used as the upper bound of the date window, and
                    // minDepartureDate derives the lower bound from it.
                    val departureDateMax = Calendar.getInstance()
                    val response = repository.loadFilterValues(cfg, DateUtils.minDepartureDate(departureDateMax), departureDateMax)
                    val mapped = io.reactivex.internal.operators.single.SingleMap(response, FilterResponseMapper.TO_VALUE)
                    io.reactivex.Single.concat(first, io.reactivex.internal.operators.single.SingleMap(mapped, LoadStateMapper.TO_STATE))
                } else io.reactivex.internal.operators.flowable.FlowableJust(LoadState(LoadState.Status.SUCCESS, FilterValue.UnknownValue))

                // Every emitted state goes to the target's load-state consumer. The subscription
                // requests all items, and its disposable is stored alongside the station lookup.
                val text = loadList.subscribe(LoadStateConsumer(b1, 6), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE)
                b1.disposables.add(text)

            }
            9 -> {
                val b1 = target
                val casted = value as OrderBase?
                b1 as OrderDetailsFragment

                // A null order changes nothing on the screen.
                casted?.let { order ->
                    b1.binding.toolbarOrderDetails.apply {
                        // The title number depends on the order type: expressNum for numbered
                        // orders and etsNum for unnumbered ones. Any other order type leaves the
                        // title unchanged.
                        if (order is DetailedNumberedOrder) b1.binding.toolbarTitle.text = b1.getString(
                            R.string.title_user_order,
                            order.expressNum
                        )
                        else if (order is OrderUserDetailedUnnumbered) b1.binding.toolbarTitle.text =
                            b1.getString(R.string.title_user_order, order.etsNum)
                    }

                    val content = b1.binding.coordinatorOrderDetails

                    // Сохранение позиции прокрутки
                    val listState = content.recycler.layoutManager?.onSaveInstanceState()
                    // The list's scroll state is captured above before the adapter is swapped, so
                    // it can be restored afterwards.
                    val list = content.recycler

                    val adapter: RecyclerView.Adapter<*>? =
                        if (order is DetailedNumberedOrder) {
                            val viewModel = b1.ordersViewModel
                            // the departure date is shifted by the view model's time offset
                            order.trip.departureDate?.takeIf { it !== lastShiftedDate?.get() }?.let { date ->
                                val time = date.time
                                // The Date is changed in place, so the order object itself now
                                // carries the shifted time. For example, a time of 1000 ms with an
                                // offset of 3600000 ms becomes 3601000 ms. Storing the instance in
                                // lastShiftedDate stops the same Date from being shifted again.
                                date.time = viewModel.timeProvider.offsetMillis() + time
                                lastShiftedDate = WeakReference(date)
                            }
                            // Numbered orders get the full adapter, and every click stream it
                            // exposes is wired back to the order details fragment.
                            val orderDetailsAdapter = OrderDetailsAdapter(
                                order,
                                b1.ordersViewModel.displaySettings
                            )

                            with (orderDetailsAdapter) {
                                onRegistrationClick.listen(ElectronicRegistrationObserver(b1, 0))
                                onTicketClick.listen(OrderDetailsCallback(b1, 1))
                                onOrderAction.listen(OrderActionObserver(b1, order, 2))
                                onRegistrationInfoClick.listen(ElectronicRegistrationInfoObserver(b1, 1))
                                onResultClick.listen(ResultConsumer(b1, 11))
                                // a cancelled registration: the view model's refreshEvent shows its dialog
                                onDetailsClick.listen(OrderDetailsCallback(b1, 2))
                                onPassengerClick.listen(OrderDetailsObserver(b1, 1))
                            }
                            orderDetailsAdapter

                        } else if (order is OrderUserDetailedUnnumbered) {
                            // Unnumbered orders get the second adapter, which also receives the
                            // selected tab's position. Only ticket, passenger and
                            // registration-info clicks are wired for it.
                            val ordersDetails2Adapter =
                                OrderDetailsAdapter2(
                                    order,
                                    b1.ordersViewModel.displaySettings,
                                    b1.ordersViewModel.selectedTab.position()
                                )

                            with (ordersDetails2Adapter) {
                                onTicketClick.listen(OrderDetailsCallback(b1, 0))
                                onPassengerClick.listen(OrderDetailsObserver(b1, 0))
                                onRegistrationInfoClick.listen(ElectronicRegistrationInfoObserver(b1, 0))
                            }
                            ordersDetails2Adapter

                        } else {
                            // For any other order type, a warning is logged and the list's adapter
                            // is set to null, which empties the list.
                            Logger.warn(content, "Can't find appropriate adapter")
                            null
                        }

                    list.adapter = adapter
                    // Restores the captured scroll position on the new adapter. If there is no
                    // layout manager, nothing is saved or restored.
                    content.recycler.layoutManager?.onRestoreInstanceState(listState)

                    // Shows the refund dialog, with a listener, only when the status is R and the
                    // order is not already on the RETURNED tab. This check runs on every delivery
                    // that meets both conditions.
                    if (order.status == PaymentStatus.R) {
                        if (order.orderType != OrderTab.RETURNED) {
                            InfoDialog().apply {
                                title = b1.getString(R.string.refund_completed)
                                message = b1.getString(R.string.order_moved_to_returned)
                                listener = OrderDetailsInfoListener(b1)
                            }.showInfo(b1.childFragmentManager)
                        }
                    }

                    if (order is HasOrderRegistration) {
                        if (order.registration.status == ToggleKind.R) {
                            // The registrationDialogShown flag limits this dialog to once per
                            // fragment instance. The delayed runnable below is still posted on
                            // every delivery with this registration status.
                            if (!b1.registrationDialogShown) {
                                InfoDialog().apply {
                                    title = b1.getString(R.string.header_electronic_registration)
                                    message = b1.getString(R.string.message_loaded_indeterminate_order)
                                }.showInfo(b1.childFragmentManager)
                                b1.registrationDialogShown = true
                            }
                            // Runs the follow-up action on the fragment's handler 4000 ms later.
                            b1.handler.postDelayed(DispatchingRunnable(b1, 2), 4000L)
                        }
                    }
                }
            }
            10 -> {
                val b1 = target
                val casted = value as Boolean
                b1 as OrdersViewModel

                // Publishes a visible filter list whose assigned flag is the delivered Boolean.
                b1.filterState.setValue(FilterList(visible = true, assigned = casted))
            }
            11 -> {
                val b1 = target
                // The value itself is ignored. Any emission shows the order-placing error dialog
                // through the activity's fragment manager.
                val ignored = value as Unit?
                b1 as PassengersDataFragment

                ErrorDialog.newInstance(
                    R.string.order_placing_error,
                    b1.resources.getString(R.string.country_or_birthday_is_empty)
                ).show(b1.requireActivity().supportFragmentManager, "ORDER_PLACING_ERROR_TAG")
            }
            12 -> {
                val b1 = target
                val outcome = value as Outcome<*>?
                b1 as ChangePasswordActivity

                // Success hides loading and shows the final password dialog. Pending shows
                // loading. Failure shows the error's message. A null outcome or any other outcome
                // does nothing.
                when (outcome) {
                    is Outcome.Success -> {
                        b1.hideLoading()

                        val dialog = ChangePasswordFinalDialog()
                        dialog.show(b1.supportFragmentManager, "DIALOG_TAG")
                    }
                    is Outcome.Progress -> {
                        val errorMessage = b1.getString(outcome.errorMessageId)
                        b1.showErrorDialog(errorMessage)
                    }
                    is Outcome.Pending -> {
                        b1.showLoading()
                    }
                    is Outcome.Failure -> {
                        b1.showErrorDialog(outcome.error.message)
                    }
                    else ->{}
                }
            }
            13 -> {
                val b1 = target
                val casted = value as Boolean
                b1 as FavoritesFragment


                // True shows a non-cancelable progress dialog, but only if none with the
                // "ProgressDialog" tag exists yet, so repeated true values do not stack dialogs.
                // False dismisses the dialog found under that same tag, if there is one.
                when {
                    casted -> {
                        val text = b1.getString(R.string.progress_loading_timetable)
                        if (b1.childFragmentManager.findFragmentByTag("ProgressDialog") == null) {
                            val dialog = ProgressDialog()
                            dialog.message = text
                            dialog.setCancelable(false)
                            dialog.show(b1.childFragmentManager, "ProgressDialog")
                        }
                    }
                    else -> {
                        val dialogFragment: Fragment? =
                            b1.childFragmentManager.findFragmentByTag("ProgressDialog")
                        if (dialogFragment != null) {
                            (dialogFragment as DialogFragment).dismiss()
                        }
                    }
                }
            }
            14 -> {
                val b1 = target
                val casted = value as List<Nothing>
                b1 as FavoritesRouteFragment

                // The list is forwarded unchanged to the routes adapter.
                b1.routesAdapter.updateItems(casted)
            }
            15 -> {
                val b1 = target
                val casted = value as Pair<String, String>
                b1 as AddEditPassengerActivity

                // The first element is stored as the passenger's country code. The second element
                // is the text shown in the country field.
                b1.passenger.countryCode = casted.first
                b1.binding.countryInput.setText(casted.second)
            }
            16 -> {
                val b1 = target
                val casted = value as Date
                b1 as RouteSelectionFragment

                // The date is shown first, then a search is started. Its flag is true only when
                // the new date differs from the current thereDate in the search parameters.
                b1.setDate(b1.binding.dateSelection, casted)
                val translate = casted != b1.searchViewModel.searchParams.thereDate

                b1.onItemClicked(RouteSearchAction(translate))
            }
            17 -> {
                val b1 = target
                // Unlike kind 3, the list is assigned as it is, with no filtering.
                val casted = value as List<Any?>
                b1 as PassengerAdapter
                b1.items = casted
                b1.notifyDataSetChanged()
            }
            18 -> {
                val b1 = target
                val casted = value as CompartmentType?
                b1 as CompartmentTypeBinding

                with(b1) {
                    // A null type hides the section and leaves the radio selection unchanged. A
                    // non-null type shows the section and checks the button whose id equals the
                    // type's code.
                    ViewUtils.setVisible(compartmentTypeSection as LinearLayout, casted != null)
                    casted?.let { compartmentType ->
                        (compartmentTypeRG as RadioGroup).check(
                            compartmentType.code
                        )
                    }
                }
            }
            19 -> {
                val b1 = target
                val casted = value as String
                b1 as ListSeatsSelectionFragment

                with(b1.binding) {
                    // The message is shown as a snackbar on the fragment's coordinator layout.
                    FontSizeUtils.showSnackbar(coordinator, casted, -1).show()
                }
            }
            20 -> {
                val b1 = target
                val casted = value as String?
                b1 as TextView
                // Works with any TextView. A null string is assigned as the text as it is.
                b1.text = casted
            }
            21 -> {
                val b1 = target
                val casted = value as List<Nothing>
                b1 as SchemeSeatsSelectionFragment.SchemeAdapter
                // Items are replaced in the same list, and then the train scheme view recomputes
                // its seat states instead of the adapter being notified.
                b1.items.clear()
                b1.items.addAll(casted)
                b1.trainSchemeView.updateSeatStates()
            }

            22 -> {
                val b1 = target
                val casted = value as Boolean
                b1 as LoginActivity

                // True shows the wait-label progress dialog, and false dismisses it.
                if (casted) {
                    b1.showProgressDialog(b1.getString(R.string.wait_label))
                } else b1.dismissProgressDialog()
            }

            23 -> {
                val b1 = target
                val casted = value as Boolean
                b1 as RegistrationActivity

                if (casted) {
                    // the mode extra is turned into a code, 0 when it is missing
                    val code = b1.intent
                        .getStringExtra("MODE")
                        ?.let { mode ->
                            RegistrationModes.codeOf(mode)
                        }
                        ?: 0
                    // A code of 0 gives the action -1, which matches no case, so nothing happens.
                    // Otherwise the code's ordinal picks the action from the table: 1 finishes the
                    // activity, and 2 opens TabsActivity in a cleared new task, so back navigation
                    // cannot return here. A false value skips all of this.
                    val action = if (code != 0) RegistrationActivity.ModeActions.table[EnumCodes.ordinal(code)] else -1
                    when (action) {
                        1 -> b1.finish()
                        2 -> b1.startActivity(
                            Intent(
                                b1,
                                TabsActivity::class.java
                            ).setFlags(
                                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            )
                        )
                    }
                }
            }
            24 -> {
                val b1 = target
                val casted = value as String?
                b1 as StationSearchFragment
                // Shows a dismissible info dialog with no header and the delivered text, tagged
                // "dialog_info".
                val dialog = InfoDialog()
                dialog.dismissible = true
                dialog.header = null
                dialog.message = casted
                dialog.show(b1.childFragmentManager, "dialog_info")
            }
            25 -> {
                val b1 = target
                val sortingPolicy = value as SortingPolicy
                b1 as TimetableAdapter
                // Only the header row at position 0 is redrawn with the new sort option.
                b1.headerBinder.sortOption = sortingPolicy
                b1.notifyItemChanged(0)
            }
            26 -> {
                val b1 = target
                val casted = value as FiltrationChange?
                b1 as TimetableViewModel2
                // The value is not used. The current timetableState is filtered again and
                // published to timetable. Before any state exists, nothing is published.
                val oldState = b1.timetableState.value
                if (oldState != null) {
                    val newState = b1.applyFilter(oldState as Outcome<*>, TimetableMerger(b1))

                    b1.timetable.setValue(newState)
                }
            }

            27 -> {
                val b1 = target
                val order = value as OrderBase?
                b1 as BottomSheetTripReminderFragment
                // A null order does nothing. Otherwise the order and its departure time in
                // milliseconds are stored on the view model before the pickers are set up.
                if (order != null) {
                    with(b1.binding) {
                        b1.viewModel.order = order
                        val startTime = DateParser.toMillis(order.route.departureDate, order.route.departureTime)
                        b1.viewModel.departureDateInMillis = startTime

                        // the pickers get one empty label for each value of their range
                        val hoursRange = b1.viewModel.hoursRange.requireValue()
                        // The old labels are cleared before the range changes, so that an old
                        // label array shorter than the new range is never applied. For example, a
                        // range of 0..23 is then given 24 empty labels.
                        numberPickerHours.displayedValues = null
                        numberPickerHours.minValue = hoursRange.first
                        numberPickerHours.maxValue = hoursRange.last
                        numberPickerHours.displayedValues = hoursRange.map { "" }.toTypedArray()
                        numberPickerHours.wrapSelectorWheel = true
                        // The observers are tied to the view's lifecycle owner, so they stop when
                        // the view is destroyed. Each non-null delivery registers a fresh set of
                        // them.
                        b1.viewModel.selectedHours
                            .observe(b1.viewLifecycleOwner, TargetObserver(numberPickerHours, 15))
                        b1.viewModel.hoursRange
                            .observe(b1.viewLifecycleOwner, EventObserver(b1, numberPickerHours, 10))
                        // Value changes made by the user on the hours picker go back to the
                        // fragment through this listener.
                        numberPickerHours.setOnValueChangedListener(ReminderHoursListener(b1))

                        // The minutes picker is set up in the same order as the hours picker:
                        // clear labels, set the range, add one empty label per value, enable
                        // wrapping, then observe.
                        val minutesRange = b1.viewModel.minutesRange.requireValue()
                        numberPickerMinutes.displayedValues = null
                        numberPickerMinutes.minValue = minutesRange.first
                        numberPickerMinutes.maxValue = minutesRange.last
                        numberPickerMinutes.displayedValues = minutesRange.map { "" }.toTypedArray()
                        numberPickerMinutes.wrapSelectorWheel = true
                        b1.viewModel.selectedMinutes
                            .observe(b1.viewLifecycleOwner, SelectionObserver(numberPickerMinutes, 24))
                        b1.viewModel.minutesRange
                            .observe(b1.viewLifecycleOwner, SwitchObserver(b1, numberPickerMinutes, 5))
                        // Changes to the reminder date are delivered back to the fragment itself.
                        b1.viewModel.dateLiveData
                            .observe(b1.viewLifecycleOwner, TargetObserver(b1, 16))
                    }
                }
            }

            28 -> {
                val b1 = target
                val casted = value as Calendar
                b1 as ActivationBinding
                // Makes the date group visible and shows the calendar as day and month.
                ViewUtils.show(b1.dateGroup)
                b1.dateText.text = DateUtils.formatDayMonth(casted)
            }
            else -> {
                // Handles every kind outside 0 to 28. True hides the no-trains text, empties the
                // trains list and shows the loading progress. False only hides the progress.
                val b1 = target
                val casted = value as Boolean
                b1 as TrainSelectionFragment

                if (casted) {
                    with(b1.binding) {
                        textNoTrainsForToday.visibility = View.GONE
                    }
                    with(b1.adapter) {
                        trains = emptyList()
                        notifyDataSetChanged()
                    }
                    b1.showProgress(b1.childFragmentManager, b1.getString(R.string.loading_trains))
                } else {
                    b1.hideProgress(b1.childFragmentManager)
                }
            }
        }
    }
}
