/*
 * Listens for shared-preference changes and, only when the key is "TOKEN", copies the
 * prefManager's logged-in flag into the host's loggedInState. Changes to other keys are ignored.
 */
package app.observers;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class TokenPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final OrdersViewModel host;

    @Override
    public final void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {
        final OrdersViewModel this$0 = this.host;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // areEqual accepts a null key without throwing and simply does not match.
        if (Intrinsics.areEqual(key, "TOKEN")) {
            this$0.loggedInState.setValue(this$0.getPrefManager().isLoggedIn());
        }
    }

    public TokenPreferenceListener(final OrdersViewModel host) {
        this.host = host;
    }
}
