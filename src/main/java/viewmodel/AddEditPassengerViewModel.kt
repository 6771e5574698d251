package viewmodel

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.PassengersApi
import app.directory.PassengerCountry
import app.network.flattenResponse
import app.railway.model.Outcome
import by.syvetia.railwayclient.Application
import by.syvetia.railwayclient.data.api.dto.ErrorMessage
import by.syvetia.railwayclient.data.api.dto.passengers.PassengerDTO
import by.syvetia.railwayclient.data.api.dto.passengers.TripPassengerDTO
import by.syvetia.railwayclient.data.db.AppDatabase
import by.syvetia.railwayclient.domain.model.PassengerItem
import by.syvetia.railwayclient.presentation.profile.passengers.SelectDocumentTypeActivity
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import states.TabState

/**
 * The state of the add/edit passenger screen: the form values it reports (names, phone, document,
 * citizenship), the hint states of the checked fields, the directory look-ups, and saving the
 * passenger through the passengers service of the users host.
 */
class AddEditPassengerViewModel(
    private val database: AppDatabase,
    private val passengersApi: PassengersApi
) : ViewModel() {

    constructor() : this(
        Application.appComponent.databaseProvider.get(),
        Application.appComponent.passengersApiProvider.get()
    )

    /** The chosen document type as (code, name). */
    val documentTypeLiveData = MutableLiveData<Pair<String?, String?>>()

    /** The chosen citizenship as (ISO code, name). */
    val citizenshipLiveData = MutableLiveData<Pair<String?, String?>>()

    val documentNumberState = MutableLiveData<TabState?>()
    val phoneState = MutableLiveData<TabState?>()
    val firstNameState = MutableLiveData<TabState?>()
    val lastNameState = MutableLiveData<TabState?>()

    /** The save request: Loading, then Success with the saved passenger or Error with the server's message. */
    val passengerResult = MutableLiveData<Outcome<PassengerItem>>()

    private var firstName: String? = null
    private var lastName: String? = null
    private var phone: String? = null
    private var documentNumber: String? = null

    private val disposables = CompositeDisposable()
    private var saving: Disposable? = null

    /** The citizenship [isoCode] with its name from the passenger_countries directory. */
    fun getCountry(isoCode: String): LiveData<PassengerCountry> {
        val result = MutableLiveData<PassengerCountry>()
        disposables.add(
            database.passengerCountryRepository().getNameByIsoCode(isoCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ name -> result.value = PassengerCountry(0, 0L, name, isoCode) }, { })
        )
        return result
    }

    /** The name of the document type [code] from the document_types directory; none for a null or unknown code. */
    fun getDocumentName(code: String?): LiveData<String?> {
        val result = MutableLiveData<String?>()
        if (code == null) return result
        disposables.add(
            database.documentTypeDaoBase().getNameByCode(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ name -> result.value = name }, { })
        )
        return result
    }

    /** The picker of document types (SCREEN_TYPE 1). */
    fun documentTypeIntent(context: Context): Intent =
        Intent(context, SelectDocumentTypeActivity::class.java)
            .putExtra("CURRENT_VALUE", documentTypeLiveData.value?.first)
            .putExtra("SCREEN_TYPE", 1)

    /** The picker of citizenships (any SCREEN_TYPE other than 1). */
    fun citizenshipIntent(context: Context): Intent =
        Intent(context, SelectDocumentTypeActivity::class.java)
            .putExtra("CURRENT_VALUE", citizenshipLiveData.value?.first)
            .putExtra("SCREEN_TYPE", 2)

    fun onFirstNameChanged(text: String) {
        firstName = text
        firstNameState.value = requiredState(text)
    }

    fun onLastNameChanged(text: String) {
        lastName = text
        lastNameState.value = requiredState(text)
    }

    fun onPhoneChanged(text: String) {
        phone = text
    }

    /** On leaving the phone field, a bare "+" or "+375" counts as no phone. */
    fun onPhoneFocusChanged(hasFocus: Boolean, text: String) {
        if (!hasFocus) phoneState.value = if (isEmptyPhone(text)) TabState.ALLOW_EMPTY else TabState.NOT_ALLOW_EMPTY
    }

    fun onDocumentNumberChanged(text: String) {
        documentNumber = text
    }

    /** A chosen document type needs a number; without a type the number's state is left as it is. */
    fun validateDocumentNumber(documentCode: String?, number: String) {
        if (documentCode != null) documentNumberState.value = requiredState(number)
    }

    fun resetPassengerResult() {
        passengerResult.value = null
    }

    /**
     * Saves [passenger] with the form values reported so far: a new one (id 0) is added, a saved
     * one replaced.
     */
    fun savePassenger(passenger: PassengerItem) {
        applyFormValues(passenger)
        val dto = TripPassengerDTO(
            passenger.birthday, passenger.country, passenger.documentNumber, passenger.documentType,
            passenger.phoneNumber, passenger.firstName, passenger.lastName, passenger.patronymic, passenger.sex
        )
        val request = if (passenger.id == 0) passengersApi.addPassenger(dto, "YOUR_API_KEY")
        else passengersApi.updatePassenger(passenger.id, dto, "YOUR_API_KEY")
        passengerResult.value = Outcome.Loading()
        saving?.dispose()
        saving = request.flattenResponse { toPassengerItem(this, passenger) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { saved -> passengerResult.value = Outcome.Success(saved) },
                { error -> passengerResult.value = Outcome.Error(errorText(error)) }
            )
        disposables.add(saving!!)
    }

    /** Writes the form values reported so far into [passenger] (what [savePassenger] sends), and gives it back. */
    fun applyFormValues(passenger: PassengerItem): PassengerItem {
        firstName?.let { passenger.firstName = it.trim() }
        lastName?.let { passenger.lastName = it.trim() }
        documentNumber?.let { passenger.documentNumber = it.replace(" ", "").ifEmpty { null } }
        phone?.let { passenger.phoneNumber = it.replace(" ", "").takeUnless(::isEmptyPhone) }
        documentTypeLiveData.value?.first?.let { passenger.documentType = it }
        citizenshipLiveData.value?.first?.let { passenger.country = it }
        return passenger
    }

    override fun onCleared() {
        disposables.dispose()
    }

    private fun requiredState(text: String) = if (text.isBlank()) TabState.ALLOW_EMPTY else TabState.NOT_ALLOW_EMPTY

    private fun isEmptyPhone(text: String) = text.isBlank() || text == "+" || text == "+375"

    private fun toPassengerItem(dto: PassengerDTO, sent: PassengerItem) = PassengerItem(
        dto.id, dto.firstName, dto.lastName, dto.patronymic, dto.country, dto.birthday, dto.sex,
        dto.documentNumber, dto.documentType, dto.phoneNumber, dto.availableForGlobalPrice,
        sent.availableInInternationalTraffic, sent.availableInLocalTraffic
    )

    /** The server's error text (its error body's message), else the failure's own message. */
    private fun errorText(error: Throwable): String {
        val body = (error as? HttpException)?.response()?.errorBody()?.string()
        val message = body?.let { runCatching { Gson().fromJson(it, ErrorMessage::class.java)?.message }.getOrNull() }
        return message?.takeIf { it.isNotBlank() } ?: error.message ?: ""
    }

    /** The first-name field's text changed (the watchers' name for [onFirstNameChanged]). */
    fun updateFirstNameState(text: String) = onFirstNameChanged(text)

    /** The last-name field's text changed (the watchers' name for [onLastNameChanged]). */
    fun updateLastNameState(text: String) = onLastNameChanged(text)

    /** The save request running now, if any (dropped before the next one starts). */
    var disposable: Disposable?
        get() = saving
        set(value) {
            saving = value
            value?.let { disposables.add(it) }
        }

    /** The phone the form shows; [app.passengers.ui.PhoneFocusListener] writes the +375 prefix into it. */
    @JvmField
    val phoneNumber = MutableLiveData<String>()
}
