/*
 * Lets the user pick one train from the timetable items supplied by the activation view model and
 * confirm it. The view model's timetable, close and error streams and the adapter's selected
 * position are all observed with the view lifecycle. A selection enables the continue button,
 * which passes the selected position back to the view model. A load error opens an InfoDialog
 * whose confirmation asks the view model to reload the timetable.
 */
package by.syvetia.railwayclient.presentation.trips.activation.train.selection

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import by.rw.client.databinding.FragmentTrainSelectionBinding
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem
import by.syvetia.railwayclient.presentation.trips.activation.AbstractActivationFragment
import by.syvetia.railwayclient.utils.dialogs.InfoDialog
import by.kirich1409.viewbindingdelegate.viewBinding
import by.rw.client.R
import activation.confirmTrainSelection

class TrainSelectionFragment :
    AbstractActivationFragment(R.layout.fragment_train_selection) {

    val binding by viewBinding(FragmentTrainSelectionBinding::bind)

    /**
     * One instance per fragment, and because it is an inner class it reaches the fragment's
     * viewModel when the dialog is confirmed.
     */
    val infoDialogListener = InfoDialogListener()
    val adapter = TrainSelectionAdapter()

    override fun onViewModelReady() {
        viewModel.timetableItems.observe(viewLifecycleOwner, ::onTimetableItemsReceived)
        viewModel.closeEvent.observe(viewLifecycleOwner, ::onCloseEvent)
        viewModel.errorEvent.observe(viewLifecycleOwner, ::onErrorEvent)

        adapter.items.observe(viewLifecycleOwner, ::onItemsChanged)

        with(binding) {
            with(justRecycler.recycler) {
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(context)
                adapter = this@TrainSelectionFragment.adapter
            }

            toolbarTrainSelection.setNavigationOnClickListener { navigateUp() }

            buttonContinueActivation.setOnClickListener {
                viewModel.confirmTrainSelection(
                    adapter.getSelectedPosition()
                )
            }
        }
    }

    private fun onTimetableItemsReceived(items: List<TimetableItem>) {
        adapter.submitList(items)
        // An empty list shows the no-trains text, and any non-empty list hides it.
        binding.textNoTrainsForToday.isVisible = items.isEmpty()
    }

    private fun onCloseEvent(unit: Boolean) {
        if (unit) navigateUp()
    }

    // Offers to reload the timetable when loading failed
    private fun onErrorEvent(message: String) {
        InfoDialog.newInstance(message, infoDialogListener)
            .show(childFragmentManager, InfoDialog::class.java.simpleName)
    }

    private fun onItemsChanged(selectedPosition: Int?) {
        // Null means nothing is selected, so continuing stays blocked until a row is chosen.
        binding.buttonContinueActivation.isEnabled = selectedPosition != null
    }

    inner class InfoDialogListener : InfoDialog.OnConfirmListener {

        override fun onConfirm() {
            viewModel.reloadTimetable()
        }
    }

    companion object
}
