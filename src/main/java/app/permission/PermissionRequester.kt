/*
 * Each request ends in exactly one PermissionCallback method. The one-time flag is stored in
 * RaltaTorHolder's shared preferences under the permission name and defaults to true. It therefore
 * lasts across launches, and nothing in this file sets it back to true.
 */
package app.permission

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import raltator.RaltaTorHolder

/**
 * Requests a runtime permission: shows the rationale when the system asks for it,
 * asks the system only once per permission and reports a denial afterwards.
 */
class PermissionRequester(
        private val preferences: RaltaTorHolder
) {

  /**
   * The checks run in order: granted, then rationale, then the stored flag. For example, on the
   * first call for an ungranted permission with no rationale, the flag reads true, so it is stored
   * as false and the system is asked. A later call on the same path reports onPermissionDenied.
   */
  fun requestPermission(activity: Activity, permission: String, callback: PermissionCallback, permissionRequestCode: Int) {
    when {
      isPermissionGranted(activity, permission) -> callback.onPermissionGranted()
      isRationaleNeeded(activity, permission) -> callback.showRationale(permission)
      else -> {
        if (preferences.storage.sharedPreferences.getBoolean(permission, true)) {
          preferences.storage.putBoolean(permission, false)
          callback.requestSystemPermission(permission, permissionRequestCode)
        } else {
          callback.onPermissionDenied(permission)
        }
      }
    }

  }

  /**
   * Below API 23 permissions are granted at install, so they count as granted here. Comparing with
   * PERMISSION_DENIED treats any other result as granted.
   */
  private fun isPermissionGranted(activity: Activity, permission: String) =
          Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                  androidx.core.content.ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_DENIED

  private fun isRationaleNeeded(activity: Activity, permission: String) =
          Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                  activity.shouldShowRequestPermissionRationale(permission)

  interface PermissionCallback {

    fun onPermissionGranted()

    fun onPermissionDenied(permission: String)

    fun requestSystemPermission(permission: String, requestCode: Int)

    fun showRationale(permission: String)
  }

  /** A new info dialog, filled in by the caller and shown with [showInfoDialog]. */
  fun createInfoDialogBuilder(): InfoDialogBuilder = InfoDialogBuilder()

  fun showInfoDialog(builder: InfoDialogBuilder, manager: androidx.fragment.app.FragmentManager) {
    builder.dialog.showInfo(manager)
  }

  class InfoDialogBuilder {
    val dialog = by.syvetia.railwayclient.utils.dialogs.InfoDialog()
  }
}
