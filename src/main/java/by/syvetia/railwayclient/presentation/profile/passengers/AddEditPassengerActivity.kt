/*
 * Runs the form for creating or editing a passenger. Callers build the launch intent with
 * createIntent; onCreate reads its extras, seeds the passenger field and the inputs, then wires
 * the listeners and the view-model observers. User edits reach AddEditPassengerViewModel through
 * text watchers and picker results. LiveData states come back to colour the field hints and to
 * fill the document type and citizenship fields. The birthDate list is shared by the date picker,
 * the shown text and the saved value. Saving either asks the view model to store the passenger and
 * closes on its Success outcome, or, when the screen was started for a result, returns the
 * passenger in the result intent and closes.
 */
package by.syvetia.railwayclient.presentation.profile.passengers

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import by.rw.client.databinding.ActivityAddPassengerBinding
import by.syvetia.railwayclient.domain.model.PassengerItem
import by.syvetia.railwayclient.presentation.signup.BaseDialogActivity
import by.syvetia.railwayclient.presentation.upassengersdata.dialogs.ErrorDialog
import by.syvetia.railwayclient.utils.ProgressDialog
import by.kirich1409.viewbindingdelegate.viewBinding
import by.rw.client.R
import com.google.android.material.textfield.TextInputLayout
import extensions.parseDate
import extensions.setGone
import app.railway.model.Outcome
import app.passengers.ui.GlobalPriceDocumentTypePickerClick
import states.TabState
import viewmodel.AddEditPassengerViewModel
import watchers.AfterTextChangedWatcher
import java.util.Calendar

/**
 * Экран добавления/редактирования пассажира
 */
class AddEditPassengerActivity : BaseDialogActivity(R.layout.activity_add_passenger) {

    /**
     * These are the extra keys and request codes. PASSENGER_NUMBER is the only public one, because
     * code that reads the returned result looks the row up by it.
     */
    companion object {
        private const val MODE = "MODE"
        private const val PASSENGER_FOR_EDIT = "PASSENGER_FOR_EDIT"
        private const val IS_DOCUMENT_REQUIRED = "IS_DOCUMENT_REQUIRED"
        private const val IS_PHONE_REQUIRED = "IS_PHONE_REQUIRED"
        const val PASSENGER_NUMBER = "PASSENGER_NUMBER"

        private const val AVAILABLE_FOR_GLOBAL_PRICE = "AVAILABLE_FOR_GLOBAL_PRICE"

        private const val ERROR_TAG = "ORDER_PLACING_ERROR_TAG"

        /**
         * Request codes are passed to startActivityForResult, and onActivityResult uses them to
         * route the returned code/name pair to the document type or to the citizenship.
         */
        private const val DOC_TYPE_REQUEST = 1
        private const val CITIZENSHIP_REQUEST = 2

        /**
         * [Intent] создания экрана добавления/редактирования пассажира.
         *
         * @param context - контекст из которого вызывается новый [Intent]
         * @param startMode - режим добавления/редактирования пассажира.
         * См. [AddEditModeTypes].
         * @param isPassengerGlobalPrice - признак применения глобальной цены к пассажиру
         * @param passenger - пассажир, данные которого отображаются на экране
         * @param passengerNumber - порядковый номер пассажира, для которого выполняется вызов
         * @param isRequiredDocument - признак обязательности заполнения документа
         * @param isRequiredPhoneCode - признак обязательности заполнения телефона
         */
        fun createIntent(
            context: Context,
            startMode: AddEditModeTypes,
            isPassengerGlobalPrice: Boolean?,
            passenger: PassengerItem?,
            passengerNumber: Int,
            isRequiredDocument: Boolean,
            isRequiredPhoneCode: Boolean
        ): Intent {
            // The mode is stored as its enum name and turned back with AddEditModeTypes.valueOf in
            // onCreate; the passenger extra is read only in the EDIT modes.
            return Intent(
                context,
                AddEditPassengerActivity::class.java
            )
                .putExtra(MODE, startMode.name)
                .putExtra(AVAILABLE_FOR_GLOBAL_PRICE, isPassengerGlobalPrice)
                .putExtra(IS_DOCUMENT_REQUIRED, isRequiredDocument)
                .putExtra(IS_PHONE_REQUIRED, isRequiredPhoneCode)
                .putExtra(PASSENGER_FOR_EDIT, passenger)
                .putExtra(PASSENGER_NUMBER, passengerNumber)
        }

        /** The intent factory of the screen, under the name the Java listeners read. */
        @JvmField
        val factory = IntentFactory
    }

