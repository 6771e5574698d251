package feedback

import android.app.Activity
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import app.basket.viewmodel.ClickDispatcher
import app.math.ErrorUtils
import by.rw.client.databinding.ActivityFeedbackBinding

/**
 * Shows the feedback's attachments (kind 0): one row per file with its name; a tap on a row takes
 * the file off again. With three files attached the attach button is hidden.
 */
internal class AttachmentsObserver(
    private val binding: ActivityFeedbackBinding,
    private val activity: Activity,
    private val viewModel: FeedbackViewModel,
    private val kind: Int
) : Observer<List<Uri>> {

    override fun onChanged(value: List<Uri>) {
        when (kind) {
            0 -> {
                val list = binding.attachmentsList
                list.removeAllViews()
                value.forEach { uri ->
                    list.addView(TextView(activity).apply {
                        text = ErrorUtils.getFileName(uri, activity) ?: uri.lastPathSegment
                        setOnClickListener(ClickDispatcher(viewModel, uri, 5))
                    })
                }
                binding.attachFilesLayout.visibility =
                    if (value.size < MAX_ATTACHMENTS) View.VISIBLE else View.GONE
            }
        }
    }

    companion object {
        const val MAX_ATTACHMENTS = 3
    }
}
