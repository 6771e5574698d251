/*
 * Submits a password change and reacts to the view model's status LiveData. A pending status shows
 * a progress dialog, and success shows ChangePasswordFinalDialog, which calls navigateBack when it
 * is dismissed. A failure shows an error dialog. The progress dialog is dismissed in onPause, so
 * onResume shows it again if the status is still Pending.
 */
package by.syvetia.railwayclient.presentation.profile.edit

import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import by.syvetia.railwayclient.presentation.signup.BaseDialogActivity
import by.syvetia.railwayclient.presentation.upassengersdata.dialogs.ErrorDialog
import by.syvetia.railwayclient.utils.ProgressDialog
import by.kirich1409.viewbindingdelegate.viewBinding
import by.rw.client.R
import by.syvetia.railwayclient.utils.getTintedBackArrow
import by.rw.client.databinding.ActivityChangePasswordBinding
import app.railway.model.Outcome
import password.ChangePasswordViewModel

class ChangePasswordActivity : BaseDialogActivity(R.layout.activity_change_password) {
    val binding by viewBinding(ActivityChangePasswordBinding::bind)

    /**
     * Holds the progress dialog currently on screen, or null when none is shown.
     */
    private var progressDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeButtonEnabled(true)
            it.title = getString(R.string.change_password_label)
        }
        binding.toolbar.navigationIcon = getTintedBackArrow(this, android.R.color.white)
        val viewModel = ViewModelProvider(this).get(ChangePasswordViewModel::class.java)
        binding.btnSavePassword.setOnClickListener { viewModel.sendPasswords(this) }
        // Observed with the activity as lifecycle owner, so updates arrive only while the activity
        // is at least started.
        viewModel.status.observe(this, Observer { status ->
            when(status){
                is Outcome.Pending -> {showProgressDialog()}
                is Outcome.Success -> {
                    dismissProgressDialog()
                    // If the success outcome carries no data, the observer returns after hiding
                    // progress and shows no final dialog.
                    val password = status.data ?: return@Observer
                    ChangePasswordFinalDialog.newInstance(password).apply {
                        setOnDismissAction {
                            viewModel.navigateBack()
                        }
                    }.show(this)
                }
                is Outcome.Failure -> showErrorDialog(status.warningErrorMessage.getText())
                else ->  dismissProgressDialog()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // ViewModelProvider returns the same view model instance that onCreate created, so this
        // reads the live status.
        if (ViewModelProvider(this).get(ChangePasswordViewModel::class.java).status.value is Outcome.Pending) {
            showProgressDialog() }
    }

    override fun onPause() {
        super.onPause()
        dismissProgressDialog()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every menu item, including the home arrow, is treated as a back press.
        onBackPressedDispatcher.onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    fun showErrorDialog(message: String?) {
        dismissProgressDialog()
        // A null message becomes an empty string; the progress dialog has already been dismissed
        // in the line above.
        ErrorDialog.newInstance(R.string.authorization_error, message ?: "")
            .show(supportFragmentManager, "ORDER_PLACING_ERROR_TAG")
    }

    fun showProgressDialog() {
        // Dismissing first keeps at most one progress dialog, even when Pending arrives twice.
        dismissProgressDialog()
        with(ProgressDialog()) {
            progressDialog = this
            message = this@ChangePasswordActivity.getString(R.string.wait_label)
            show(supportFragmentManager, "ProgressDialog")
        }
    }

    fun dismissProgressDialog() {
        // Does nothing when no dialog is shown, so repeated calls are harmless.
        progressDialog?.dismiss()
        progressDialog = null
    }
}
