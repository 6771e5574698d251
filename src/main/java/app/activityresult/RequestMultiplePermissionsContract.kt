/*
 * Asks for several runtime permissions at once. The request travels as an Intent carrying the
 * permission names, and the answer comes back as a map from name to granted. getSyncResult answers
 * without launching when the list is empty or every permission is already held. Otherwise the map
 * comes from parseResult.
 */
package app.activityresult

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import compat.PermissionCompat

class RequestMultiplePermissionsContract :
        ActivityResultContract<Array<String>, Map<String, Boolean>>() {
    override fun createIntent(context: Context, input: Array<String>): Intent {
        return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
    }

    override fun getSyncResult(context: Context, input: Array<String>): SyncResult<Map<String, Boolean>>? {
        // With nothing to ask for, an empty map is returned at once rather than launching a
        // request.
        if (input.isEmpty()) return SyncResult(mapOf())

        val allGranted = input.all {
            PermissionCompat.checkSelfPermission(
                    context,
                    it
            ) == PackageManager.PERMISSION_GRANTED
        }
        if (allGranted) {
            return SyncResult(input.associate { it to true })
        }

        // If even one permission is missing, null is returned, as in the base default, so all of
        // them are requested.
        return null
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        // A cancelled or failed request, or a missing data Intent, yields an empty map rather than
        // all-false entries.
        if (resultCode != Activity.RESULT_OK) return mapOf()

        if (intent == null) return mapOf()
        val permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
        val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")

        return if (grantResults != null && permissions != null) {
            val result = grantResults.map { it == PackageManager.PERMISSION_GRANTED }
            // zip pairs names with results by position and stops at the shorter array, so extra
            // entries on either side are dropped.
            permissions.toList().zip(result).toMap()
        } else {
            mapOf()
        }
    }
}
