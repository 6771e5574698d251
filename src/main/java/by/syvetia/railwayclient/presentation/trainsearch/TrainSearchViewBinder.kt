/*
 * Casts the argument to Fragment and binds FragmentTrainSearchBinding to its root view, so it
 * works only after the fragment's view is created.
 */
package by.syvetia.railwayclient.presentation.trainsearch

import androidx.fragment.app.Fragment
import by.rw.client.databinding.FragmentTrainSearchBinding

class TrainSearchViewBinder : (Any) -> FragmentTrainSearchBinding {
    override fun invoke(view: Any): FragmentTrainSearchBinding {
        val bind = view as Fragment
        val rootView = bind.requireView()
        return FragmentTrainSearchBinding.bind(rootView)
    }

}
