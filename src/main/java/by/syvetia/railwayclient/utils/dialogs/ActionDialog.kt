/*
 * A confirmation dialog configured through public fields or its Builder before it is shown. In
 * onAttach, the fields that are set are copied into a view model, and the view is filled from that
 * view model. A recreated fragment has null fields, and the let calls leave the view model's
 * earlier values in place. Null values hide their text views or keep the layout's button labels.
 * Yes calls onConfirm, no and close call onCancel, and each then dismisses.
 */
package by.syvetia.railwayclient.utils.dialogs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import by.rw.client.databinding.DialogActionBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import by.rw.client.R
import views.hide
import viewmodels.ActionDialogViewModel

class ActionDialog : AppCompatDialogFragment(), View.OnClickListener {

    private val binding by viewBinding(ActionDialogBinder())
    private val viewModel: ActionDialogViewModel by viewModels()

    var title: String? = null
    var info: String? = null
    var yesText: String? = null
    var noText: String? = null
    var listener: ActionListener? = null
    var returnStopTime: String? = null

    /**
     * Doubles as the fragment tag, so two dialogs with the same title, return stop time and info
     * share a tag.
     */
    fun describe() = "ACTION_DIALOG_TAG, title: $title, returnStopTime $returnStopTime, info $info"

    fun show(manager: FragmentManager, isCancelable: Boolean) {
        // Set before showing, so the flag is already in place when the dialog is created.
        this.isCancelable = isCancelable
        show(manager, describe())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        title?.let { viewModel.title = it }
        info?.let { viewModel.info = it }
        yesText?.let { viewModel.yesText = it }
        noText?.let { viewModel.noText = it }
        listener?.let { viewModel.listener = it }
        returnStopTime?.let { viewModel.returnStopTime = it }
    }

    /**
     * The view is inflated here; the binding delegate later binds the same view again through
     * requireView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = DialogActionBinding.bind(inflater.inflate(R.layout.dialog_action, container, false)).root

    override fun onStart() {
        super.onStart()

        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            // A null value hides its text view, whereas the buttons keep the layout's text when
            // their labels are null.
            viewModel.title?.let { textTitle.text = it } ?: textTitle.hide()
            viewModel.returnStopTime?.let { returnStopTime.text = it } ?: returnStopTime.hide()
            viewModel.info?.let { textInfo.text = it } ?: textInfo.hide()
            viewModel.yesText?.let { buttonYes.text = it }
            viewModel.noText?.let { buttonNo.text = it }
            buttonYes.setOnClickListener(this@ActionDialog)
            buttonNo.setOnClickListener(this@ActionDialog)
            buttonClose.setOnClickListener(this@ActionDialog)
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.button_yes -> {
                viewModel.listener?.onConfirm()
                dismiss()
            }
            R.id.button_no, R.id.button_close -> {
                viewModel.listener?.onCancel()
                dismiss()
            }
        }
    }

    /**
     * Sets only the title, info and listener; the other fields are assigned directly on the dialog
     * property.
     */
    class Builder {

        val dialog = ActionDialog()

        fun setTitle(title: String?) = apply { dialog.title = title }

        fun setInfo(info: String?) = apply { dialog.info = info }

        fun setListener(listener: ActionListener?) = apply { dialog.listener = listener }
    }

    interface ActionListener {
        fun onConfirm()
        fun onCancel()
    }

    private class ActionDialogBinder : (Fragment) -> DialogActionBinding {
        override fun invoke(fragment: Fragment) = DialogActionBinding.bind(fragment.requireView())
    }
}
