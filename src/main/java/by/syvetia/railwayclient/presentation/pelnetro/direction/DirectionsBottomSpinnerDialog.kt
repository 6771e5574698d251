/*
 * A bottom-sheet dialog that inflates its spinner layout and, once its view exists, passes itself
 * and its hosting parent fragment as a DirectionsSetup to FragmentUtils.withArguments.
 */
package by.syvetia.railwayclient.presentation.pelnetro.direction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.rw.client.databinding.DialogBottomSheetSpinnerBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.internal.FragmentUtils
import direction.DirectionsSetup

class DirectionsBottomSpinnerDialog : BottomSheetDialogFragment() {

    /**
     * The delegate binds to the root view returned by onCreateView, so it is only usable after
     * that view is created.
     */
    val binding by viewBinding(DialogBottomSheetSpinnerBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return DialogBottomSheetSpinnerBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the sheet has no parent fragment, the setup step is skipped and only the inflated
        // layout is shown.
        val pelneTroFragment = parentFragment ?: return
        FragmentUtils.withArguments(this, DirectionsSetup(pelneTroFragment, this))
    }

    companion object {}
}
