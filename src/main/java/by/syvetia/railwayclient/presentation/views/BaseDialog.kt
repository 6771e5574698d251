/*
 * Base information dialog on the dialog_information layout. Subclasses give title and message
 * resources and a presenter, and onViewCreated fills the texts and sends the ok and cancel clicks
 * to that presenter along with the dialog.
 */
package by.syvetia.railwayclient.presentation.views

import android.os.Bundle
import android.view.View

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import by.rw.client.databinding.DialogInformationBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import by.rw.client.R

import app.listeners.ResultCallback

import views.ViewUtils

abstract class BaseDialog<T> :
        DialogFragment(R.layout.dialog_information) {

    val binding: DialogInformationBinding by viewBinding { fragment: Fragment ->
        DialogInformationBinding.bind(fragment.requireView())
    }

    abstract fun createPresenter(activity: FragmentActivity): ResultCallback<T>

    abstract fun parseArguments(arguments: Bundle?): T

    abstract fun getTitleRes(): Int

    abstract fun getMessageRes(): Int

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.dialogTitle.setText(getTitleRes())
        binding.message.setText(getMessageRes())
        // Unlike BaseActionDialog, the labels are fixed to yes and no, with no title override or
        // visibility hooks.
        binding.dialogOk.setText(R.string.yes_label)
        binding.dialogCancel.setText(R.string.no_label)

        // Every view is forced visible, whatever the layout set.
        ViewUtils.setVisible(binding.dialogTitle, true)
        ViewUtils.setVisible(binding.dialogCancel, true)
        ViewUtils.setVisible(binding.dialogOk, true)
        ViewUtils.setVisible(binding.dialogCancel, true)

        // Created anew on each onViewCreated and bound to the current activity.
        val presenter: ResultCallback<T> = createPresenter(requireActivity())
        binding.dialogOk.setOnClickListener { presenter.onDialogOkClick(this) }
        binding.dialogCancel.setOnClickListener { presenter.onDialogCancelClick(this) }


    }
}
