/*
 * Builds a ViewModel by reflection from nullable payment arguments, after filling its own injected
 * fields. Missing arguments get defaults: the current time, a zero amount, an empty currency code
 * and PaymentSystem.BB_IA.
 */
package app.payment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di.AppComponent
import by.syvetia.railwayclient.domain.enums.directories.PaymentSystemType as PaymentSystem
import by.syvetia.railwayclient.Application
import preferences.AppSettings
import java.math.BigDecimal
import java.util.Date
import javax.inject.Inject

class PaymentViewModelFactory(
  private val paymentTime: Long?,
  private val paymentAmount: BigDecimal?,
  private val currencyCode: String?,
  private val paymentSystemType: PaymentSystem?,
  private val isEnabled: Boolean,
) : ViewModelProvider.NewInstanceFactory() {

  @Inject
  lateinit var preferenceManager: AppSettings
  @Inject
  lateinit var router: PaymentRouter

  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: Class<T>): T = try {
    (Application.appComponent as AppComponent).inject(this)
    // Boolean::class.java resolves to the primitive boolean class, which matches the non-null
    // isEnabled parameter. A model class without this exact constructor makes getConstructor throw
    // NoSuchMethodException, which neither catch block handles.
    modelClass.getConstructor(
      AppSettings::class.java,
      PaymentRouter::class.java,
      Date::class.java,
      BigDecimal::class.java,
      String::class.java,
      PaymentSystem::class.java,
      Boolean::class.java,
    ).newInstance(
      preferenceManager,
      router,
      Date(paymentTime ?: System.currentTimeMillis()),
      paymentAmount ?: BigDecimal.ZERO,
      currencyCode ?: "",
      paymentSystemType ?: PaymentSystem.BB_IA,
      isEnabled,
    )
  } catch (e: InstantiationException) {
    // The new exception names the requested class, and the caught exception is not chained to it.
    throw InstantiationException("Cannot create an instance of $modelClass")
  } catch (e: IllegalAccessException) {
    throw IllegalAccessException("Cannot create an instance of $modelClass")
  }
}
