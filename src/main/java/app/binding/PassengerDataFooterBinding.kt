/*
 * Wraps the footer of the passenger-data list, all children of a LinearLayout root. bind feeds the
 * root cast and five id lookups straight into the constructor through one shared helper.
 */
package app.binding

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import by.rw.client.R

/** The views of list_item_passenger_data_footer: the guest e-mail, the agreement and Place order. */
class PassengerDataFooterBinding(
    val rootView: LinearLayout,
    val llUsersEmailContainer: LinearLayout,
    val etEmail: AppCompatEditText,
    val switchAgreement: SwitchCompat,
    val tvHintPlaceOrder: AppCompatTextView,
    val btnPlaceOrder: AppCompatButton,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Kotlin evaluates the arguments left to right, so the LinearLayout cast runs before any
         * lookup: a wrong root type throws ClassCastException even when children are missing.
         */
        @JvmStatic
        fun bind(view: View): PassengerDataFooterBinding = PassengerDataFooterBinding(
            view as LinearLayout,
            required(view, R.id.ll_users_email_container),
            required(view, R.id.et_email),
            required(view, R.id.switch_agreement),
            required(view, R.id.tv_hint_place_order),
            required(view, R.id.btn_place_order),
        )

        /**
         * T is inferred from the constructor parameter at each call; a missing id throws
         * NullPointerException naming it, so the remaining lookups never run.
         */
        private fun <T : View> required(root: View, id: Int): T = ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}
