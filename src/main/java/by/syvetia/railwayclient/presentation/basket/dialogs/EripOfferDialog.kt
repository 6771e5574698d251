package by.syvetia.railwayclient.presentation.basket.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import by.rw.client.R
import by.syvetia.railwayclient.presentation.basket.BasketActivity

/**
 * Shows the ERIP offer number ("ERIP_OFFER_ID") the basket is to be paid with. "Choose another"
 * reloads the basket and closes the offer.
 */
class EripOfferDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val offerId = requireArguments().getString("ERIP_OFFER_ID").orEmpty()
        return AlertDialog.Builder(requireContext())
                .setTitle(R.string.title_erip_offer)
                .setMessage(getString(R.string.text_erip_offer_id, offerId))
                .setNegativeButton(R.string.button_choose_another) { _, _ ->
                    (activity as? BasketActivity)?.viewModel?.reloadOrders()
                    dismiss()
                }
                .create()
    }

    companion object
}
