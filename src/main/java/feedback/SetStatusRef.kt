package feedback

import app.railway.model.Outcome

/**
 * The result of a feedback request, handed to the view model's [FeedbackViewModel.setStatus]
 * (LiveData setValue, so invoke it on the main thread).
 */
internal class SetStatusRef(private val receiver: FeedbackViewModel) : (Outcome<Unit>) -> Unit {
    override fun invoke(p1: Outcome<Unit>) {
        receiver.setStatus(p1)
    }
}
