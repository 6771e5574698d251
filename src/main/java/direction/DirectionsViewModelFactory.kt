/*
 * Builds DirectionsViewModel for ViewModelProvider: each create call makes a booking component
 * from the application's AppComponent and takes the use case and analytics tracker from its
 * appComponent providers.
 */
package direction

import analytics.events.AnalyticsTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di.AppComponent
import app.search.PelneTroDirectionsUseCase
import by.syvetia.railwayclient.Application

internal class DirectionsViewModelFactory : ViewModelProvider.NewInstanceFactory() {
  private lateinit var pelneTroDirectionsUseCase: PelneTroDirectionsUseCase
  private lateinit var analyticsManager: AnalyticsTracker

  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    val bookingComponent = (Application.appComponent as AppComponent).createBookingComponent() as AppComponent.BookingComponentImpl
    pelneTroDirectionsUseCase = bookingComponent.appComponent.pelneTroDirectionsUseCaseProvider.get()
    analyticsManager = bookingComponent.appComponent.analyticsManagerProvider.get()
    // The instance is cast to T without checking modelClass, so callers must request
    // DirectionsViewModel.
    return DirectionsViewModel(pelneTroDirectionsUseCase, analyticsManager) as T
  }
}
