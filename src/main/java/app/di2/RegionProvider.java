/*
 * Builds one of two objects that each need two dependencies, selected by switchId. A switchId of 0
 * yields a NearestStationLocator from a Context and RegionPreferences, and any other value yields
 * a ResultPair from two repositories. get() pulls both dependencies from the two upstream
 * providers, null-checks the module and both values, then constructs a new instance on each call.
 */
package app.di2;

import android.content.Context;

import core.CoreModule;
import app.geocode.NearestStationLocator;
import builtins.loader.MapCapacity;
import app.mapping.SettingsRepository;
import app.mapping.TableRepository;
import app.order.model.ResultPair;
import app.settings.region.RegionPreferences;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class RegionProvider implements Provider {
    // Selects which binding get() builds
    public final int switchId;
    public final Object module;
    public final Provider firstProvider;
    /**
     * Supplies the second constructor argument; both providers are queried once per get() call,
     * first before second.
     */
    public final Provider secondProvider;

    public RegionProvider(Object object, Provider first, Provider secondProva, int switchId) {
        this.switchId = switchId;
        this.module = object;
        this.firstProvider = first;
        this.secondProvider = secondProva;
    }

    @Override
    public Object get() {
        Object instance = null;
        // Only 0 is matched explicitly, so any other switchId, negatives included, builds the
        // ResultPair and requires module to be a MapCapacity.
        switch (switchId) {
            case 0: {
                CoreModule coreModule = (CoreModule) module;
                Context context = (Context) firstProvider.get();
                RegionPreferences regionPrefs = (RegionPreferences) secondProvider.get();
                Objects.requireNonNull(coreModule);
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(regionPrefs, "regionPreferences");
                instance = new NearestStationLocator(context, regionPrefs);
                break;
            }
            default: {
                MapCapacity mapModule = (MapCapacity) module;
                TableRepository tablesRepo = (TableRepository) firstProvider.get();
                SettingsRepository settingsRepo = (SettingsRepository) secondProvider.get();
                Objects.requireNonNull(mapModule);
                // The strings passed to these checks are the names reported in the exception
                // message if either repository is null.
                Intrinsics.checkNotNullParameter(tablesRepo, "directoriesRepository");
                Intrinsics.checkNotNullParameter(settingsRepo, "parametersRepository");
                instance = new ResultPair(tablesRepo, settingsRepo);
                break;
            }
        }
        return instance;
    }
}
