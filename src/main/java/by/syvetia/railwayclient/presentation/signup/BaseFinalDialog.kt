/*
 * Fixes a BaseActionDialog to one OK button with the title and yes button hidden, defaulting the
 * message to R.string.empty; the callback it creates finishes the host activity on success and
 * ignores failure.
 */
package by.syvetia.railwayclient.presentation.signup

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import app.listeners.ResultCallback
import by.syvetia.railwayclient.presentation.views.BaseActionDialog
import by.rw.client.R

abstract class BaseFinalDialog : BaseActionDialog<Unit>()
{
	override fun parseArguments(bundle: Bundle?)
	{
	}

	@StringRes
	override fun getMessageRes() = R.string.empty

	@StringRes
	final override fun getNoButtonTextRes() = R.string.dialog_event_ok

	final override fun isYesVisible() = false

	final override fun isTitleVisible() = false

	override fun createPresenter(activity: FragmentActivity) = object : ResultCallback<Unit>
	{
		override fun onSuccess(data: Unit)
		{
			// The safe call skips finish when the dialog has no host activity.
			this@BaseFinalDialog.activity?.finish()
		}

		override fun onFailure(data: Unit)
		{
		}
	}
}
