package app.basket.unnumbered

import android.widget.LinearLayout
import android.widget.RadioButton
import app.binding.PaymentSystemsBinding
import worker8.com.github.radiogroupplus.RadioGroupPlus

// The payment row's views under the names PaymentSystemsHolder reads them.

/** The internet acquiring (bank card) option row. */
val PaymentSystemsBinding.internetAcquiringLayout: LinearLayout get() = layoutInternetAcquiring

/** The ERIP ("AIS Raschet") option row. */
val PaymentSystemsBinding.aisRaschetLayout: LinearLayout get() = layoutAisRaschet

/** The ERIP option's radio button. */
val PaymentSystemsBinding.aisRaschetRadio: RadioButton get() = radioAisRaschet

/** The internet acquiring option's radio button. */
val PaymentSystemsBinding.internetAcquiringRadio: RadioButton get() = radioInternetAcquiring

/** The group of the payment options' radio buttons. */
val PaymentSystemsBinding.paymentSystemsGroup: RadioGroupPlus get() = radioGroupPaymentSystems
