/*
 * Shows a full-width dialog with a title, an info text, an action button and an optional close
 * button, and calls a confirm listener when the action button is pressed. Callers set the public
 * fields directly, through the alias properties or through newInstance, before showing it.
 * onActivityCreated copies those fields once into an InfoDialogViewModel, and from then on the
 * dialog renders and reacts only from the view model. Showing goes through show, which first
 * removes any fragment already registered under the INFO tag.
 */
package by.syvetia.railwayclient.utils.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import by.rw.client.databinding.DialogInfoBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import by.rw.client.R
import ui.color
import ui.isVisible
import viewmodels.InfoDialogViewModel

class InfoDialog : AppCompatDialogFragment(), View.OnClickListener {

    /**
     * Called after the action button dismisses the dialog; the close button dismisses without
     * calling it.
     */
    interface OnConfirmListener {
        fun onConfirm()
    }

    @JvmField
    var title: String = ""

    /**
     * Wraps a fresh dialog; setTitle writes to that dialog and returns the same builder, so calls
     * can be chained.
     */
    class Builder {
        private val dialog = InfoDialog()

        fun setTitle(title: String): Builder {
            dialog.title = title
            return this
        }
    }

    private val binding by viewBinding(DialogInfoBinding::bind)
    private lateinit var infoDialogViewModel: InfoDialogViewModel

    var titleOverrideEnabled: Boolean = false
    var titleOverride: String? = null
    @JvmField var info: String? = ""
    @JvmField var actionText: String? = null
    /**
     * Defaults to a listener that does nothing, so onClick can call it without a null check.
     */
    @JvmField var listener: OnConfirmListener = EmptyListener()
    @JvmField var closeButtonVisible = true
    /** The info text under the name some callers give it. */
    var message: String?
        get() = info
        set(value) { info = value }

    internal class EmptyListener : OnConfirmListener {
        override fun onConfirm() {}
    }

    /**
     * Any fragment found under INFO is removed in the same transaction that adds this dialog under
     * tag, so the removal and the add commit together.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        // Replace a dialog that is already shown under the same tag
        val transaction = manager.beginTransaction()
        val prevFragment = manager.findFragmentByTag(INFO)
        if (prevFragment != null) {
            transaction.remove(prevFragment)
        }
        show(transaction, tag)
    }

    /**
     * For example, title Error and info Retry give the text dialog_info, title: Error, info Retry.
     */
    fun describe(): String = "$INFO, title: $title, info $info"

    fun showInfo(manager: FragmentManager) {
        show(manager, INFO)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        infoDialogViewModel = ViewModelProvider(this).get(InfoDialogViewModel::class.java)
        // Values set on the dialog are copied into the view model only once
        if (infoDialogViewModel.needsInit) {
            infoDialogViewModel.run {
                this.titleOverrideEnabled = this@InfoDialog.titleOverrideEnabled
                this.titleOverride = this@InfoDialog.titleOverride
                this.title = this@InfoDialog.title
                this.info = this@InfoDialog.info
                this.actionText = this@InfoDialog.actionText
                this.closeButtonVisible = this@InfoDialog.closeButtonVisible
                this.listener = this@InfoDialog.listener
            }
            infoDialogViewModel.needsInit = false
        }

        // Without the override, the stored title is shown in black; with it, only a non-null
        // titleOverride replaces the text, and a null one leaves the layout's text.
        if (!infoDialogViewModel.titleOverrideEnabled) {
            binding.textTitle.color(android.R.color.black)
            binding.textTitle.text = infoDialogViewModel.title
        } else {
            infoDialogViewModel.titleOverride?.let {
                binding.textTitle.text = it
            }
        }

        binding.buttonClose.isVisible(infoDialogViewModel.closeButtonVisible)

        // info starts as an empty string, so it is null only when set that way. In that case the
        // error text appears only in override mode; otherwise the layout's text stays.
        if (infoDialogViewModel.info != null) {
            binding.infoText.text = infoDialogViewModel.info
        } else if (infoDialogViewModel.titleOverrideEnabled) {
            binding.infoText.text = getString(R.string.something_went_wrong)
        }

        // A null actionText keeps the button text from the layout.
        infoDialogViewModel.actionText?.let { binding.buttonOk.text = it }

        binding.buttonOk.setOnClickListener(this)
        binding.buttonClose.setOnClickListener(this)

    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? = DialogInfoBinding.bind(inflater.inflate(R.layout.dialog_info, container, false)).root

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so width is set here to the screen width and height
        // to fit the content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.button_close -> dismiss()
            R.id.button_ok -> {
                // Dismissal is requested before the listener runs.
                dismiss()
                infoDialogViewModel.listener.onConfirm()
            }
        }
    }

    companion object {
        const val INFO = "dialog_info"

        /** A dialog showing [info], whose action button calls [listener]. */
        @JvmStatic
        fun newInstance(info: String, listener: OnConfirmListener): InfoDialog = InfoDialog().also {
            it.info = info
            it.listener = listener
        }
    }

    /** Whether the dialog offers its close button, under the name the station search gives it. */
    var dismissible: Boolean
        get() = closeButtonVisible
        set(value) { closeButtonVisible = value }

    /** The title; null leaves the dialog without one. */
    var header: String?
        get() = title
        set(value) { title = value.orEmpty() }
}
