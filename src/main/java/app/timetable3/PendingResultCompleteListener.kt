/*
 * Finishes a broadcast receiver's pending result when a Task<Int> completes. When allowed, it
 * first sets the result code to the task's value, or to 500 if the task did not succeed.
 */
package app.timetable3

import android.content.BroadcastReceiver
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class MessageResultReceiver(private val getCompletionResultCodeAllowed: Boolean, private val receiverPendingResult: BroadcastReceiver.PendingResult) : OnCompleteListener<Int> {
    override fun onComplete(task: Task<Int>) {
        if (getCompletionResultCodeAllowed) {
            receiverPendingResult.setResultCode(
                if (task.isSuccessful) task.result!! else
                    500
            )
        }
        // Runs on every path, whether or not a code was set, so the pending broadcast is always
        // released.
        receiverPendingResult.finish()
    }
}
