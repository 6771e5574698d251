/*
 * Routes one click to the behaviour picked by an integer action code, so a single
 * View.OnClickListener class serves many screens. The code casts `target` and `payload` to the
 * types that branch expects; a mismatch throws ClassCastException at click time. Branches reset
 * filters, open rules, forward clicks to listeners, save a passenger, request password recovery,
 * navigate back or place orders. Both network branches put a Pending outcome into a LiveData
 * first, dispose the view model's previous disposable, and then store the new subscription. Any
 * code outside the companion constants falls into the dialog-confirmation branch.
 */
package app.filtration

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import analytics.events.AnalyticsEvent
import app.binding.CarsHeaderBinding
import by.rw.client.databinding.FragmentFiltrationBinding
import callbacks.ResultConsumer
import app.data.ApiErrorMapper
import app.mapping.SwitchFunction as RepositoryCallback
import callbacks.ResultConsumer as ErrorConsumer
import app.logging.Logger.Companion.logWarning
import app.extensions.subscribeWithObserver
import app.fare.PassengerData
import app.fare.PassengerViewHolder
import app.keyboard.hideKeyboard
import app.listeners.ResultCallback
import app.navigation.RouterViewModel
import app.navigation2.FragmentNavigator
import app.ordering.placeOrders
import viewmodel.AddEditPassengerViewModel as PassengerEditViewModel
import app.passengers.UpdatePassengerReference
import app.passengers.ui.startModeFromString
import app.passengers2.PassengersViewModel
import app.passengers2.PlaceOrdersAction
import app.railway.model.Outcome
import seatselection.SeatSelectionViewModel
import app.signup.ProfileStatusForwarder
import app.signup.ProfileViewModel
import app.textinput.compactText
import app.textinput.textValue
import app.textinput.textValueOrNull
import app.timetable3.TimetableItemBinder
import app.uorder.UOrderArguments
import app.utils.checkApiResponse
import app.utils.mapApiErrors
import app.utils.showSnackbar
import app.validation.ValidateResult
import by.syvetia.railwayclient.domain.model.PassengerItem
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem
import by.syvetia.railwayclient.presentation.filtration.FiltrationFragment
import by.syvetia.railwayclient.presentation.more.about.AboutApplicationActivity
import by.syvetia.railwayclient.presentation.profile.passengers.AddEditPassengerActivity
import by.syvetia.railwayclient.presentation.seatselection.SeatsSelectionContainer
import by.syvetia.railwayclient.presentation.signup.EmailActivity
import by.syvetia.railwayclient.presentation.pelrorel.PelroRelFragment
import by.syvetia.railwayclient.presentation.upassengersdata.UPassengersDataFragment
import by.syvetia.railwayclient.presentation.views.BaseActionDialog
import by.rw.client.R
import guide.GuideAdapter
import pelrorel.tariffs.PelroRelViewModel
import java.util.regex.Pattern

/**
 * Each instance is bound to one `target`/`payload` pair and one action code at construction;
 * nothing is read from the clicked view `v`.
 */
