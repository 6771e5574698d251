/*
 * Click callback for a direction row: it records an analytics event, stores the picked direction
 * in the shared view model, then dismisses the dialog.
 */
package direction

import analytics.events.AnalyticsEvent
import by.syvetia.railwayclient.presentation.pelnetro.direction.DirectionsBottomSpinnerDialog

internal class DirectionSelectedHandler(
  private val viewModel: DirectionsViewModel,
  private val dialog: DirectionsBottomSpinnerDialog,
) : (Direction) -> Unit {

  override operator fun invoke(direction: Direction) {
    viewModel.analyticsManager.trackEvent(AnalyticsEvent.SELECTED_TIMETABLE_DIRECTION)
    viewModel.selectedDirection.value = direction
    dialog.dismiss()
  }
}
