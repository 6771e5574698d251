/*
 * Builds an AlertDialog around an inflated unnumbered-info layout, fills its train and trips texts
 * with a count read from the booking component's train count provider, and hands the dialog and
 * its root view to a DialogButtonsHandler through withActivityAndArguments before returning it.
 * Subclasses fix T and supply the listener source and the way T is read from UOrderArguments.
 */
package by.syvetia.railwayclient.presentation.timetable.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import by.syvetia.railwayclient.Application
import app.binding.UnnumberedDialogBinding
import by.rw.client.R
import com.google.gson.internal.FragmentUtils.Companion.withActivityAndArguments
import app.di.AppComponent
import app.timetable.unnumbered.UnnumberedDialogListener
import app.timetable.unnumbered.DialogButtonsHandler
import app.uorder.UOrderArguments

/**
 * An abstract parent for dialogs which contain information related to unnumbered tickets.
 */
abstract class BaseUnnumberedInfoDialog<T> : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity())
        val dialogView =
            UnnumberedDialogBinding.inflate(LayoutInflater.from(requireActivity())).apply {
                val component = (Application.appComponent as AppComponent)
                    .createBookingComponent()
                // The cast to BookingComponentImpl is what exposes dependencies, so any other
                // component implementation fails here with a ClassCastException.
                val count = (component as AppComponent.BookingComponentImpl)
                    .dependencies
                    .trainCountProvider
                    .get()
                    .count()
                // The same count is the format argument for both strings.
                trainText.text = getString(R.string.unnumbered_dialog_train, count)
                tripsText.text = getString(R.string.unnumbered_dialog_trips, count)
            }.root

        // T is erased at runtime, so this cast never fails and the warning is only suppressed.
        @Suppress("UNCHECKED_CAST")
        withActivityAndArguments(this, DialogButtonsHandler(this as BaseUnnumberedInfoDialog<Any>, dialogView))

        return builder.setView(dialogView).create()
    }

    abstract fun getViewModelSource(activity: FragmentActivity): UnnumberedDialogListener<T>
    abstract fun getArgument(args: UOrderArguments): T
}
