package trains;

import analytics.events.AnalyticsTracker;

import by.syvetia.railwayclient.domain.model.Date;
import by.syvetia.railwayclient.domain.model.entities.favorites.TrainFavorite;

import callbacks.FavoriteSync;

import route.TrainRouteRepository;

/**
 * Creates a new TrainRouteViewModel on every get(), with no caching.
 */
public final class FavoriteFactory implements gj.a_2 {
    public final gj.a_2<TrainRouteRepository> routeProvider;
    public final gj.a_2<FavoriteSync> callbackProvider;
    public final gj.a_2<AnalyticsTracker> analyticsProvider;
    public final gj.a_2<TrainFavorite> trainProvider;
    public final gj.a_2<Date> dateProvider;
    public final gj.a_2<MainStationCodes> paramsProvider;
    public final gj.a_2<AdditionalRouteParams> additionalProvider;

    public FavoriteFactory(
            gj.a_2<TrainRouteRepository> routeProvider,
            gj.a_2<FavoriteSync> callbackProvider,
            gj.a_2<AnalyticsTracker> analyticsProvider,
            gj.a_2<TrainFavorite> trainProvider,
            gj.a_2<Date> dateProvider,
            gj.a_2<MainStationCodes> paramsProvider,
            gj.a_2<AdditionalRouteParams> additionalProvider) {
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
        // Each provider is asked once per call, in constructor-argument order.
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
