/*
 * Shows a no-seats confirmation dialog that reuses a generic two-button action layout. When the
 * view is created, it gets a CarSelectionRouter from a newly created auth component. It then sets
 * the title, the message and the button labels from string resources and attaches click handlers
 * to both buttons. The window is an AppCompatDialog created with theme 0, which makes it fall back
 * to the context's default dialog theme.
 */
package by.syvetia.railwayclient.presentation.carselection.cars

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.basket.BasketClickHandler
import by.syvetia.railwayclient.Application
import by.rw.client.databinding.DialogActionCopyBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import by.rw.client.R
import app.carlist.ViewActionClickListener
import app.di.AppComponent
import androidx.appcompat.app.AppCompatDialog as ThemedDialog
import app.carselection.routing.CarSelectionRouter

class NoSeatsDialog(layoutId: Int) : DialogFragment(layoutId) {

    /**
     * Accessing this before onViewCreated throws UninitializedPropertyAccessException.
     */
    lateinit var component: CarSelectionRouter

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            ThemedDialog(requireContext(), 0)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each onViewCreated builds a new auth component and replaces any router set earlier.
        component = ((Application.appComponent as AppComponent).createAuthComponent()
                as AppComponent.AuthComponentImpl).carSelectionRouterProvider.get()
        binding.buttonYes.setText(R.string.continue_label)
        binding.buttonNo.setText(R.string.cancel_label)
        binding.buttonYes.setOnClickListener(BasketClickHandler(this, 1))
        binding.buttonNo.setOnClickListener(ViewActionClickListener(this, 1))
        binding.textTitle.setText(R.string.header_no_seats)
        binding.textInfo.setText(R.string.message_no_seats)
    }

    /**
     * This is declared below onViewCreated but used inside it, which works because the delegate
     * binds lazily on first access rather than at construction.
     */
    private val binding: DialogActionCopyBinding by viewBinding(ViewBindingFactory())

    private class ViewBindingFactory :
            (Fragment) -> DialogActionCopyBinding {
        override fun invoke(fragment: Fragment): DialogActionCopyBinding =
                DialogActionCopyBinding.bind(fragment.requireView())
    }

    companion object
}
