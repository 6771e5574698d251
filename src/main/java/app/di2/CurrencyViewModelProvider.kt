package app.di2

import analytics.events.AnalyticsTracker
import app.mapping.CacheRepository
import app.selection2.CurrencyViewModel
import preferences.AppSettings
import javax.inject.Provider

/** A new [CurrencyViewModel] on every get(), from the settings, analytics and cached rates. */
internal class CurrencyViewModelProvider(
    private val preferences: Provider<AppSettings>,
    private val analyticsManager: Provider<AnalyticsTracker>,
    private val cacheRepository: Provider<CacheRepository>
) : Provider<CurrencyViewModel> {
    override fun get() = CurrencyViewModel(preferences.get(), analyticsManager.get(), cacheRepository.get())
}
