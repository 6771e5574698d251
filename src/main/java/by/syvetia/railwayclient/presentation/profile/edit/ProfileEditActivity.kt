/*
 * Shows a form for editing the signed-in user's profile and sends the edited values to
 * ProfileViewModel. onCreate fills the fields from prefsManager.userInfo, attaches the validation
 * watchers and click handlers, and subscribes to the view model's LiveData. Saving builds a new
 * UserInfo from the fields and opens a progress dialog. The resultStatus observer then either
 * closes the screen or shows an error dialog. The birthday list is shared state: the stored date,
 * the date picker and formatBirthday all read or write it.
 */
package by.syvetia.railwayclient.presentation.profile.edit

import account.UserInfo
import android.app.Activity
import android.app.DatePickerDialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat.getDrawable
import androidx.lifecycle.ViewModelProvider
import app.railway.model.Outcome
import by.rw.client.databinding.ActivityProfileEditBinding
import by.syvetia.railwayclient.presentation.upassengersdata.dialogs.ErrorDialog
import by.syvetia.railwayclient.presentation.utils.font.PermanentFontSizeActivity
import by.syvetia.railwayclient.utils.ProgressDialog
import by.kirich1409.viewbindingdelegate.viewBinding
import by.rw.client.R
import com.google.android.material.textfield.TextInputLayout
import profile.ProfileViewModel
import app.model.FilterOption as ValidationState

class ProfileEditActivity : PermanentFontSizeActivity(R.layout.activity_profile_edit) {
    /**
     * Holds default values until onCreate replaces them with prefsManager.userInfo.
     */
    private var userInfo: UserInfo = UserInfo(
        userId = "guest@gmail.com",
        name = "Guest",
        surname = "Guest",
        patronymic = "",
        email = "guest@gmail.com",
        language = "ru",
        sex = "M"
    )

    val binding by viewBinding(ActivityProfileEditBinding::bind)

    // year, zero-based month, day of month
    val birthday = mutableListOf(1990, 1, 1)

    private var progressDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.title = getString(R.string.profile_editing)

        val icon = by.syvetia.railwayclient.utils.getTintedBackArrow(this, android.R.color.white)

        binding.toolbar.navigationIcon = icon

        // ViewModelProvider scoped to this activity returns the same ProfileViewModel here and in
        // onResume, so both read one resultStatus.
        val profileViewModel =
                ViewModelProvider(this).get(ProfileViewModel::class.java)

