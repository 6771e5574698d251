/*
 * Notice that a route is unavailable, built on BaseActionDialog<Unit> with fixed text resources
 * and a callback that ignores the result.
 */
package by.syvetia.railwayclient.presentation.timetable.dialogs.timetable

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.listeners.ResultCallback
import by.syvetia.railwayclient.presentation.views.BaseActionDialog
import by.rw.client.R

/**
 * A dialog, that is shown when a route is unavailable.
 */
class UnavailableRouteDialog : BaseActionDialog<Unit>() {

    override fun getTitleRes(): Int = R.string.message_unavailable

    override fun getMessageRes(): Int = R.string.header_unavailable_route

    /**
     * Only the no button's text is set here; the positive button's text is not overridden.
     */
    override fun getNoButtonTextRes(): Int = R.string.dialog_event_ok

    override fun parseArguments(bundle: Bundle?) {}

    /**
     * Both outcomes do nothing, so closing the dialog has no effect beyond what the base class
     * does.
     */
    override fun createPresenter(activity: FragmentActivity): ResultCallback<Unit> {
        return object : ResultCallback<Unit> {
            override fun onSuccess(data: Unit) {}
            override fun onFailure(data: Unit) {}
        }
    }
}
