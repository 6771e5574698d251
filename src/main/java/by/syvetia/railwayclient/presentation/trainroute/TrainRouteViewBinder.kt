/*
 * Casts the argument to Fragment and binds FragmentTrainRouteBinding to its root view; requireView
 * throws before that view exists.
 */
package by.syvetia.railwayclient.presentation.trainroute

import androidx.fragment.app.Fragment
import by.rw.client.databinding.FragmentTrainRouteBinding

class TrainRouteViewBinder : (Any) -> FragmentTrainRouteBinding {
    override fun invoke(view: Any): FragmentTrainRouteBinding {
        val bind = view as Fragment
        val rootView = bind.requireView()
        return FragmentTrainRouteBinding.bind(rootView)
    }

}