class ClickActionHandler(
    val target: Any,
    val payload: Any,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            ACTION_RESET_FILTERS -> (target as FiltrationFragment).let { fragment ->
                (payload as FiltrationViewModel).let {
                    // The view model is reset before the lists are redrawn, so each adapter
                    // rebinds against the cleared state; a recycler without an adapter is skipped
                    // by the safe call.
                    it.resetFilters()
                    // redraw every filter list after the reset
                    with(FragmentFiltrationBinding.bind(fragment.requireView())) {
                        // The binding is rebuilt from `requireView()`, which throws
                        // IllegalStateException if the fragment has no view at click time.
                        listOf(recyclerOne, recyclerTwo, recyclerThree, recyclerFour, recyclerFive)
                            .forEach { recyclerView ->
                                recyclerView.adapter?.notifyDataSetChanged()
                            }
                    }
                }
            }
            ACTION_NAVIGATE_TO_ORDER_RULES -> (target as RouterViewModel).let { viewModel ->
                (payload as AboutApplicationActivity).let {
                    // The activity in `payload` is the context the router opens the order-rules
                    // destination from.
                    viewModel.router.open(it, FragmentNavigator.OrderRulesUriAccessor)
                }
            }
            ACTION_ROUTE -> (target as GuideAdapter.GuideViewHolder).let { holder ->
                (payload as CarsHeaderBinding).let {
                    GuideAdapter.GuideViewHolder.DEFAULT_VIEW_TYPE.let { _ ->
                        holder.listener.onLinkClick(
                            (it.textPhoneNumberContactCenter as TextView).text.toString()
                        )
                    }
                }
            }
            ACTION_PASSENGER_ITEM_HOLDER -> (target as io.reactivex.subjects.PublishSubject<PassengerData>).let { subject ->
                (payload as PassengerData).let {
                    PassengerViewHolder.PassengerItemHolder.VIEW_TYPE.let { _ ->
                        subject.onNext(it)
                    }
                }
            }
            ACTION_SAVE_PASSENGER -> (target as AddEditPassengerActivity).let { activity ->
                (payload as PassengerEditViewModel).let { viewModel ->
                    val isValid = if(activity.intent.getBooleanExtra("AVAILABLE_FOR_GLOBAL_PRICE", false)) {
                        activity.isFormValid() || activity.binding.firstNameInput.text.toString().isEmpty()
                    } else {
                        activity.isFormValid()
                    }
                    if (isValid) {
                        // Builds the birthday as three dash-joined parts. The second part is
                        // incremented by one, and the second and third are zero-padded below 10;
                        // for example, parts [1990, 0, 5] give "1990-01-05" and [2001, 10, 23]
                        // give "2001-11-23".
                        activity.passenger.birthday =
                            activity.birthDateParts[0].toInt().toString() +
                                '-' +
                                ((activity.birthDateParts[1] + 1).let { month ->
                                    if (month >= 10) {
                                        "$month"
                                    } else {
                                        "0$month"
                                    }
                                } + '-' +
                                    activity.birthDateParts[2].let {
                                        if (it >= 10) {
                                            "$it"
                                        } else {
                                            "0$it"
                                        }
                                    }
                                    ).toString()

                        with(activity.binding) {
                            activity.passenger.firstName = passengerName.textValue()
                            activity.passenger.lastName = passengerSurname.textValue()
                            activity.passenger.patronymic = passengerPatronymic.textValueOrNull()
                            activity.passenger.documentNumber = passengerDocumentNumber.compactText()
                            // A phone number whose compacted text is in `ignoredValues` is stored
                            // as null rather than as that text.
                            activity.passenger.phoneNumber =
                                passengerPhoneNumber.compactText().takeIf {
                                    !viewModel.acceptPhoneUseCase.ignoredValues.contains(it)
                                }

                            // A checked `optionRadio` stores "F"; every other state stores "M".
                            activity.passenger.sex = if (optionRadio.isChecked) "F" else "M"

                            // A missing "MODE" extra becomes 0 and then -1, which reaches `else`
                            // and leaves the click without effect. Otherwise, the value from
                            // `startModeFromString` minus one indexes `ModeOrdinals.modeIndices`,
                            // and the entry found there picks the branch.
                            when (
                                (
                                    activity.intent.getStringExtra("MODE")?.let {
                                        startModeFromString(it)
                                    } ?: 0
                                ).let { mode ->
                                    if (mode == 0) {
                                        -1
                                    } else {
                                        ModeOrdinals.modeIndices[mode - 1]
                                    }
                                }
                            ) {
                                1 -> {
                                    // The edited passenger is compared by equality with the
                                    // "PASSENGER_FOR_EDIT" extra. If nothing changed, the activity
                                    // just finishes without a request, and a missing extra makes
                                    // the non-null cast throw.
                                    if (activity.passenger !=
                                        activity.intent.extras?.get(
                                            "PASSENGER_FOR_EDIT"
                                        ) as PassengerItem
                                    ) {
                                        viewModel.submitPassenger(
                                            activity.passenger,
                                            UpdatePassengerReference(viewModel.passengersUseCase)
                                        )
                                    } else {
                                        activity.finish()
                                    }
                                }
                                2 -> {
                                    val passengersUseCase = viewModel.passengersUseCase
                                    // Pending is posted before the request starts, and disposing
                                    // the old subscription keeps a later result of an earlier
                                    // request from reaching the view model.
                                    viewModel.addPassengerLiveData.setValue(Outcome.Pending())
                                    viewModel.disposable?.dispose()
                                    val repository = passengersUseCase.repository
                                    val passengerDto = passengersUseCase.toTripPassengerDto(activity.passenger)
                                    // The add call is wrapped by `mapApiErrors` with
                                    // `ApiErrorMapper`, then flat-mapped to a `PassengerItem`. The
                                    // work runs on the IO scheduler and delivers on the main
                                    // thread, where success and error each go to their own
                                    // consumer built on the view model.
                                    viewModel.disposable =
                                        mapApiErrors(repository.api.addPassenger(passengerDto, "YOUR_API_KEY"), ApiErrorMapper)
                                            .flatMap(RepositoryCallback(passengersUseCase, 11) as (by.syvetia.railwayclient.data.api.dto.passengers.PassengerDTO) -> io.reactivex.Single<PassengerItem>)
                                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                            .subscribe(ResultConsumer(viewModel, 10), ErrorConsumer(viewModel, 14))
                                }
                                // The edited passenger and the caller's "PASSENGER_NUMBER" (-1
                                // when absent) go back with RESULT_OK, and the activity then
                                // finishes without any network call.
                                3, 4 ->
                                    activity
                                        .setResult(
                                            Activity.RESULT_OK,
                                            Intent().putExtra(
                                                "PASSENGER",
                                                activity.passenger
                                            )
                                                .putExtra(
                                                    "PASSENGER_NUMBER",
                                                    activity.intent
                                                        .getIntExtra("PASSENGER_NUMBER", -1)
                                                )
                                        )
                                        .run { activity.finish() }
                                else -> return@let
                            }
                        }
                    } else {
                        with(activity.binding) {
                            val firstName = passengerName.textValue()
                            val surname = passengerSurname.textValue()
                            // The name-field states are refreshed only when both the first name
                            // and the surname fail `isNameValid`; if just one fails, neither state
                            // is updated here.
                            if (!viewModel.isNameValid(firstName) &&
                                !viewModel.isNameValid(surname)
                            ) {
                                viewModel.updateFirstNameState(firstName)
                                viewModel.updateLastNameState(surname)
                            }
                            // The document snackbar is checked separately, so it can appear
                            // alongside the name errors or on its own.
                            if (activity.isDocumentInvalid()) {
                                showSnackbar(
                                    clAddEditPassenger,
                                    activity.getString(R.string.fill_document_or_phone_number)
                                )
                            }
                        }
                    }
                }
            }
            ACTION_CLOSE_ACTIVITY -> (target as SeatsSelectionContainer).let { container ->
                (payload as SeatSelectionViewModel).let { viewModel ->
                    SeatsSelectionContainer.run {
                        // Navigation needs the host activity; if the fragment is detached and
                        // `activity` is null, a warning is logged and nothing navigates.
                        container.activity
                            ?.let {
                                viewModel.carSelectionRouter.navigateBack(it)
                            }
                            ?: logWarning(container, "No activity created for this Fragment")
                    }
                }
            }
            ACTION_PASSWORD_RECOVERY -> (target as EmailActivity).let { activity ->
                (payload as ProfileViewModel).let { viewModel ->
                    if (activity.intent.getIntExtra("ACTIVITY_TYPE", 1) == 1) {
                        // The keyboard is hidden before validation, so it closes whether the input
                        // turns out valid or not.
                        hideKeyboard(activity)
                        val loginOrEmail = activity.binding.passwordLayout.text.toString()
                        val validation = when {
                            // Emptiness is tested first, because the `*` pattern below also
                            // matches an empty string and would accept it.
                            loginOrEmail.isEmpty() -> ValidateResult.Invalid(R.string.message_no_login_or_email)
                            // Only ASCII letters, digits and the characters @ _ . & - are
                            // accepted; for example, "user name" fails on the space and shows the
                            // invalid-format message.
                            !Pattern.compile("[a-zA-Z0-9@_.&-]*").matcher(loginOrEmail).matches() ->
                                ValidateResult.Invalid(R.string.invalid_login_email_invalid_format)
                            else -> ValidateResult.Valid
                        }

                        if (validation is ValidateResult.Invalid) {
                            showSnackbar(
                                activity.binding.root,
                                activity.getString(validation.messageId)
                            )
                        } else {
                            // The analytics event is recorded only once the input has passed
                            // validation, just before the request is issued.
                            viewModel.analyticsManager.trackEvent(AnalyticsEvent.PASSWORD_RECOVERY_REQUEST)
                            viewModel.statusLiveData.setValue(Outcome.Pending())
                            viewModel.disposable?.dispose()
                            val repository = viewModel.useCase.api
                            // The response goes through `checkApiResponse`, runs on the IO
                            // scheduler, returns on the main thread, and every outcome is passed
                            // to `ProfileStatusForwarder` for the view model.
                            viewModel.disposable = subscribeWithObserver(
                                checkApiResponse(repository.authApi.recoverPassword(loginOrEmail, "YOUR_API_KEY"))
                                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()),
                                ProfileStatusForwarder(viewModel)
                            )
                        }
                    }
                }
            }
            ACTION_CLOSE -> (target as TimetableItemBinder).let { binder ->
                (payload as TimetableItem).let { item ->
                    TimetableItemBinder.HUNDRED.let { _ ->
                        binder.onRouteClick.invoke(item)
                    }
                }
            }
            ACTION_CLOSE_PELROREL -> (target as PelroRelFragment).let { fragment ->
                (payload as PelroRelViewModel).let { viewModel ->
                    PelroRelFragment.run {
                        // The same detach guard as the seat-selection close: with no activity, a
                        // warning is logged instead of going back.
                        fragment.activity
                            ?.let {
                                viewModel.router.navigateBack(it)
                            }
                            ?: logWarning(fragment, "No activity created for this Fragment")
                    }
                }
            }
            ACTION_OPEN_NEXT -> (target as PassengersViewModel).let { viewModel ->
                (payload as UOrderArguments).let { arguments ->
                    UPassengersDataFragment.run {
                        // The view model's passenger list, its per-type passenger counts and an
                        // action built from the view model and the order arguments are handed to
                        // `placeOrders`.
                        placeOrders(
                            viewModel.passengersList,
                            viewModel.numberOfPassengersByTypeState,
                            PlaceOrdersAction(viewModel, arguments)
                        )
                    }
                }
            }
            // any other action confirms the action dialog
            else -> (target as ResultCallback<Any?>).let { resultCallback ->
                (payload as BaseActionDialog<Any?>).let { dialog ->
                    resultCallback.onDialogAction(
                        dialog.parseArguments(
                            dialog.arguments ?: Bundle()
                        )
                    )
                    // The dialog is dismissed only after the callback has received the parsed
                    // result.
                    dialog.dismiss()
                }
            }
        }
    }

    /**
     * Codes 0 through 9 select the named branches; any other value is treated as a dialog
     * confirmation.
     */
    companion object {
        const val ACTION_RESET_FILTERS = 0
        const val ACTION_NAVIGATE_TO_ORDER_RULES = 1
        const val ACTION_ROUTE = 2
        const val ACTION_PASSENGER_ITEM_HOLDER = 3
        const val ACTION_SAVE_PASSENGER = 4
        const val ACTION_CLOSE_ACTIVITY = 5
        const val ACTION_PASSWORD_RECOVERY = 6
        const val ACTION_CLOSE = 7
        const val ACTION_CLOSE_PELROREL = 8
        const val ACTION_OPEN_NEXT = 9
    }
}
