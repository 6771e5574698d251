/*
 * Shows the payment confirmation screen. onCreate reads the payment details from the intent
 * extras, builds PaymentSuccessfulViewModel through its factory, and picks a mode from whether the
 * user is authorized. It then creates ResultScreenController, whose init fills in the texts and
 * the payment-system image and attaches the button listeners. The controller must be created after
 * viewModel and mode are assigned, because its init reads both.
 */
package by.syvetia.railwayclient.presentation.payment.successful

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import by.syvetia.railwayclient.presentation.utils.font.PermanentFontSizeActivity
import by.kirich1409.viewbindingdelegate.viewBinding
import by.rw.client.R
import by.rw.client.databinding.ActivityPaymentSuccessfulBinding
import datetime.DateParser
import by.syvetia.railwayclient.domain.enums.directories.PaymentSystemType
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import payment.PaymentSuccessfulViewModel
import payment.PaymentSuccessfulViewModelFactory
import app.tabs.TabType
import views.gone
import views.visible

class PaymentSuccessfulActivity : PermanentFontSizeActivity(R.layout.activity_payment_successful) {

    companion object

    /**
     * Chosen once in onCreate from preferenceManager.isAuthorized. It decides which buttons are
     * shown and which email message string is used.
     */
    private enum class Mode { AUTH, NOT_AUTH }

    private val binding by viewBinding(ActivityPaymentSuccessfulBinding::bind)
    private lateinit var viewModel: PaymentSuccessfulViewModel
    private lateinit var mode: Mode

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val arguments = intent.extras
        if (arguments != null) {
            val paymentTime = arguments.getLong("payment_time")
            // Callers must supply payment_amount and payment_system_type. These non-null casts
            // fail if either is missing or has another type.
            val paymentAmount = arguments.getSerializable("payment_amount") as BigDecimal
            val currencyCode = arguments.getString("currency_code")
            val paymentSystemType = arguments.getSerializable("payment_system_type") as PaymentSystemType
            val containedUnnumbered = arguments.getBoolean("basket_contained_unnumbered_orders")
            viewModel = ViewModelProviders.of(
                this,
                PaymentSuccessfulViewModelFactory(paymentTime, paymentAmount, currencyCode, paymentSystemType, containedUnnumbered)
            ).get(PaymentSuccessfulViewModel::class.java)
            mode = (if (viewModel.preferenceManager.isAuthorized) Mode.AUTH else Mode.NOT_AUTH)
        }

        // Created only for what its init does. The instance is not stored, but the three buttons
        // keep it as their click listener.
        ResultScreenController()
    }

    inner class ResultScreenController : View.OnClickListener {

        /**
         * Lazy, so the visibility changes run on the first read, in init. In AUTH mode it shows
         * the orders button and the main-page button, adds the download info when
         * viewModel.isEnabled, and yields the auth email string.
         */
        val successTextResId by lazy {
            binding.run {
                when (mode) {
                    Mode.AUTH -> {
                        buttonToOrders.visible()
                        buttonBackToMainPageAuth.visible()
                        if (viewModel.isEnabled) {
                            textDownloadTicketInfo.visible()
                        }
                        R.string.text_info_payment_email_auth
                    }
                    Mode.NOT_AUTH -> {
                        buttonBackToMainPageNotAuth.visible()
                        R.string.text_info_payment_email_not_auth
                    }
                }
            }
        }

        init {
            binding.run {
                // This read of successTextResId is what triggers the button visibility above. The
                // chosen string is formatted with the current user's email.
                textInfoEmail.text = getString(successTextResId, viewModel.preferenceManager.currentUser.email)

                // Only internet acquiring shows the stored payment time; other systems show the current time
                textPaymentTime.text = SimpleDateFormat("dd.MM.yy HH:mm", DateParser.currentLocale()).format(
                    when (viewModel.paymentSystemType) {
                        PaymentSystemType.BB_IA -> viewModel.paymentTime
                        else -> Date()
                    }
                )

                textPaymentAmount.text = viewModel.formattedAmount
                textCurrencyCode.text = viewModel.currencyCode

                // compareTo ignores scale, so 0.00 also counts as zero;
                // BigDecimal("0.00").equals(ZERO) would be false. A zero amount hides the
                // payment-system block entirely.
                if (viewModel.paymentAmount.compareTo(BigDecimal.ZERO) == 0) {
                    layoutPaymentSystemsType.gone()
                } else {
                    // Because this when is an expression, it must cover every PaymentSystemType,
                    // so adding a constant needs a drawable here.
                    imagePaymentSystem.setImageResource(
                        when (viewModel.paymentSystemType) {
                            PaymentSystemType.BB_IB -> R.drawable.ic_payment_belarusbank
                            PaymentSystemType.ERIP -> R.drawable.ic_payment_ais_raschet
                            PaymentSystemType.BB_IA -> R.drawable.ic_internet_acquiring
                        }
                    )
                }

                // All three buttons share one listener, and onClick tells them apart by view id.
                // The hidden buttons get the listener as well.
                buttonToOrders.setOnClickListener(this@ResultScreenController)
                buttonBackToMainPageAuth.setOnClickListener(this@ResultScreenController)
                buttonBackToMainPageNotAuth.setOnClickListener(this@ResultScreenController)
            }
        }

        override fun onClick(view: View) {
            // Both main-page buttons lead to the SEARCH tab. Any other id is ignored.
            when (view.id) {
                R.id.button_to_orders -> {
                    val router = viewModel.router
                    router.start(this@PaymentSuccessfulActivity, TabType.ORDERS)
                }
                R.id.button_back_to_main_page_auth, R.id.button_back_to_main_page_not_auth -> {
                    val router = viewModel.router
                    router.start(this@PaymentSuccessfulActivity, TabType.SEARCH)
                }
            }
        }
    }

}
