package app.basket.viewmodel

import analytics.events.AnalyticsTracker
import android.content.Context
import androidx.lifecycle.ViewModel
import app.basket2.BasketService

/**
 * Keeps its constructor arguments as private properties and declares no other members.
 */
class BasketViewModel(
		private val context: Context,
		private val basketService: BasketService,
		private val analyticsManager: AnalyticsTracker
) : ViewModel()
