/*
 * Implements one LiveData Observer for the tabs activity whose reaction depends on kind. Kind 0
 * receives an integer status and, on 3, 4 or 5, gets the notifications view model from the
 * activity's ViewModelStore. It then subscribes to that model's notification and empty-state
 * streams and removes the activity's token-status observers. Any other kind receives the
 * empty-state Boolean and, when it is true, asks the location view model for a location. The
 * empty-state observer is created by kind 0 with kind 1, so the two stages run in that order.
 */
package app.tabs;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.common.ScreenObserver;
import app.livedata.SingleLiveEvent;
import location.LocationViewModel;

import by.syvetia.railwayclient.presentation.tabs.TabsActivity;

import kotlin.jvm.internal.Intrinsics;

import notifications.NotificationsViewModel;
import notifications.NotificationsViewModelFactory;

public final class TabsObserver implements Observer {
    /**
     * Picks the reaction in onChanged: 0 handles the status value, and any other value handles the
     * empty-state flag.
     */
    public final int kind;
    public final TabsActivity activity;

    public TabsObserver(TabsActivity tabsActivity, int i) {
        this.kind = i;
        this.activity = tabsActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                TabsActivity tabsActivity = this.activity;
                Integer num = (Integer) obj;
                TabsActivity.Launcher launcher = TabsActivity.Launcher;
                Intrinsics.checkNotNullParameter(tabsActivity, "this$0");
                // Only 3, 4 and 5 lead to any work; null and every other value return without
                // changes.
                if ((num != null && num.intValue() == 4) || (num != null && num.intValue() == 5) || (num != null && num.intValue() == 3)) {
                    NotificationsViewModelFactory notificationsViewModelFactory = new NotificationsViewModelFactory();
                    ViewModelStore viewModelStore = tabsActivity.getViewModelStore();
                    // Local and anonymous classes have no canonical name, and a null name leads to
                    // the IllegalArgumentException below.
                    String canonicalName = NotificationsViewModel.class.getCanonicalName();
                    if (canonicalName != null) {
                        Class<NotificationsViewModel> cls = NotificationsViewModel.class;
                        Object factory = notificationsViewModelFactory;
                        // The key has the same form as ViewModelProvider's default key, so an
                        // instance stored earlier under it is reused; for example, a second
                        // matching status finds the stored NotificationsViewModel and does not
                        // call the factory.
                        String str = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
                        ViewModel viewModel = viewModelStore.get(str);
                        // If no NotificationsViewModel is stored, the factory creates one and it
                        // is put in the store; a reused instance goes to onRequery only when the
                        // factory implements OnRequeryFactory.
                        if (!cls.isInstance(viewModel)) {
                            viewModel = notificationsViewModelFactory.create(cls);
                            viewModelStore.put(str, viewModel);
                        } else if (factory instanceof ViewModelProvider.OnRequeryFactory) {
                            ((ViewModelProvider.OnRequeryFactory) factory).onRequery(viewModel);
                        }
                        NotificationsViewModel notificationsViewModel = (NotificationsViewModel) viewModel;
                        tabsActivity.notificationsViewModel = notificationsViewModel;
                        if (notificationsViewModel != null) {
                            SingleLiveEvent notificationEvent = notificationsViewModel.notificationEvent;
                            if (notificationEvent != null) {
                                // The activity owns both subscriptions, so they end when the
                                // activity is destroyed.
                                notificationEvent.observe(tabsActivity, new ScreenObserver(tabsActivity, 20));
                            }
                        }
                        NotificationsViewModel notificationsViewModel2 = tabsActivity.notificationsViewModel;
                        if (notificationsViewModel2 != null) {
                            LiveData emptyState = notificationsViewModel2.emptyState;
                            if (emptyState != null) {
                                emptyState.observe(tabsActivity, new TabsObserver(tabsActivity, 1));
                            }
                        }
                        TabsViewModel tabsViewModel = tabsActivity.tabsViewModel;
                        // tabsViewModel must be set before a matching status arrives, or
                        // UninitializedPropertyAccessException is thrown.
                        if (tabsViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tabsViewModel");
                            throw null;
                        }
                        // Removes every token-status observer owned by the activity, so later
                        // status values no longer reach them once this setup has run.
                        tabsViewModel.getTokenStatus().removeObservers(tabsActivity);
                        return;
                    }
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                }
                return;
            default:
                TabsActivity tabsActivity2 = this.activity;
                Boolean bool = (Boolean) obj;
                TabsActivity.Launcher launcher2 = TabsActivity.Launcher;
                Intrinsics.checkNotNullParameter(tabsActivity2, "this$0");
                // A null flag throws NullPointerException here instead of being treated as false.
                Intrinsics.checkNotNullExpressionValue(bool, "allShown");
                if (bool.booleanValue()) {
                    LocationViewModel locationViewModel = tabsActivity2.locationViewModel;
                    if (locationViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("locationViewModel");
                        throw null;
                    }
                    // The activity is passed for both arguments of requestLocation; when the flag
                    // is false nothing happens.
                    locationViewModel.requestLocation(tabsActivity2, tabsActivity2);
                    return;
                }
                return;
        }
    }
}