        with(profileViewModel) {
            userInfo = prefsManager.userInfo
            with(binding) {
                profileName.setText(userInfo.name)
                profileSurname.setText(userInfo.surname)
                // The name and e-mail checks follow the typing (the hints turn to name_incorrect / surname_incorrect / email_incorrect).
                profileName.addTextChangedListener(profile.NameTextWatcher(profileViewModel))
                profileSurname.addTextChangedListener(profile.SecondNameTextWatcher(profileViewModel))
                profilePatronymic.setText(userInfo.patronymic)
                profileEmail.setText(userInfo.email)
                profileEmail.addTextChangedListener(profile.EmailTextWatcher(profileViewModel))
                // When the account does not allow e-mail changes, the field stays visible but
                // cannot be edited.
                profileEmail.isEnabled = userInfo.isEmailEditable
                var birthdayText = ""
                // stored birthday comes as dd-MM-yyyy
                val storedBirthday: String = getUserBirthdayUseCase.getBirthday(userInfo)
                // If the date is empty or does not split into exactly three parts, birthday keeps
                // its defaults and the field is left blank. A part that is not a number makes
                // toInt throw.
                if (storedBirthday.isNotEmpty()) {
                    val datePieces: List<String> =
                            storedBirthday.split("-")
                    if (datePieces.size == 3) {
                        // The parts are reversed into year, zero-based month and day. For example,
                        // "05-03-1990" becomes [1990, 2, 5] and is shown as "05.03.1990".
                        birthday[0] = datePieces[2].toInt()
                        birthday[1] = datePieces[1].toInt() - 1
                        birthday[2] = datePieces[0].toInt()
                        birthdayText = formatBirthday()
                    }
                }
                profileBirthday.setText(birthdayText)
                profilePhone.setText(userInfo.phone)

                // A value other than "F" or "M" leaves both sex buttons unchecked.
                when (userInfo.sex) {
                    "F" -> btnProfileSexW.isChecked = true
                    "M" -> btnProfileSexM.isChecked = true
                }
            }

            with(binding) {
                btnChangePassword.setOnClickListener {
                    startActivity(android.content.Intent(this@ProfileEditActivity, ChangePasswordActivity::class.java))
                }
                btnSaveProfile.setOnClickListener {
                    showProgressDialog()
                    // This local value shadows the userInfo field. userId is taken from the e-mail
                    // field. The birthday is the displayed dd.MM.yyyy text, not the dash form it
                    // was read in. The language is kept from the stored profile. If the W button
                    // is not checked, the sex is "M".
                    val userInfo =
                            UserInfo(
                                    userId = profileEmail.text.toString(),
                                    name = profileName.text.toString(),
                                    surname = profileSurname.text.toString(),
                                    patronymic = profilePatronymic.text.toString(),
                                    email = profileEmail.text.toString(),
                                    phone = profilePhone.text.toString(),
                                    birthday = profileBirthday.text.toString(),
                                    language = prefsManager.userInfo.language,
                                    sex = if (btnProfileSexW.isChecked) "F" else "M"
                            )
                    saveProfile(userInfo)
                }
                btnBirthday.setOnClickListener {
                    showDatePickerDialog()
                }
                profileBirthday.setOnClickListener {
                    showDatePickerDialog()
                }
            }
            // Success closes the progress dialog and the screen. Failure calls showError, which
            // also closes the progress dialog, so the user stays on the form.
            resultStatus.observe(this@ProfileEditActivity) { status ->
                if (status is Outcome.Success) {
                    runOnUiThread {
                        dismissProgressDialog()
                    }
                    finish()
                } else if (status is Outcome.Failure) {
                    runOnUiThread { showError(status.warningErrorMessage.getText()) }
                }
            }
            nameValidation.observe(this@ProfileEditActivity) { state ->
                setHint(
                        binding.textInputLayoutFirstName,
                        state,
                        getString(
                                if (state == ValidationState.Invalid) R.string.name_incorrect
                                else R.string.name
                        )
                )
            }
            surnameValidation.observe(this@ProfileEditActivity) { state ->
                setHint(
                        binding.textInputLayoutSurname,
                        state,
                        getString(
                                if (state == ValidationState.Invalid) R.string.surname_incorrect
                                else R.string.surname
                        )
                )
            }
            emailValidation.observe(this@ProfileEditActivity) { state ->
                setHint(
                        binding.textInputLayoutEmail,
                        state,
                        getString(
                                if (state == ValidationState.Invalid) R.string.email_incorrect
                                else R.string.email
                        )
                )
            }
            // dataPairs drives the first-name hint as well, so whichever of it and nameValidation
            // emits last sets that hint.
            dataPairs.observe(this@ProfileEditActivity) { state ->
                setHint(
                        binding.textInputLayoutFirstName,
                        state,
                        getString(
                                if (state == ValidationState.Invalid) R.string.name_incorrect
                                else R.string.name
                        )
                )
            }
        }
    }

    /**
     * A null message is shown as an empty string. The dialog is always titled with
     * can_not_update_profile.
     */
    internal fun showError(message: String?) {
        dismissProgressDialog()
        ErrorDialog.newInstance(R.string.can_not_update_profile, message ?: "").show(
                supportFragmentManager,
                "ORDER_PLACING_ERROR_TAG"
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every menu item, not only Home, is treated as back navigation before the default
        // handling runs.
        onBackPressedDispatcher.onBackPressed()

        return super.onOptionsItemSelected(item)
    }

    /**
     * The picker opens on the date currently held in birthday. Picking a date writes the year,
     * zero-based month and day back into the list, then redraws the field.
     */
    fun showDatePickerDialog() {
        val dialog = DatePickerDialog(
            this,
            { _, year, month, dayOfMonth ->
                birthday[0] = year
                birthday[1] = month
                birthday[2] = dayOfMonth
                binding.profileBirthday.setText(formatBirthday())
            },
            birthday[0],
            birthday[1],
            birthday[2]
        )
        dialog.show()
        // This runs after show() and clicks the first touchable view inside the picker.
        val dayPick = dialog.datePicker.touchables[0] as View
        dayPick.performClick()
    }

    /**
     * Any state other than Invalid or Valid leaves the hint and its color unchanged.
     */
    fun setHint(layout: TextInputLayout, state: ValidationState, hint: String) {
        val errorColor = ColorStateList.valueOf(resources.getColor(R.color.errorColor))
        val normalColor = ColorStateList.valueOf(resources.getColor(R.color.blackAlpha50))
        if (state == ValidationState.Invalid) {
            layout.hint = hint
            layout.setDefaultHintTextColor(errorColor)
        } else if (state == ValidationState.Valid) {
            layout.hint = hint
            layout.setDefaultHintTextColor(normalColor)
        }
    }

    /**
     * Day and month+1 are padded with a leading zero below 10. For example, [2001, 11, 23] gives
     * "23.12.2001" and [1990, 0, 7] gives "07.01.1990".
     */
    fun formatBirthday(): String {
        val strDay = if (birthday[2] >= 10) birthday[2].toString() else "0${birthday[2]}"
        val strMonth =
                if (birthday[1] + 1 >= 10) "${birthday[1] + 1}" else "0${birthday[1] + 1}"
        val strYear = birthday[0].toString()
        return "$strDay.$strMonth.$strYear"
    }

    override fun onResume() {
        super.onResume()
        val profileViewModel =
                ViewModelProvider(this).get(ProfileViewModel::class.java)
        // onPause always closes the dialog. If the save is still Pending when the screen comes
        // back, the dialog is opened again.
        val resultStatus = profileViewModel.resultStatus.value
        if (resultStatus is Outcome.Pending) {
            showProgressDialog()
        }
    }

    override fun onPause() {
        super.onPause()
        dismissProgressDialog()
    }

    fun showProgressDialog() {
        // Each call creates a new dialog and keeps the only reference to it, so
        // dismissProgressDialog can close it later.
        progressDialog = ProgressDialog()
        progressDialog!!.message = getString(R.string.wait_label)
        progressDialog?.show(supportFragmentManager, "ProgressDialog")
    }

    fun dismissProgressDialog() {
        // Does nothing when no dialog is held. Clearing the field means a second call will not
        // dismiss the same dialog again.
        progressDialog?.dismiss()
        progressDialog = null
    }
}
