/*
 * A javax.inject Provider that builds a new TrainRouteViewModel on every get() call, pulling one
 * value from each of its seven providers. The providers are asked in constructor order, route
 * repository first and additional route parameters last, and their results are passed straight
 * through as the view model's arguments. Whether those arguments are shared or fresh per call
 * depends only on what each supplied provider returns.
 */
package trains;

import analytics.events.AnalyticsTracker;

import by.syvetia.railwayclient.domain.model.Date;
import by.syvetia.railwayclient.domain.model.entities.favorites.TrainFavorite;

import callbacks.FavoriteSync;

import route.TrainRouteRepository;

public final class FavoriteFactory implements javax.inject.Provider {
    public final javax.inject.Provider<TrainRouteRepository> routeProvider;
    public final javax.inject.Provider<FavoriteSync> callbackProvider;
    public final javax.inject.Provider<AnalyticsTracker> analyticsProvider;
    public final javax.inject.Provider<TrainFavorite> trainProvider;
    public final javax.inject.Provider<Date> dateProvider;
    public final javax.inject.Provider<MainStationCodes> paramsProvider;
    public final javax.inject.Provider<AdditionalRouteParams> additionalProvider;

    public FavoriteFactory(
            javax.inject.Provider<TrainRouteRepository> routeProvider,
            javax.inject.Provider<FavoriteSync> callbackProvider,
            javax.inject.Provider<AnalyticsTracker> analyticsProvider,
            javax.inject.Provider<TrainFavorite> trainProvider,
            javax.inject.Provider<Date> dateProvider,
            javax.inject.Provider<MainStationCodes> paramsProvider,
            javax.inject.Provider<AdditionalRouteParams> additionalProvider) {
        this.routeProvider = routeProvider;
        this.callbackProvider = callbackProvider;
        this.analyticsProvider = analyticsProvider;
        this.trainProvider = trainProvider;
        this.dateProvider = dateProvider;
        this.paramsProvider = paramsProvider;
        this.additionalProvider = additionalProvider;
    }

    @Override
    public Object get() {
        // Nothing is cached here, so two get() calls give two distinct view models even when every
        // provider returns the same instances.
        return new TrainRouteViewModel(
                routeProvider.get(),
                callbackProvider.get(),
                analyticsProvider.get(),
                trainProvider.get(),
                dateProvider.get(),
                paramsProvider.get(),
                additionalProvider.get()
        );
    }
}
