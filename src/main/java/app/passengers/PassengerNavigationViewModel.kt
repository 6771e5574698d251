package app.passengers

import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.PassengersApi
import app.network.flattenResponse
import by.syvetia.railwayclient.Application
import by.syvetia.railwayclient.domain.model.PassengerItem
import by.syvetia.railwayclient.presentation.profile.passengers.AddEditModeTypes
import by.syvetia.railwayclient.presentation.profile.passengers.AddEditPassengerActivity
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The saved passengers of the signed-in user (activity scope, shared by the list, its row actions
 * and the language dialog): loading and deleting them through the passengers service, and opening
 * the add/edit screen.
 */
class PassengerNavigationViewModel(
    private val passengersApi: PassengersApi,
    private val context: Context
) : ViewModel() {

    constructor() : this(
        Application.appComponent.passengersApiProvider.get(),
        Application.appComponent.context
    )

    /** The list of saved passengers as last loaded. */
    class PassengerNavigationUseCase {
        val changesLiveData = MutableLiveData<List<PassengerItem>>()
    }

    val passengerNavigationUseCase = PassengerNavigationUseCase()

    private val disposables = CompositeDisposable()

    /** Loads the saved passengers into [PassengerNavigationUseCase.changesLiveData]; a failed request gives an empty list. */
    fun loadPassengers() {
        disposables.add(
            passengersApi.getPassengers("YOUR_API_KEY")
                .flattenResponse {
                    map { dto ->
                        PassengerItem(
                            dto.id, dto.firstName, dto.lastName, dto.patronymic, dto.country, dto.birthday, dto.sex,
                            dto.documentNumber, dto.documentType, dto.phoneNumber, dto.availableForGlobalPrice, null, null
                        )
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { passengers -> passengerNavigationUseCase.changesLiveData.value = passengers },
                    { passengerNavigationUseCase.changesLiveData.value = emptyList() }
                )
        )
    }

    fun refreshPassengers() = loadPassengers()

    /** Deletes [passenger]; [onStatus] gets 4 when it is gone, else the HTTP status (0 without an answer). */
    fun deletePassenger(passenger: PassengerItem, onStatus: (Int) -> Unit) {
        disposables.add(
            passengersApi.deletePassenger(passenger.id, "YOUR_API_KEY")
                .map { response -> if (response.isSuccessful) 4 else response.code() }
                .onErrorResumeNext { Single.just(0) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onStatus)
        )
    }

    /** Opens the screen for a new passenger, with Latin names for the global price, and a phone when [isPhoneRequired]. */
    fun openAddPassenger(context: Context, isGlobalPrice: Boolean, isPhoneRequired: Boolean) {
        context.startActivity(
            AddEditPassengerActivity.createIntent(
                context, if (isGlobalPrice) AddEditModeTypes.NEW_GLOBAL_PRICE else AddEditModeTypes.NEW,
                isGlobalPrice, null, -1, true, isPhoneRequired
            )
        )
    }

    /** The language dialog's answer: the Latin button asks for the global price form; a missing phone flag means none. */
    fun openAddPassenger(context: Context, isGlobalPrice: Boolean, isPhoneRequired: Boolean?) =
        openAddPassenger(context, isGlobalPrice, isPhoneRequired == true)

    /** Opens [passenger] for editing. */
    fun openEditPassenger(passenger: PassengerItem) {
        val mode = if (passenger.availableForGlobalPrice == true) AddEditModeTypes.EDIT_GLOBAL_PRICE else AddEditModeTypes.EDIT
        context.startActivity(
            AddEditPassengerActivity.createIntent(context, mode, passenger.availableForGlobalPrice, passenger, -1, true, false)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