    /** The screen's intent factory as the Java listeners name its type; the intents come from [createIntent]. */
    object IntentFactory

    /**
     * The binding serves both the Kotlin code here and, through getBinding2, the Java observers.
     */
    val binding by viewBinding(ActivityAddPassengerBinding::bind)

    /**
     * The dialog is kept so it can be dismissed later; the field is null while no progress dialog
     * is shown.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * Holds year, zero-based month and day, as Calendar and DatePickerDialog use them; onCreate
     * overwrites it from the passenger's birthday through parseDate.
     */
    private val birthDate = mutableListOf(1990, 1, 1)

    /**
     * Pads the day and the one-based month to two digits: [1990, 0, 5] gives "05.01.1990", and
     * [1990, 11, 25] gives "25.12.1990".
     */
    private val formattedBirthDate: String
        get() = "${if (birthDate[2] >= 10) birthDate[2].toString()
        else "0${birthDate[2]}"}.${if (birthDate[1] + 1 >= 10) "${birthDate[1] + 1}"
        else "0${birthDate[1] + 1}"}.${birthDate[0]}"

    /**
     * Defaults for a new passenger; the EDIT modes replace it in onCreate, and formPassenger
     * mutates it in place before it is saved or returned.
     */
    var passenger: PassengerItem = PassengerItem(
        id = 0,
        firstName = "",
        lastName = "",
        patronymic = "",
        country = "BLR",
        birthday = "1990-01-01",
        sex = "M",
        documentNumber = null,
        documentType = null,
        phoneNumber = null,
        availableForGlobalPrice = false,
        availableInInternationalTraffic = null,
        availableInLocalTraffic = null
    )

    /**
     * Документ заполнен не полностью и при этом не указан телефон,
     * либо заполнено только одно из полей документа.
     */
    fun isDocumentInvalid(): Boolean {
        val emptyDocumentType = binding.passengerDocumentType.text.isBlank()
        val emptyDocumentNumber = binding.passengerDocumentNumber.text.isBlank()

        // The phone is checked only when a document field is empty, and "+" or "+375" count as an
        // empty phone.
        var isEmptyPhone = false
        if (emptyDocumentType || emptyDocumentNumber) {
            val phone = binding.passengerPhoneNumber.text
            isEmptyPhone = phone.isBlank() ||
                    phone.toString() == "+" ||
                    phone.toString() == "+375"
        }

        // Examples: type chosen with a blank number is a mismatch, so invalid whatever the phone;
        // both blank with phone "+375291234567" is valid; both blank with "+375" is invalid; both
        // filled is valid without a phone.
        return (isEmptyPhone || (emptyDocumentType != emptyDocumentNumber))
    }

    /**
     * Blocks both save paths while the surname or first name is blank or the document/phone rule
     * fails; the save button then does nothing.
     */
    fun isFormInvalid(): Boolean {
        return with(binding) {
            passengerSurname.text.isBlank() ||
                    passengerName.text.isBlank() ||
                    isDocumentInvalid()
        }
    }

    /**
     * Отображает оповещение об ошибке [message].
     */
    private fun showError(viewModel: AddEditPassengerViewModel, message: String) {
        // Closes any progress dialog and resets the view model's passenger result before
        // ErrorDialog is shown under ERROR_TAG.
        dismissProgress()

        viewModel.resetPassengerResult()
        ErrorDialog
            .newInstance(R.string.passenger_error, message)
            .show(supportFragmentManager, ERROR_TAG)
    }

    /** Shows the passenger form's error [message] (the passenger dispatchers' name for [showError]). */
    fun showValidationError(viewModel: AddEditPassengerViewModel, message: String) = showError(viewModel, message)

    /**
     * ViewModelProvider(this) returns the same activity-scoped instance on every call, so
     * onCreate, onActivityResult and onResume share one view model.
     */
    private fun getViewModel() = ViewModelProvider(this)
        .get(AddEditPassengerViewModel::class.java)

    /**
     * Recolours a field's hint from its TabState: ALLOW_EMPTY uses the error colour and
     * NOT_ALLOW_EMPTY grey, while null or any other state leaves the layout untouched.
     */
    private fun changeTabHintTextColor(
        document: TextInputLayout,
        attributeValue: TabState?,
        hint: String
    ) {
        val errorColor = ColorStateList.valueOf(resources.getColor(R.color.errorColor))
        val grayColor = ColorStateList.valueOf(resources.getColor(R.color.blackAlpha50))

        when (attributeValue) {
            TabState.ALLOW_EMPTY -> {
                document.hint = hint
                document.setDefaultHintTextColor(errorColor)
            }
            TabState.NOT_ALLOW_EMPTY -> {
                document.hint = hint
                document.setDefaultHintTextColor(grayColor)
            }
            else -> Unit
        }
    }

    /**
     * Отображает диалог ожидания загрузки данных.
     */
    fun showProgressDialog() {
        // Any earlier dialog is dismissed first, so only one is ever tracked in progressDialog.
        progressDialog?.dismiss()
        progressDialog = ProgressDialog().apply {
            message = this@AddEditPassengerActivity.getString(R.string.wait_label)
        }

        progressDialog?.show(supportFragmentManager, "ProgressDialog")
    }

    /**
     * Скрывает диалог ожидания загрузки данных.
     */
    fun dismissProgress() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    /**
     * Both pickers return DOCUMENT_CODE and DOCUMENT_NAME extras, packed as (code, name); a
     * cancelled result or missing data changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK && data != null) {
            val viewModel = getViewModel()
            val document = Pair(
                data.getStringExtra("DOCUMENT_CODE"),
                data.getStringExtra("DOCUMENT_NAME")
            )

            when (requestCode) {
                DOC_TYPE_REQUEST -> {
                    viewModel.documentTypeLiveData.value = document
                    // A new document type clears the number's check state; null falls into the
                    // no-op branch of changeTabHintTextColor, so the hint keeps its current
                    // colour.
                    viewModel.documentNumberState.value = null
                }
                CITIZENSHIP_REQUEST -> {
                    viewModel.citizenshipLiveData.value = document
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // This default title stays for new passengers and is replaced by the full name in the EDIT
        // modes.
        supportActionBar?.title = getString(R.string.new_passenger)
        binding.toolbar.navigationIcon =
            by.syvetia.railwayclient.utils.getTintedBackArrow(this, android.R.color.white)

        val viewModel = getViewModel()

        // Параметр определяет режим открытия экрана добавления/редактирования пассажира
        val startMode = intent.getStringExtra(MODE)?.let { AddEditModeTypes.valueOf(it) }

        // Признак обязательности заполнения данных документа
        val isDocRequired = intent.getBooleanExtra(IS_DOCUMENT_REQUIRED, true)

        // Признак обязательности заполнения телефона
        val isPhoneRequired = intent.getBooleanExtra(IS_PHONE_REQUIRED, false)

        // Параметр, отвечает за признак доступности глобальной цены для текущего пассажира
        val isAvailableForGlobalPrice = intent.getBooleanExtra(AVAILABLE_FOR_GLOBAL_PRICE, false)

        // startMode is null when the extra is missing, which takes the else branch and keeps the
        // default passenger.
        when (startMode) {
            // Передача пассажира в модальное окно
            AddEditModeTypes.EDIT, AddEditModeTypes.EDIT_GLOBAL_PRICE -> {
                val extras = intent.extras
                // The EDIT modes expect the PassengerItem extra that createIntent puts in.
                val passengerTransferable = extras?.get(PASSENGER_FOR_EDIT) as PassengerItem

                val fullName =
                    passengerTransferable.firstName + " " +
                            passengerTransferable.lastName
                supportActionBar?.title = fullName

                binding.tvTopMessage.visibility = View.GONE

                // Every field is copied into a new PassengerItem, and formPassenger later mutates
                // this copy.
                passenger = PassengerItem(
                    id = passengerTransferable.id,
                    firstName = passengerTransferable.firstName,
                    lastName = passengerTransferable.lastName,
                    patronymic = passengerTransferable.patronymic,
                    country = passengerTransferable.country,
                    birthday = passengerTransferable.birthday,
                    sex = passengerTransferable.sex,
                    documentNumber = passengerTransferable.documentNumber,
                    documentType = passengerTransferable.documentType,
                    phoneNumber = passengerTransferable.phoneNumber,
                    availableForGlobalPrice = passengerTransferable.availableForGlobalPrice,
                    availableInInternationalTraffic = passengerTransferable.availableInInternationalTraffic,
                    availableInLocalTraffic = passengerTransferable.availableInLocalTraffic
                )
            }
            AddEditModeTypes.NEW_GLOBAL_PRICE -> {
                // Only NEW_GLOBAL_PRICE copies the intent's flag into the passenger; the other
                // modes keep the passenger's own value.
                passenger.availableForGlobalPrice = isAvailableForGlobalPrice
            }
            else -> Unit
        }

        // Наполнение экрана
        with(binding) {
            passengerSurname.setText(passenger.lastName)
            passengerName.setText(passenger.firstName)
            passengerPatronymic.setText(passenger.patronymic)
            // Male is assumed unless sex is "F", matching formPassenger, which writes back "F" or
            // "M".
            if (passenger.sex == "F") btnPassengerSexW.isChecked = true
            passengerDocumentNumber.setText(passenger.documentNumber)
            passengerPhoneNumber.setText(passenger.phoneNumber)
            // The lambda stores the parsed year, month and day into birthDate, so the date picker
            // opens on that date, and yields formattedBirthDate as the field text.
            passengerBirthday.setText(parseDate(passenger.birthday) { date ->
                birthDate[0] = date.get(Calendar.YEAR)
                birthDate[1] = date.get(Calendar.MONTH)
                birthDate[2] = date.get(Calendar.DAY_OF_MONTH)
                formattedBirthDate
            })
        }

        // Citizenship is looked up only when the passenger has a country code.
        passenger.country?.let { viewModel.getCountry(it) }?.observe(this) { country ->
            binding.passengerCitizenship.setText(country.name)
        }

        // The starting type code is captured so the resolved name is paired with it in
        // documentTypeLiveData, whose observer fills the field and its tag.
        val documentType = passenger.documentType
        viewModel.getDocumentName(documentType).observe(this) { documentName ->
            viewModel.documentTypeLiveData.value = Pair(documentType, documentName)
        }

        // This must run before the global price block below, which replaces the document type
        // click listeners set here.
        setupListeners(viewModel)

        // setGone gets the negated flags: the phone layout takes !isDocRequired and the personal
        // data block takes !isPhoneRequired.
        binding.btnPassengerPhoneNumber.setGone(!isDocRequired)
        binding.llPersonalData.setGone(!isPhoneRequired)

        // Global price passengers get no patronymic field, Latin name hints and a different top
        // message.
        if (isAvailableForGlobalPrice) {
            with(binding) {
                btnPassengerPatronymic.visibility = View.GONE
                btnPassengerName.hint = getString(R.string.name_latin_label)
                btnPassengerSurname.hint = getString(R.string.surname_latin_label)
                tvTopMessage.text = getString(R.string.purchase_tickets_eu)
                // The document type picker offers only the types that global price accepts.
                GlobalPriceDocumentTypePickerClick(viewModel, this@AddEditPassengerActivity).let {
                    btnPassengerDocumentType.setOnClickListener(it)
                    passengerDocumentType.setOnClickListener(it)
                }
            }
        }

        with(viewModel) {
            // Loading shows the progress dialog, Success closes the screen and Error shows the
            // message; other outcomes are ignored.
            passengerResult.observe(this@AddEditPassengerActivity) { outcome ->
                when (outcome) {
                    is Outcome.Loading -> showProgressDialog()
                    is Outcome.Success -> {
                        dismissProgress()
                        finish()
                    }
                    is Outcome.Error -> showError(viewModel, outcome.message)
                    else -> Unit
                }
            }

            // Наблюдение за состоянием макета, отображающего поле телефона
            phoneState.observe(this@AddEditPassengerActivity) {
                changeTabHintTextColor(
                    binding.btnPassengerPhoneNumber,
                    it,
                    binding.btnPassengerPhoneNumber.hint.toString()
                )
            }

            // The tag keeps the document type code that validateDocumentNumber reads, while the
            // text shows the name.
            documentTypeLiveData.observe(this@AddEditPassengerActivity) {
                with(binding.passengerDocumentType) {
                    setText(it.second)
                    tag = it.first
                }
            }

            // The citizenship code likewise sits in the field's tag, beside the shown name.
            citizenshipLiveData.observe(this@AddEditPassengerActivity) {
                binding.passengerCitizenship.setText(it.second)
                binding.passengerCitizenship.tag = it.first
            }

            documentNumberState.observe(this@AddEditPassengerActivity) {
                changeTabHintTextColor(
                    binding.btnPassengerDocumentNumber,
                    it,
                    binding.btnPassengerDocumentNumber.hint.toString()
                )
            }

            firstNameState.observe(this@AddEditPassengerActivity) {
                changeTabHintTextColor(binding.btnPassengerName, it, binding.btnPassengerName.hint.toString())
            }

            lastNameState.observe(this@AddEditPassengerActivity) {
                changeTabHintTextColor(binding.btnPassengerSurname, it, binding.btnPassengerSurname.hint.toString())
            }
        }
    }

    private fun setupListeners(viewModel: AddEditPassengerViewModel) {
        with(binding) {
            // Срабатывает при нажатии на поле даты рождения пассажира
            val birthdayClickListener: (View) -> Unit = {
                DatePickerDialog(
                    this@AddEditPassengerActivity,
                    { _, year, month, dayOfMonth ->
                        birthDate[0] = year
                        // The picker's month is already zero-based and is stored unchanged, so the
                        // formatted text and formPassenger add one.
                        birthDate[1] = month
                        birthDate[2] = dayOfMonth
                        binding.passengerBirthday.setText(formattedBirthDate)
                    },
                    birthDate[0],
                    birthDate[1],
                    birthDate[2]
                ).show()
            }
            // Both the layout and its inner field open the picker, seeded with the current
            // birthDate.
            btnPassengerBirthday.setOnClickListener(birthdayClickListener)
            passengerBirthday.setOnClickListener(birthdayClickListener)

            // Срабатывает при нажатии на поле с выбором типа документа пассажира
            val documentTypeClickListener: (View) -> Unit = {
                startActivityForResult(
                    viewModel.documentTypeIntent(this@AddEditPassengerActivity),
                    DOC_TYPE_REQUEST
                )
            }
            btnPassengerDocumentType.setOnClickListener(documentTypeClickListener)
            passengerDocumentType.setOnClickListener(documentTypeClickListener)

            // Срабатывает при нажатии на поле с гражданством пассажира
            val citizenshipClickListener: (View) -> Unit = {
                startActivityForResult(
                    viewModel.citizenshipIntent(this@AddEditPassengerActivity),
                    CITIZENSHIP_REQUEST
                )
            }
            btnPassengerCitizenship.setOnClickListener(citizenshipClickListener)
            passengerCitizenship.setOnClickListener(citizenshipClickListener)

            btnPassengerSave.setOnClickListener {
                // Started for a result (a row of the order screen, PassengerNavigator): the
                // passenger goes back to that row instead of to the saved passengers.
                if (callingActivity != null) {
                    // isFormInvalid guards this path too; a valid form is returned to the caller
                    // without going through savePassenger.
                    if (!isFormInvalid()) handPassengerBack(viewModel)
                    return@setOnClickListener
                }
                // The save goes through the view model, and passengerResult then drives the
                // progress dialog and the closing.
                if (!isFormInvalid()) viewModel.savePassenger(formPassenger())
            }

            passengerPhoneNumber.addTextChangedListener(AfterTextChangedWatcher { viewModel.onPhoneChanged(it) })
            passengerPhoneNumber.setOnFocusChangeListener { _, hasFocus ->
                viewModel.onPhoneFocusChanged(hasFocus, passengerPhoneNumber.text.toString())
            }

            // The document number has two watchers: one reports the raw text, and the other
            // validates it against the type code in the field's tag, which is null when no type is
            // set.
            passengerDocumentNumber.addTextChangedListener(
                AfterTextChangedWatcher { viewModel.onDocumentNumberChanged(it) }
            )
            passengerDocumentNumber.doAfterTextChanged {
                viewModel.validateDocumentNumber(passengerDocumentType.tag as? String, it.toString())
            }
        }

        binding.passengerName.doAfterTextChanged { viewModel.onFirstNameChanged(it.toString()) }

        binding.passengerSurname.doAfterTextChanged { viewModel.onLastNameChanged(it.toString()) }
    }

    /**
     * Every menu item, not only home/up, is routed to the back dispatcher.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // The dialog is dropped on pause, and onResume shows it again if the save is still
        // Loading.
        dismissProgress()
    }

    override fun onResume() {
        super.onResume()
        // This restores the dialog that onPause dismissed while the view model still reports
        // Loading.
        if (getViewModel().passengerResult.value is Outcome.Loading) {
            showProgressDialog()
        }
    }

    /** The birthday as year, zero-based month and day, in the order the date picker takes them. */
    @JvmField
    val birthDateParts: MutableList<Int> = birthDate

    /** The birthday as the birthday field shows it (dd.MM.yyyy). */
    fun formatBirthDate(): String = formattedBirthDate

    /** The screen's view binding, under the name the Java observers read. */
    fun getBinding2(): ActivityAddPassengerBinding = binding

    /**
     * Shows a checked field's [state] on [layout] with [hint]: a failed check (AnyOption) in the
     * error colour, a passed one (NoneOption) in grey.
     */
    fun applyHintState(layout: TextInputLayout, state: app.model.FilterOption, hint: String) {
        // Unlike changeTabHintTextColor, this always sets the hint and a colour: AnyOption gives
        // the error colour, and every other option gives grey.
        val errorColor = ColorStateList.valueOf(resources.getColor(R.color.errorColor))
        val grayColor = ColorStateList.valueOf(resources.getColor(R.color.blackAlpha50))
        layout.hint = hint
        layout.setDefaultHintTextColor(if (state == app.model.FilterOption.AnyOption) errorColor else grayColor)
    }

    /** [passenger] with the patronymic, the birthday (when the form shows one) and sex the form shows (the view model reads the other text fields). */
    private fun formPassenger(): PassengerItem = passenger.apply {
        // The patronymic is trimmed, and the birthday is overwritten only when its field shows
        // text.
        patronymic = binding.passengerPatronymic.text.toString().trim()
        if (!binding.passengerBirthday.text.isNullOrBlank()) {
            // Example: birthDate [1985, 11, 3] becomes "1985-12-03"; Locale.US keeps the digits
            // ASCII.
            birthday = "%04d-%02d-%02d".format(java.util.Locale.US, birthDate[0], birthDate[1] + 1, birthDate[2])
        }
        sex = if (binding.btnPassengerSexW.isChecked) "F" else "M"
    }

    /**
     * Hands the form's passenger back to the screen that asked for it: the order screen puts
     * "PASSENGER" into its row [PASSENGER_NUMBER] (request code 1); then closes.
     */
    private fun handPassengerBack(viewModel: AddEditPassengerViewModel) {
        // The result carries the passenger after applyFormValues and the row number from the
        // launch intent, which is -1 if none was passed.
        setResult(
            Activity.RESULT_OK,
            Intent().putExtra("PASSENGER", viewModel.applyFormValues(formPassenger()))
                .putExtra(PASSENGER_NUMBER, intent.getIntExtra(PASSENGER_NUMBER, -1))
        )
        finish()
    }
}
