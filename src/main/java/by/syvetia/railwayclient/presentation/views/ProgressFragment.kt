/*
 * Fragment base with helpers that switch a screen between loading, error, or neither, using a
 * progress binding and an error container binding. Each helper sets both roots, so the latest call
 * decides what is shown.
 */
package by.syvetia.railwayclient.presentation.views

import android.view.View

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

import app.binding.ProgressBinding
import app.binding.ViewTrainsListBinding

open class ProgressFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {
    fun showError(
            errorMessageResId: Int,
            allowRepeat: Boolean,
            progress: ProgressBinding,
            errorContainer: ViewTrainsListBinding
    ) {
        // Shows the error container with the given message and hides the loading view.
        progress.root.visibility = View.GONE
        errorContainer.root.visibility = View.VISIBLE
        // With false, the refresh icon is hidden.
        if (allowRepeat)
        {
            (errorContainer.imageRefreshFromError as View).visibility = View.VISIBLE
        }
        else
        {
            (errorContainer.imageRefreshFromError as View).visibility = View.GONE
        }
        (errorContainer.tvError as android.widget.TextView).text = requireContext().getString(errorMessageResId)
    }

    fun showProgress(
            progressMessageResId: Int,
            progress: ProgressBinding,
            errorContainer: ViewTrainsListBinding
    ) {
        // Hides the error container so that only the loading state is visible.
        progress.root.visibility = View.VISIBLE
        errorContainer.root.visibility = View.GONE
        (progress.progress as android.widget.TextView).text = requireContext().getString(progressMessageResId)
    }

    fun hideAll(
            progress: ProgressBinding,
            errorContainer: ViewTrainsListBinding
    ) {
        // Hides both views, for when the content itself is ready.
        progress.root.visibility = View.GONE
        errorContainer.root.visibility = View.GONE
    }


}
