/*
 * Asks for an email, titled for password recovery or for registration according to the
 * ACTIVITY_TYPE extra. The continue button and the status LiveData are wired to an activity-scoped
 * view model through ClickActionHandler and ObserverDispatcher, each given this activity and a
 * numeric code. The tracked progress dialog is dismissed on pause and shown again on resume while
 * the status is Pending.
 */
package by.syvetia.railwayclient.presentation.signup

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.ComponentActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import app.board.ObserverDispatcher
import app.filtration.ClickActionHandler
import app.railway.model.Outcome
import app.signup.ProfileViewModel as EmailViewModel
import by.rw.client.databinding.ActivityEmailLayoutBinding
import by.syvetia.railwayclient.presentation.upassengersdata.dialogs.ErrorDialog
import by.syvetia.railwayclient.utils.ProgressDialog
import by.rw.client.R
import by.kirich1409.viewbindingdelegate.viewBinding
import by.syvetia.railwayclient.utils.getTintedBackArrow

class EmailActivity : BaseDialogActivity(R.layout.activity_email_layout)
{
	val binding: ActivityEmailLayoutBinding by viewBinding(
		{ _: ActivityEmailLayoutBinding -> },
		{ activity: ComponentActivity ->
			ActivityEmailLayoutBinding.bind(
				ActivityCompat.requireViewById(activity, R.id.activity_email_layout_container)
			)
		}
	)

	private var progressDialog: ProgressDialog? = null

	override fun onCreate(savedInstanceState: Bundle?)
	{
		super.onCreate(savedInstanceState)
		val layout = binding
		// Tool bar
		setSupportActionBar(layout.toolbar)

		val supportActionBar = supportActionBar

		if (supportActionBar != null)
		{
			supportActionBar.setDisplayHomeAsUpEnabled(true)
		}

		supportActionBar?.let {
			it.setDisplayShowHomeEnabled(true)
		}
		layout.toolbar.setNavigationIcon(getTintedBackArrow(this, android.R.color.white))

		// A missing extra defaults to 1, the forgot-password texts; any other value selects the
		// registration texts.
		val activityType = intent.getIntExtra("ACTIVITY_TYPE", 1)
		if (activityType == 1)
		{
			supportActionBar?.setTitle(getString(R.string.forgot_password_label))
			layout.textEmailActivityMessage.text = getString(R.string.forgot_password_message)
		} else
		{
			supportActionBar?.setTitle(getString(R.string.email_label))
			layout.textEmailActivityMessage.text = getString(R.string.registration_email_message)
		}

		val profileViewModel = ViewModelProvider(this).get(EmailViewModel::class.java)
		layout.btnContinue.setOnClickListener(ClickActionHandler(
			this@EmailActivity,
			profileViewModel,
			6
		))

		profileViewModel.statusLiveData.observe(this,
			ObserverDispatcher(
				this@EmailActivity,
				17
			))
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean
	{
		// Every menu item, the toolbar up arrow included, is treated as back navigation.
		onBackPressedDispatcher.onBackPressed()
		return super.onOptionsItemSelected(item)
	}

	fun dismissProgressDialog()
	{
		// Does nothing when no dialog is tracked; clearing the field lets a later show start from
		// a new dialog.
		progressDialog?.dismiss()
		progressDialog = null
	}

	fun showProgressDialog()
	{
		progressDialog = ProgressDialog()
		progressDialog!!.message = getString(R.string.wait_label)
		progressDialog?.show(
			supportFragmentManager,
			"ProgressDialog"
		)
	}

	fun showErrorDialog(errorText: String?)
	{
		// Any progress dialog goes away before the error appears, and a null error text becomes an
		// empty message.
		dismissProgressDialog()
		ErrorDialog.newInstance(R.string.authorization_error, errorText ?: "")
			.show(
				supportFragmentManager,
				"ORDER_PLACING_ERROR_TAG"
			)
	}

	override fun onResume()
	{
		super.onResume()
		// ViewModelProvider returns the activity-scoped instance from onCreate, so this reads the
		// same status that is observed there.
		val profileViewModel = ViewModelProvider(this).get(EmailViewModel::class.java)
		if (profileViewModel.statusLiveData.value is Outcome.Pending<*>)
		{
			showProgressDialog()
		}
	}

	override fun onPause()
	{
		super.onPause()
		dismissProgressDialog()
	}
}
