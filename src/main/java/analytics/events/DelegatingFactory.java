/*
 * Builds a new object on each get() by taking one value from the wrapped provider and handing it
 * to the constructor chosen by kind.
 */
package analytics.events;

import android.content.Context;

import app.search2.SearchDependencies;
import app.trainsearch.TrainSearchViewModel;

import javax.inject.Provider;

import trains.RouteTitleFormatter;

// Builds one of three objects from the wrapped provider's value, chosen by kind.
public final class DelegatingFactory implements Provider {
    public final int kind;
    public final Provider provider;

    @Override // gj.Provider
    public Object get() {
        // Only 0 and 1 are matched. Any other kind, negative included, builds the search view
        // model, and a provider value of the wrong type throws ClassCastException.
        switch (this.kind) {
            case 0:
                app.tasks.AmplitudeClient client = (app.tasks.AmplitudeClient) this.provider.get();
                return new AmplitudeTracker(client);
            case 1:
                return new RouteTitleFormatter((Context) this.provider.get());
            default:
                return new TrainSearchViewModel((SearchDependencies) this.provider.get());
        }
    }

    public DelegatingFactory(Provider provider2, int i) {
        this.kind = i;
        this.provider = provider2;
    }
}
