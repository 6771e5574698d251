/*
 * Implements javax.inject.Provider for objects that need one upstream dependency; the integer id
 * picks which object get() builds. Each case pulls the dependency from the wrapped provider, casts
 * the source module and the dependency to the types that case expects, checks both for null, and
 * passes the dependency to a constructor. Any id not matched by cases 0 to 6 falls to the default,
 * which builds a DateSearchRouter. Every call resolves the upstream provider again and constructs
 * a new object.
 */
package app.injection2;

import app.api.CarriageApi;
import app.boardstations.BoardStationsHolder;
import app.carriages.CarriageScheme;
import app.presentation.ClientWrapper;
import app.countdown.CountdownHolder;
import app.datepicker.DatePicker;
import app.datesearch.DateSearchRouter;
import app.ui.listeners.ArchiveFilter;
import app.injection.CarriageInfo;
import app.injection.UserModule;
import app.filter.FilterPreferences;
import app.db.migrations.ApiModule;
import app.reminders.ReminderAlarmHelper;
import app.repository.BoardRepository;
import preferences.TypedPreferences;
import raltator.RaltaTorHolder;

import app.timetable.TimetableFactory;
import app.timetable.UserAttributesSerializer;

import app.timetable3.TimetableDateFormatter;

import kotlin.jvm.internal.Intrinsics;

import javax.inject.Provider;

import java.util.Objects;

public final class DependentProvider implements Provider {
    public final Object source;
    public final int id;
    /**
     * Upstream binding whose result must have the type the chosen case casts to; it is asked once
     * per get() call.
     */
    public final Provider provider;

    public DependentProvider(Object source, Provider provider, int id) {
        this.id = id;
        this.source = source;
        this.provider = provider;
    }

    @Override public Object get() {
        switch (id) {

            case 0: {
                ProviderModule module = (ProviderModule) source;
                // The dependency is fetched and cast before either null check runs, so upstream
                // work happens even when the module later turns out to be null.
                BoardRepository boardRepository = (BoardRepository) provider.get();
                Objects.requireNonNull(module);
                // A null from the upstream provider fails here with the given parameter name in
                // the message, before any object is built.
                Intrinsics.checkNotNullParameter(boardRepository, "boardRepository");

                return new BoardStationsHolder(boardRepository);
            }
            case 1: {
                // This is the only case that reads the module's own data rather than just checking
                // it for null.
                CarriageInfo module = (CarriageInfo) source;
                CarriageApi carriagesApi = (CarriageApi) provider.get();
                Objects.requireNonNull(module);
                Intrinsics.checkNotNullParameter(carriagesApi, "carriagesApi");

                // The train, date, origin and destination are read from the module at the moment
                // get() runs, so each call reflects the module's values at that time.
                return new CarriageScheme(carriagesApi, module.train, module.date, module.origin, module.destination);
            }
            case 2: {
                ProviderModule module = (ProviderModule) source;
                TimetableDateFormatter timeFormatter = (TimetableDateFormatter) provider.get();
                Objects.requireNonNull(module);
                Intrinsics.checkNotNullParameter(timeFormatter, "timeFormatter");

                return new TimetableFactory(timeFormatter);
            }
            case 3: {
                ApiModule module = (ApiModule) source;
                TypedPreferences storage = (TypedPreferences) provider.get();
                Objects.requireNonNull(module);
                Intrinsics.checkNotNullParameter(storage, "storage");

                return new RaltaTorHolder(storage);
            }
            case 4: {
                UserModule module = (UserModule) source;
                UserAttributesSerializer userAttributesConverter = (UserAttributesSerializer) provider.get();
                Objects.requireNonNull(module);
                Intrinsics.checkNotNullParameter(userAttributesConverter, "userAttributesConverter");

                return new ClientWrapper(userAttributesConverter);
            }
            case 5: {
                ApiModule module = (ApiModule) source;
                FilterPreferences filtrationPreferenceManager = (FilterPreferences) provider.get();
                Objects.requireNonNull(module);
                Intrinsics.checkNotNullParameter(filtrationPreferenceManager, "filtrationPreferenceManager");

                return new ArchiveFilter(filtrationPreferenceManager);
            }
            case 6: {
                ApiModule module = (ApiModule) source;
                ReminderAlarmHelper reminderAlarmHandler = (ReminderAlarmHelper) provider.get();
                Objects.requireNonNull(module);
                Intrinsics.checkNotNullParameter(reminderAlarmHandler, "reminderAlarmHandler");

                return new CountdownHolder(reminderAlarmHandler);
            }
            // Any id other than 0 to 6, such as 7 or -1, lands here. A mistyped id therefore
            // yields a DateSearchRouter, or a ClassCastException if the source or dependency has
            // another type, never an error that names the id.
            default: {
                ApiModule module = (ApiModule) source;
                DatePicker datePicker = (DatePicker) provider.get();
                Objects.requireNonNull(module);
                Intrinsics.checkNotNullParameter(datePicker, "datePicker");

                return new DateSearchRouter(datePicker);
            }
        }
    }
}
