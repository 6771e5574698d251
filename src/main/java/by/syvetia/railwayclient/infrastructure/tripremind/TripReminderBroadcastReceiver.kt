/*
 * Turns a trip reminder broadcast into a one-time MessageWorker job. The intent extras are copied
 * into WorkManager input data under the same keys, which MessageWorker reads back, so both sides
 * must keep these constants in step.
 */
package by.syvetia.railwayclient.infrastructure.tripremind

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.logging.Logger

class TripReminderBroadcastReceiver: BroadcastReceiver() {

    companion object {
        /**
         * Keys used both for the broadcast's intent extras and for MessageWorker's input data.
         */
        const val EXTRA_ORDER_ID = "EXTRA_ORDER_ID"
        const val EXTRA_TRAIN_NUMBER = "EXTRA_TRAIN_NUMBER"
        const val EXTRA_TRAIN_ICON_ID = "EXTRA_TRAIN_ICON_ID"
        const val EXTRA_DEP_STATION = "EXTRA_DEP_STATION"
        const val EXTRA_DEST_STATION = "EXTRA_DEST_STATION"
        const val EXTRA_DEP_DAY_MONTH = "EXTRA_DEP_DAY_MONTH"
        const val EXTRA_HOURS_TO = "EXTRA_HOURS_TO"
        const val EXTRA_MINUTES_TO = "EXTRA_MINUTES_TO"
    }

    override fun onReceive(context: Context, intent: Intent) {
        Logger.log(this, intent.extras)

        // Absent int extras become 0 here; absent strings are put as null, which the worker reads
        // back as null.
        val data = Data.Builder()
            .putInt(EXTRA_ORDER_ID, intent.getIntExtra(EXTRA_ORDER_ID, 0))
            .putString(EXTRA_TRAIN_NUMBER, intent.getStringExtra(EXTRA_TRAIN_NUMBER))
            .putInt(EXTRA_TRAIN_ICON_ID, intent.getIntExtra(EXTRA_TRAIN_ICON_ID, 0))
            .putString(EXTRA_DEP_STATION, intent.getStringExtra(EXTRA_DEP_STATION))
            .putString(EXTRA_DEST_STATION, intent.getStringExtra(EXTRA_DEST_STATION))
            .putString(EXTRA_DEP_DAY_MONTH, intent.getStringExtra(EXTRA_DEP_DAY_MONTH))
            .putInt(EXTRA_HOURS_TO, intent.getIntExtra(EXTRA_HOURS_TO, 0))
            .putInt(EXTRA_MINUTES_TO, intent.getIntExtra(EXTRA_MINUTES_TO, 0))
            .build()

        val rangeOneTimeWorkRequest = OneTimeWorkRequest.Builder(MessageWorker::class.java)
            .setInputData(data)
            .build()
        // The work is enqueued rather than done in onReceive, which must return quickly; the
        // request sets no constraints.
        WorkManager.getInstance(context).enqueue(rangeOneTimeWorkRequest)
    }

}
