/*
 * Base for the activation screens. It inflates the layout passed to the constructor, then in
 * onViewCreated fetches the ActivationViewModel scoped to the host activity, so the activation
 * fragments of one activity share one instance, and only after that calls onViewModelReady. One
 * ProgressDialog is held per view: showProgress and hideProgress flush pending transactions before
 * checking isAdded, and onDestroyView swaps in a new instance.
 */
package by.syvetia.railwayclient.presentation.trips.activation

import activation.ActivationViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import by.syvetia.railwayclient.presentation.utils.FragmentNoBottomTabs
import by.syvetia.railwayclient.utils.ProgressDialog
import activation.ActivationViewModelFactory

abstract class AbstractActivationFragment(private val layoutId: Int) : FragmentNoBottomTabs(layoutId) {
    lateinit var viewModel: ActivationViewModel
    private var progressDialog: ProgressDialog? = ProgressDialog()

    /**
     * Final, so subclasses choose their layout only through the constructor argument.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(layoutId, container, false)

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The lateinit viewModel is set only here, so subclasses must not read it before
        // onViewModelReady runs.
        viewModel = ViewModelProvider(requireActivity(), ActivationViewModelFactory()).get(ActivationViewModel::class.java)
        onViewModelReady()
    }

    abstract fun onViewModelReady()

    override fun onDestroyView() {
        super.onDestroyView()
        // A shown dialog is dismissed here, and a fresh instance serves the next view.
        progressDialog?.let { if (it.isAdded) it.dismissAllowingStateLoss() }
        progressDialog = ProgressDialog()
    }

    fun hideProgress(fragmentManager: FragmentManager) {
        // Flushing queued transactions first lets isAdded see a show that is still waiting in the
        // queue, so that dialog is dismissed too.
        fragmentManager.executePendingTransactions()
        // The dialog is dismissed whenever it is added, whatever its lifecycle state.
        progressDialog?.let { if (it.isAdded) it.dismissAllowingStateLoss() }
    }

    fun showProgress(fragmentManager: FragmentManager, message: String?): ProgressDialog? = progressDialog?.also {
        it.message = message
        it.isCancelable = false
        // The same flush keeps a second call from showing the dialog again while an earlier show
        // is still pending.
        fragmentManager.executePendingTransactions()
        if (!it.isAdded) it.show(fragmentManager, "ProgressDialog")
    }
}
