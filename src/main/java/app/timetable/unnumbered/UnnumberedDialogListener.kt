/*
 * Callbacks a dialog uses to report a confirmed item and a request for details.
 */
package app.timetable.unnumbered

import androidx.fragment.app.FragmentActivity

interface UnnumberedDialogListener<T> {

  fun onItemAction(item: T, isReadNextErroneously: Boolean)
  fun onDetailsClicked(activity: FragmentActivity?)
}
