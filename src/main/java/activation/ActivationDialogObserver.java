/*
 * Routes observed values from an activation fragment to its UI. The type given at construction
 * picks the branch. Type 0 reads loading data and shows or hides a progress indicator through the
 * fragment's child fragment manager. Any other type reads a pair that sets the activation message
 * text and whether the activate button is enabled.
 */
package activation;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import by.syvetia.railwayclient.presentation.trips.activation.ActivationFragment;
import by.rw.client.R;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import app.railway.model.LoadingData;

public final class ActivationDialogObserver implements Observer {

    // Selects which of the fragment's observed values this instance handles.
    public final int type;
    public final ActivationFragment fragment;

    /**
     * Pass 0 to handle loading data; any other value makes the instance expect a pair, and a value
     * of the wrong kind fails its cast.
     */
    public ActivationDialogObserver(ActivationFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object it) {
        switch (this.type) {
            case 0:
                final ActivationFragment fragment = this.fragment;
                final LoadingData loadingData = (LoadingData) it;
                final ActivationFragment.Companion companion = ActivationFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (loadingData.isLoading()) {
                    FragmentManager m = fragment.getChildFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(m, "childFragmentManager");
                    String str = loadingData.getLoadingMessage();
                    // When the loading data carries no message, the generic loading string
                    // resource is used, so showProgress is always given text.
                    if (str == null) {
                        str = fragment.getString(R.string.loading_notification);
                        Intrinsics.checkNotNullExpressionValue(str, "getString(R.string.loading_notification)");
                    }
                    // Returning here keeps the else branch's hideProgress from undoing the
                    // indicator just shown.
                    fragment.showProgress(m, str);
                    return;
                } else {
                    FragmentManager m2 = fragment.getChildFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(m2, "childFragmentManager");
                    fragment.hideProgress(m2);
                    return;
                }
            default:
                final ActivationFragment fragment2 = this.fragment;
                // Every nonzero type lands here; the first element must be text and the second a
                // Boolean, which is unboxed, so a null second element throws.
                final Pair pair = (Pair) it;
                final ActivationFragment.Companion companion2 = ActivationFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                fragment2.getBinding().textActivationMessage.setText((CharSequence) pair.getFirst());
                fragment2.getBinding().buttonActivate.setEnabled(((Boolean) pair.getSecond()).booleanValue());
                return;
        }
    }
}
