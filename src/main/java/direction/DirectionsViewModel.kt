/*
 * Holds the dialog's current direction in LiveData, starting at AllDirection, plus the use case
 * and tracker that other classes reach through it.
 */
package direction

import analytics.events.AnalyticsTracker
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.search.PelneTroDirectionsUseCase

internal class DirectionsViewModel(
  val pelneTroDirectionsUseCase: PelneTroDirectionsUseCase,
  val analyticsManager: AnalyticsTracker,
) : ViewModel() {

  private val defaultDirection: Direction = AllDirection
  /**
   * The JVM name keeps this property's getter from clashing with getSelectedDirection() below.
   */
  @get:JvmName("selectedDirectionLiveData") val selectedDirection = MutableLiveData<Direction>()

  init {
    selectedDirection.value = defaultDirection
  }

  fun getSelectedDirection(): Direction =
    checkNotNull(selectedDirection.value) { "Direction should have been selected" }
}
