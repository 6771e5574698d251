/*
 * Handles two kinds of observed values for an activation fragment, chosen by the type given at
 * construction. Type 0 takes a pair, formats both parts into one label, shows it as the route name
 * and copies it into the recycler adapter before refreshing a single row. Any other type reads a
 * load state: LOADING shows a progress indicator with the activation text, and every other status
 * hides it. Each call acts only on the fragment the instance was built with.
 */
package activation;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import by.syvetia.railwayclient.presentation.trips.activation.ActivationAdapter;
import by.syvetia.railwayclient.presentation.trips.activation.ActivationFragment;
import by.rw.client.R;

import java.util.Objects;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import app.railway.model.LoadState;

public final class ActivationTextObserver implements Observer {

    // Selects which of the fragment's observed values this instance handles.
    public final int type;
    public final ActivationFragment fragment;

    public ActivationTextObserver(ActivationFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object it) {
        switch (this.type) {
            case 0:
                final ActivationFragment fragment = this.fragment;
                final Pair pair = (Pair) it;
                final ActivationFragment.Companion companion = ActivationFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Both pair elements are passed as format arguments to the same resource, and this
                // one string feeds both the route text and the adapter, so the two always match.
                final String label = fragment.getString(R.string.divided_with_dash, pair.getFirst(), pair.getSecond());
                Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.divid…ash, it.first, it.second)");
                fragment.getBinding().textRouteName.setText(label);
                // The recycler must already have its adapter set; otherwise requireNonNull throws
                // before the label is stored.
                ActivationAdapter activationAdapter = (ActivationAdapter) fragment.getBinding().layoutRecycler.recycler.getAdapter();
                Objects.requireNonNull(activationAdapter);
                activationAdapter.selectedDateLabel = label;
                // Only the item at position 1 is rebound, so other rows keep their current
                // content.
                activationAdapter.notifyItemChanged(1);
                return;
            default:
                final ActivationFragment fragment2 = this.fragment;
                final LoadState loadData = (LoadState) it;
                final ActivationFragment.Companion companion2 = ActivationFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                // Any status other than LOADING, whatever it is, falls to the hide branch.
                if (loadData.getState() == LoadState.Status.LOADING) {
                    FragmentManager m = fragment2.getChildFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(m, "childFragmentManager");
                    String q = fragment2.getString(R.string.progress_activation);
                    Intrinsics.checkNotNullExpressionValue(q, "getString(R.string.progress_activation)");
                    fragment2.showProgress(m, q);
                    return;
                } else {
                    FragmentManager m2 = fragment2.getChildFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(m2, "childFragmentManager");
                    fragment2.hideProgress(m2);
                    return;
                }
        }
    }
}
