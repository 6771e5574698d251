/*
 * Shows the orders tab to a user who is not logged in. setupViews creates a LoginClickListener
 * whose init block registers it on the login button, and a click on that button calls the view
 * model's login through withActivity.
 */
package by.syvetia.railwayclient.presentation.orderstab

import android.view.View
import by.rw.client.databinding.FragmentOrdersNotAuthorizedBinding
import by.syvetia.railwayclient.presentation.orderstab.common.AbstractOrdersFragment
import by.syvetia.railwayclient.presentation.orderstab.common.getViewModel
import by.kirich1409.viewbindingdelegate.viewBinding
import by.rw.client.R
import com.google.gson.internal.withActivity

class OrdersFragmentNotAuth: AbstractOrdersFragment(R.layout.fragment_orders_not_authorized) {

    private val binding: FragmentOrdersNotAuthorizedBinding by viewBinding(FragmentOrdersNotAuthorizedBinding::bind)

    companion object {}

    override fun setupViews() {
        // The instance is not stored anywhere; the button's click listener holds the only
        // reference to it.
        LoginClickListener()
    }

    inner class LoginClickListener : View.OnClickListener {

        init {
            binding.buttonLoginFromOrders.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // The id check limits login to clicks on the login button.
            if (view.id == R.id.button_login_from_orders) {
                this@OrdersFragmentNotAuth.withActivity(getViewModel()::login)
            }
        }
    }
}
