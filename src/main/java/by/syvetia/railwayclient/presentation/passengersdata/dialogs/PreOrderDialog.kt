/*
 * Shows the pre-order prompt in the shared action-copy layout. Once the view exists, all of its
 * behaviour is handed to a PreOrderShowLambda, which FragmentUtils runs with the activity and the
 * arguments.
 */
package by.syvetia.railwayclient.presentation.passengersdata.dialogs

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import by.rw.client.R
import com.google.gson.internal.FragmentUtils
import by.rw.client.databinding.DialogActionCopyBinding
import app.preorder.PreOrderShowLambda

class PreOrderDialog : DialogFragment(R.layout.dialog_action_copy) {

    companion object

    val binding by viewBinding(DialogActionCopyBinding::bind)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Reading binding binds the layout now, while the view exists, before the lambda runs.
        binding
        FragmentUtils.withActivityAndArguments(this, PreOrderShowLambda(this))
    }
}
