/*
 * Builds one of five objects that need no injected dependencies, chosen by switchId, as a
 * javax.inject.Provider. get() null-checks the module where a module is expected and constructs a
 * new instance on every call; only the CarriageSeatState binding reads data from module.
 */
package app.di2;

import core.CoreModule;
import datetime.DateAndTimeManager;
import app.filtration.FiltrationRouter;
import injection.InjectionModule;
import app.api2.CarriageCarSelection;
import modules.StorageModule;
import seatselection.CarriageSeatState;
import time.TimeSource;
import app.timetable3.TimetableNavigator;

import java.util.Objects;

import javax.inject.Provider;

public final class SimpleProvider implements Provider {
    // Selects which binding get() builds
    public final int switchId;
    /**
     * A module for cases 0, 1, 3 and the default branch, but for case 2 a CarriageCarSelection
     * whose values seed the built object.
     */
    public final Object module;

    public SimpleProvider(Object object, int switchId) {
        this.switchId = switchId;
        this.module = object;
    }

    @Override
    public Object get() {
        Object instance = null;
        switch (switchId) {
            case 0:
                CoreModule coreModule = (CoreModule) module;
                Objects.requireNonNull(coreModule);
                TimeSource timeSource = new TimeSource();
                instance = timeSource;
                break;
            case 1:
                Objects.requireNonNull((StorageModule) module);
                DateAndTimeManager dateAndTimeManager = new DateAndTimeManager();
                instance = dateAndTimeManager;
                break;
            case 2:
                // No null check here, so a null module throws when its getters are called. The
                // carriage and selection flag are read on each get(), so objects built later see
                // later changes to the selection.
                CarriageCarSelection carriageCarSelection = (CarriageCarSelection) module;
                CarriageSeatState carriageSeatState = new CarriageSeatState(carriageCarSelection.getCarriage(), carriageCarSelection.isSelected());
                instance = carriageSeatState;
                break;
            case 3:
                Objects.requireNonNull((InjectionModule) module);
                FiltrationRouter filtrationRouter = new FiltrationRouter();
                instance = filtrationRouter;
                break;
            default:
                Objects.requireNonNull((InjectionModule) module);
                TimetableNavigator timetableNavigator = new TimetableNavigator();
                instance = timetableNavigator;
                break;
        }
        return instance;
    }
}
