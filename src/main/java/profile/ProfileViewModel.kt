package profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.di.AppComponent
import app.livedata.SingleLiveEvent
import app.lookup.KeyChecker
import app.mapping.ResultMapper2
import app.profile.EditData
import app.railway.model.Outcome
import app.railway.model.Outcome.Pending
import app.model.FilterOption
import by.syvetia.railwayclient.Application
import io.reactivex.disposables.Disposable

// Класс, отвечающий за редактирование профиля пользователя
class ProfileViewModel : ViewModel() {
    val resultStatus = SingleLiveEvent<Outcome<Unit>>()

    val nameValidation = MutableLiveData<FilterOption>()
    val surnameValidation = MutableLiveData<FilterOption>()
    val emailValidation = MutableLiveData<FilterOption>()

    val dataPairs = SingleLiveEvent<FilterOption>()

    private var editUseCase = (Application.appComponent as AppComponent).editProfileUseCaseProvider.get()
    private var loadUseCase = (Application.appComponent as AppComponent).clientWrapperProvider.get()

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this call falls
     * between the two groups of providers.
     */
    init {
        // Результат не используется, провайдер лишь вызывается
        (Application.appComponent as AppComponent).rangeTableProvider.get()
    }

    private var saveUseCase = (Application.appComponent as AppComponent).clientHolderProvider.get()
    private var repository = (Application.appComponent as AppComponent).appSettingsProvider.get()
    private var validateNameUseCase = KeyChecker(app.lookup.NameLookup.NAME)
    private var validateEmailUseCase = KeyChecker(app.lookup.NameLookup.EMAIL)

    private var editData: EditData? = null
    private var editDisposable: Disposable? = null

    // Метод, проводящий валидацию имени пользователя
    private fun validateName(name: String) = validateNameUseCase.hasKey(name)

    // Метод, отправляющий запрос для редактирования
    fun submitEdit() {
        // Without stored edit data there is nothing to send, so the call returns and the status
        // stays unchanged.
        val editData = editData ?: return
        // Pending is published before the request starts so observers can show progress at once.
        resultStatus.value = Pending()
        // Drops any earlier request still running so only the latest response reaches
        // resultStatus.
        editDisposable?.dispose()
        editDisposable = editUseCase.loadProfile(editData.toRequest())
                .map<Outcome<Unit>> { Outcome.Success(Unit) }.onErrorReturn { Outcome.Failure(rx.RxUtils.errorMessage(it)) }
                .subscribe {
                    resultStatus.value = it
                    // Clearing after a result means a second confirm without new data does
                    // nothing.
                    this.editData = null
                }
    }

    // Метод, проводящий валидацию электронной почты пользователя
    fun onEmailChanged(email: String) {
        // A match maps to NoneOption and a miss to AnyOption, the same mapping the name fields
        // use.
        emailValidation.value =
                if (validateEmailUseCase.hasKey(email)) FilterOption.NoneOption
                else FilterOption.AnyOption
    }

    // Метод, проводящий валидацию имени пользователя
    fun onNameChanged(name: String) {
        nameValidation.value =
                if (validateName(name)) FilterOption.NoneOption
                else FilterOption.AnyOption
    }

    // Метод, проводящий валидацию фамилии пользователя
    fun onSurnameChanged(name: String) {
        surnameValidation.value =
                if (validateName(name)) FilterOption.NoneOption
                else FilterOption.AnyOption
    }

    /** The settings that hold the signed-in user's profile. */
    val prefsManager: preferences.AppSettings get() = repository

    /** Reads the user's birthday, which only the app keeps (USER_BIRTHDAY), as day-month-year ("" when none). */
    val getUserBirthdayUseCase = BirthdayUseCase()

    inner class BirthdayUseCase {
        fun getBirthday(userInfo: account.UserInfo): String =
            (userInfo.birthday ?: repository.prefs.getString("USER_BIRTHDAY")).replace('.', '-')
    }

    /** Sends the edited profile [userInfo] (PUT users/update) and keeps its birthday on the device. */
    fun saveProfile(userInfo: account.UserInfo) {
        userInfo.birthday?.let { repository.prefs.putString("USER_BIRTHDAY", it) }
        editData = EditData(userInfo)
        submitEdit()
    }

    override fun onCleared() {
        editDisposable?.dispose()
        super.onCleared()
    }
}
