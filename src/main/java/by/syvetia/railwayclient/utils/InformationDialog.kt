/*
 * Shows a full-width message dialog whose text and optional title come from public fields set
 * before it is displayed. Without a yes listener it has one button that dismisses it. With a yes
 * listener, that button becomes a no button, and a second button appears that calls the listener
 * and then dismisses. Both buttons close with state loss allowed.
 */
package by.syvetia.railwayclient.utils

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import by.rw.client.databinding.DialogInformationBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import by.rw.client.R

class InformationDialog : DialogFragment(R.layout.dialog_information) {

    private val binding by viewBinding(InformationDialogBinder())

    var message: String = ""
    var title: String = ""
    private var closeText: String = ""
    private var yesText: String = ""
    var yesListener: OnYesClickListener? = null
    var dismissListener: OnDismissListener? = null

    override fun onStart() {
        super.onStart()
        // Applied in onStart, once the dialog window exists, so that the window stretches to the
        // screen width.
        requireDialog().window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            this.message.text = this@InformationDialog.message
            ok.setOnClickListener { dismissAllowingStateLoss() }
            if (yesListener != null) {
                ok.text = getString(R.string.no_label)
                cancel.visibility = View.VISIBLE
                cancel.setOnClickListener {
                    yesListener?.onYesClick()
                    dismissAllowingStateLoss()
                }
            }
            // An empty title leaves the title view as the layout defines it.
            if(this@InformationDialog.title.isNotEmpty()) {
                binding.title.visibility = View.VISIBLE
                binding.title.text = this@InformationDialog.title
            }
            // These labels are applied last, so a custom text overrides the no label set above.
            if(closeText.isNotEmpty()) ok.text = closeText
            if(yesText.isNotEmpty()) cancel.text = yesText
        }
    }

    interface OnDismissListener {
        fun onDismiss()
    }

    interface OnYesClickListener {
        fun onYesClick()
    }

    /**
     * Binds the fragment's view, so the binding works only after onCreateView has returned a view.
     */
    private class InformationDialogBinder : (Fragment) -> DialogInformationBinding {
        override fun invoke(fragment: Fragment) = DialogInformationBinding.bind(fragment.requireView())
    }
}
