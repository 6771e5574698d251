package app.filtration

import android.view.View
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import app.binding.CarsHeaderBinding
import app.mapping.ServiceHolder
import app.passengers.UpdatePassengerReference
import app.presentation.PassengerMapper
import app.railway.model.Outcome
import by.rw.client.databinding.ActivityAddPassengerBinding
import by.rw.client.databinding.FragmentFiltrationBinding
import by.syvetia.railwayclient.Application
import by.syvetia.railwayclient.domain.model.PassengerItem
import by.syvetia.railwayclient.presentation.profile.passengers.AddEditPassengerActivity
import android.widget.EditText
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import viewmodel.AddEditPassengerViewModel

// The members that the click dispatcher (ClickActionHandler) reads on the screens and view models
// it dispatches to, under the names it uses for them.

/** The five filter lists of the filtration screen, top to bottom. */
val FragmentFiltrationBinding.recyclerOne: RecyclerView get() = rvMainFilters
val FragmentFiltrationBinding.recyclerTwo: RecyclerView get() = rvTrainTypes
val FragmentFiltrationBinding.recyclerThree: RecyclerView get() = rvCarTypes
val FragmentFiltrationBinding.recyclerFour: RecyclerView get() = rvDepartureTime
val FragmentFiltrationBinding.recyclerFive: RecyclerView get() = rvArrivalTime

/** The contact centre's phone of the guide's contacts row (the view GuideAdapter binds there). */
val CarsHeaderBinding.textPhoneNumberContactCenter: Any? get() = passengersCount

/** The add/edit passenger form's first name. */
val ActivityAddPassengerBinding.firstNameInput: EditText get() = passengerName

/** The add/edit passenger form's sex option that stands for female. */
val ActivityAddPassengerBinding.optionRadio: RadioButton get() = btnPassengerSexW

/** The add/edit passenger screen's root, where its snackbars show. */
val ActivityAddPassengerBinding.clAddEditPassenger: View get() = root

/** Surname, name and document (or phone) are filled as the form needs them. */
fun AddEditPassengerActivity.isFormValid(): Boolean = !isFormInvalid()

/**
 * The save branch taken for each MODE of the add/edit passenger screen, by the mode's position:
 * NEW adds (2), EDIT updates (1), NEW_GLOBAL_PRICE (3) and EDIT_GLOBAL_PRICE (4) hand the passenger
 * back to the caller.
 */
object ModeOrdinals {
    val modeIndices = intArrayOf(2, 1, 3, 4)
}

/** The phone values that mean "no phone": blank, or only the "+" / "+375" prefix. */
object IgnoredPhoneValues {
    val ignoredValues: List<String> = listOf("", "+", "+375")
}

/** What the form treats as no phone number. */
val AddEditPassengerViewModel.acceptPhoneUseCase: IgnoredPhoneValues get() = IgnoredPhoneValues

/** A name is accepted when it is not blank. */
fun AddEditPassengerViewModel.isNameValid(name: String): Boolean = name.isNotBlank()

/** The mapper between passengers and the passengers service's DTOs, with that service. */
val AddEditPassengerViewModel.passengersUseCase: PassengerMapper
    get() = PassengerMapper(
        ServiceHolder(Application.appComponent.passengersApiProvider.get()),
        Application.appComponent.tableRepositoryProvider.get()
    )

/** The mapper's passengers service holder. */
val PassengerMapper.repository: ServiceHolder get() = dictionaryRepository

/** The passengers service. */
val ServiceHolder.api: app.api.PassengersApi get() = apiClient

/** The passenger as the passengers service takes it. */
fun PassengerMapper.toTripPassengerDto(passenger: PassengerItem) = toTripPassenger(passenger)

/** The result of adding a passenger: the same state as every save of the screen. */
val AddEditPassengerViewModel.addPassengerLiveData get() = passengerResult

/**
 * Sends [passenger] through [request] and reports it as the screen's save result (Loading, then
 * Success or Error); a request still running is dropped first.
 */
fun AddEditPassengerViewModel.submitPassenger(passenger: PassengerItem, request: UpdatePassengerReference) {
    passengerResult.value = Outcome.Loading()
    disposable?.dispose()
    disposable = request(passenger)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            { saved -> passengerResult.value = Outcome.Success(saved) },
            { error -> passengerResult.value = Outcome.Error(error.message ?: "") }
        )
}
