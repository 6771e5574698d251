/*
 * Base confirmation dialog on the dialog_action_copy layout. Subclasses supply text resources,
 * visibility choices and a presenter. onViewCreated fills the views, applies visibility and routes
 * the yes and no buttons to that presenter, passing the dialog itself. parseArguments is declared
 * for subclasses but is not called here.
 */
package by.syvetia.railwayclient.presentation.views

import android.os.Bundle
import android.view.View

import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import by.rw.client.databinding.DialogActionCopyBinding
import by.syvetia.railwayclient.presentation.timetable.dialogs.timetable.UnavailableRouteDialog
import by.kirich1409.viewbindingdelegate.viewBinding
import by.rw.client.R

import app.listeners.ResultCallback

import views.ViewUtils

abstract class BaseActionDialog<T> :
        DialogFragment(R.layout.dialog_action_copy) {

    val binding: DialogActionCopyBinding by viewBinding { fragment: Fragment ->
        DialogActionCopyBinding.bind(fragment.requireView())
    }

    abstract fun createPresenter(activity: FragmentActivity): ResultCallback<T>

    @StringRes
    abstract fun getTitleRes(): Int

    @StringRes
    open fun getYesButtonTextRes() = R.string.yes_label

    @StringRes
    open fun getNoButtonTextRes() = R.string.no_label

    @StringRes
    abstract fun getMessageRes(): Int

    /**
     * A non-null value replaces the getTitleRes text in textInfo.
     */
    open fun getDialogTitle(): String? = null

    /**
     * Hides the yes button for UnavailableRouteDialog instances unless a subclass overrides this.
     */
    open fun isYesVisible() = this !is UnavailableRouteDialog

    open fun isTitleVisible() = true

    abstract fun parseArguments(arguments: Bundle?): T

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The message resource goes into textTitle, and the title goes into textInfo below.
        binding.textTitle.setText(getMessageRes())
        if (getDialogTitle() != null)
            binding.textInfo.text = getDialogTitle()
        else
            binding.textInfo.setText(getTitleRes())

        binding.run {
            buttonYes.setText(getYesButtonTextRes())
            buttonNo.setText(getNoButtonTextRes())
        }

        ViewUtils.setVisible(binding.textTitle, isTitleVisible())
        ViewUtils.setVisible(binding.buttonYes, isYesVisible())
        // The no button is always shown, so the dialog always offers the cancel path.
        ViewUtils.setVisible(binding.buttonNo, true)

        // A new presenter is created on every onViewCreated, so a recreated view gets one bound to
        // the current activity.
        val presenter: ResultCallback<T> = createPresenter(requireActivity())
        binding.buttonYes.setOnClickListener { presenter.onDialogOkClick(this) }
        binding.buttonNo.setOnClickListener { presenter.onDialogCancelClick(this) }
    }
}
