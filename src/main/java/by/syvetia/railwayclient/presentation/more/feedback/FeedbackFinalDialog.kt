/*
 * Specializes BaseFinalDialog only by supplying R.string.feedback_sent as its title resource.
 */
package by.syvetia.railwayclient.presentation.more.feedback

import by.syvetia.railwayclient.presentation.signup.BaseFinalDialog
import by.rw.client.R

internal class FeedbackFinalDialog : BaseFinalDialog() {
    override fun getTitleRes(): Int {
        return R.string.feedback_sent
    }
}
