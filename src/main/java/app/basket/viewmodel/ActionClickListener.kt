package app.basket.viewmodel

import android.view.View
import app.guide.GuideViewModel
import by.rw.client.R
import by.syvetia.railwayclient.presentation.more.MoreFragment
import by.syvetia.railwayclient.presentation.trainsearch.TrainSearchFragment

/**
 * Click listener of several screens; [kind] selects the screen and the action, [target] is the
 * screen and [argument] its view model.
 * Kind 5: the More tab's "train route" row opens the train search in the main container.
 */
class ActionClickListener(
    private val target: Any,
    private val argument: Any,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            5 -> {
                val fragment = target as MoreFragment
                val viewModel = argument as GuideViewModel
                viewModel.router.replaceFragmentWithTag(
                    fragment.parentFragmentManager,
                    R.id.main_fragment_container,
                    TrainSearchFragment(),
                    "TRAIN_SEARCH_FRAGMENT_TAG"
                )
            }
            else -> throw IllegalArgumentException("Unknown click kind $kind")
        }
    }
}
