/*
 * Shows the orders tab while the login state decides what to display. loggedInState is observed
 * through a DispatchObserver given position 0, and each resume runs token verification and calls
 * updateActivityState(true).
 */
package by.syvetia.railwayclient.presentation.orderstab

import by.syvetia.railwayclient.presentation.orderstab.common.AbstractOrdersFragment
import by.syvetia.railwayclient.presentation.orderstab.common.getViewModel
import by.rw.client.R
import com.google.gson.internal.updateActivityState
import app.observers.DispatchObserver

class OrdersFragment : AbstractOrdersFragment(R.layout.fragment_orders) {

    companion object {
        const val initialPosition = 0
    }

    override fun setupViews() = with(getViewModel()) {
        this.loggedInState.observe(viewLifecycleOwner, DispatchObserver(this@OrdersFragment, this, initialPosition))
    }

    override fun onResume() {
        super.onResume()

        val useCase = getViewModel().verifyTokenUseCase
        // Runs on every resume, so the token is checked again each time the tab comes back to the
        // foreground.
        useCase.execute()
        updateActivityState(true)
    }
}
