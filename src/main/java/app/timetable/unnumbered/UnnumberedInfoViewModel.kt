/*
 * Backs the unnumbered-order dialog. Its dialogListener stores the confirmation flag in settings
 * and then publishes the item through itemEvents. Requests for details are tracked in analytics
 * and then opened as a URI through the timetable router. navigateToOrderType resolves an order
 * type for a date and opens order creation for some of those types.
 */
package app.timetable.unnumbered

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import analytics.events.AnalyticsEvent
import analytics.events.AnalyticsTracker
import app.booking.OrderTypeResolver
import app.livedata.SingleLiveEvent
import app.navigation2.UnnumberedOrderRulesUriAccessor
import app.timetable3.TimetableNavigator
import by.syvetia.railwayclient.domain.model.Date
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem
import by.syvetia.railwayclient.presentation.timetable.UOrderTypesDates
import preferences.AppSettings

class UnnumberedInfoViewModel(
  private val timetableRouter: TimetableNavigator,
  private val uGetOrderTypeUseCase: OrderTypeResolver,
  private val analyticsManager: AnalyticsTracker,
  private val uOrderTypesDates: UOrderTypesDates,
  private val preferenceManager: AppSettings,
) : ViewModel() {

  /**
   * Observers receive each confirmed item from here.
   */
  val itemEvents = SingleLiveEvent<TimetableItem>()

  val dialogListener = object : UnnumberedDialogListener<TimetableItem> {
    override fun onItemAction(data: TimetableItem, isReadNextErroneously: Boolean) {
      // The flag is written before itemEvents is set, so the write is issued before any observer
      // reacts to the event.
      preferenceManager.prefs.putBoolean("UNNUMBERED_NOTIFICATION_READ", isReadNextErroneously)
      itemEvents.setValue(data)
    }

    override fun onDetailsClicked(activity: FragmentActivity?) {
      analyticsManager.trackEvent(AnalyticsEvent.OPENED_DETAILS_FROM_UNNUMBERED_DIALOG)
      // The activity is passed on as given, even when it is null.
      timetableRouter.openUriFromProperty(activity, UnnumberedOrderRulesUriAccessor)
    }
  }

  fun navigateToOrderType(activity: FragmentActivity, timetableItem: TimetableItem, date: Date) {
    val type = uGetOrderTypeUseCase.resolveOrderType(date, uOrderTypesDates)
    // Only the first three order types lead to the order creation screen
    when (type.ordinal) {
      // For example, a type whose ordinal is 3 matches no branch, so the call makes no navigation
      // at all.
      0, 1, 2 -> timetableRouter.openUCreateOrder(activity, type, timetableItem, date)
    }
  }
}
