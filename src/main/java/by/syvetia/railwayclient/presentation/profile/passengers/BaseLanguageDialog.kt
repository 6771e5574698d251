/*
 * Base for dialog fragments whose dialog is a platform AlertDialog around the inflated language
 * layout. Subclasses supply argument parsing into T and a ResultCallback. The layout's root goes
 * to DialogButtonsBinder through withActivity when the dialog is built.
 */
package by.syvetia.railwayclient.presentation.profile.passengers

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import by.rw.client.databinding.DialogLanguageBinding
import com.google.gson.internal.withActivity
import app.passengers.ui.DialogButtonsBinder
import app.passengers.ui.ResultCallback

abstract class BaseLanguageDialog<T> : DialogFragment() {
    abstract fun readArguments(arguments: Bundle): T

    abstract fun createAdapter(context: FragmentActivity): ResultCallback<T>

    /**
     * The method is final, so every subclass gets the same layout and binder, and inflating with a
     * null parent leaves attaching the view to setView.
     */
    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity())
        val root = DialogLanguageBinding.inflate(
            LayoutInflater.from(requireActivity()),
            null,
            false
        ).root.apply(::setListeners)

        return builder.setView(root).create()
    }

    // Привязка обработчиков к содержимому диалога, когда доступна активность
    private fun setListeners(root: LinearLayout) {
        withActivity(DialogButtonsBinder(this, root))
    }
}
