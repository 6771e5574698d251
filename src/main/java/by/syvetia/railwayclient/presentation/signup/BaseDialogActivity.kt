/*
 * Gives sign-up activities shared helpers: password validation that reports failures in an
 * information dialog, and showing or hiding action and progress dialogs. Progress dialogs are
 * looked up by the fixed tag ProgressDialog, so show and hide agree on which one exists.
 */
package by.syvetia.railwayclient.presentation.signup

import by.syvetia.railwayclient.presentation.utils.font.PermanentFontSizeActivity
import by.syvetia.railwayclient.utils.InformationDialog
import by.syvetia.railwayclient.utils.ProgressDialog
import by.syvetia.railwayclient.utils.dialogs.ActionDialog
import by.rw.client.R
import java.util.regex.Pattern

abstract class BaseDialogActivity : PermanentFontSizeActivity
{
	constructor() : super()
	constructor(contentLayoutId: Int) : super(contentLayoutId)

	fun validatePassword(password: String): Boolean
	{
		var errorMessage = getString(R.string.invalid_password)
		val valid: Boolean
		// Length is checked first so a too-short or too-long password gets a specific line above
		// the general invalid-password text; only lengths 6 to 32 reach the regex.
		if (password.length < 6)
		{
			errorMessage = getString(R.string.short_password) + "\n" + errorMessage
			valid = false
		} else if (password.length > 32)
		{
			errorMessage = getString(R.string.long_password) + "\n" + errorMessage
			valid = false
		} else
		{
			// Needs at least one letter and one digit and allows only letters, digits and the
			// listed punctuation: abc123 passes, abcdef fails.
			val pattern = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d.\\-!%()?_]{6,32}$")
			val matchesPassword = pattern.matcher(password)
			valid = matchesPassword.matches()
		}

		if (!valid)
		{
			showInformationDialog(getString(R.string.registration_error), errorMessage, null)
		}

		return valid
	}

	fun showInformationDialog(title: String?, message: String, listener: InformationDialog.OnDismissListener?)
	{
		val dialog = InformationDialog()
		dialog.message = message
		dialog.title = title ?: ""
		dialog.isCancelable = false
		dialog.show(supportFragmentManager, "InformationDialog")
	}

	fun showActionDialog(builder: ActionDialog.Builder, commitAllowingLoss: Boolean)
	{
		val actionDialog = builder.dialog
		val fragmentManager = supportFragmentManager
		// Nothing is shown when a fragment tagged with this dialog's describe() value already
		// exists.
		if (fragmentManager.findFragmentByTag(actionDialog.describe()) == null)
		{
			actionDialog.show(fragmentManager, commitAllowingLoss)
		}
	}

	fun hideProgressDialog()
	{
		val fm = supportFragmentManager
		fm.executePendingTransactions()

		(fm.findFragmentByTag("ProgressDialog") as ProgressDialog?)?.dismiss()
	}

	fun showProgressDialog(message: String?)
	{
		val fragmentManager = supportFragmentManager
		// Pending transactions run first so a dialog just added by show() is found by the tag
		// lookup and not added twice.
		fragmentManager.executePendingTransactions()

		var progressDialog = fragmentManager.findFragmentByTag("ProgressDialog") as ProgressDialog?
		if (progressDialog == null)
		{
			progressDialog = ProgressDialog()
			progressDialog.message = message
			progressDialog.isCancelable = false
			progressDialog.show(fragmentManager, "ProgressDialog")
		}
	}
}
