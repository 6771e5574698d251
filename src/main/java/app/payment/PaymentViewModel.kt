/*
 * Holds the payment details for a payment screen, together with the settings and the router.
 */
package app.payment

import androidx.fragment.app.k0_2
import androidx.lifecycle.ViewModel
import by.syvetia.railwayclient.domain.enums.directories.PaymentSystemType as PaymentSystem
import preferences.AppSettings
import java.math.BigDecimal
import java.util.Date

/**
 * The parameter order and types must match the reflective getConstructor lookup in
 * PaymentViewModelFactory.
 */
class PaymentViewModel(
  val preferenceManager: AppSettings,
  val router: PaymentRouter,
  paymentTime: Date,
  paymentAmount: BigDecimal,
  val currencyCode: String,
  val paymentSystemType: PaymentSystem,
  val isEnabled: Boolean,
) : ViewModel() {

  val paymentTime = paymentTime
  val paymentAmount = paymentAmount
  val formattedAmount = k0_2.o0(paymentAmount)
}
