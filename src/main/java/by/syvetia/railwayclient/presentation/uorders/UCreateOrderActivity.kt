/*
 * Hosts order creation for an unnumbered order and is started through the companion helpers, which
 * put an argument bundle and a start mode into the intent. On first creation, onCreate reads both
 * extras and gets a UOrderViewModel from the activity's provider. It then hands the bundle to
 * handleArguments with a lambda object chosen by the mode, built around that view model and the
 * supportFragmentManager. startFromTimetable fills the bundle with a timetable item, order type,
 * date and a flag before delegating to start.
 */
package by.syvetia.railwayclient.presentation.uorders

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.bundle.handleArguments
import app.order.sort.OrderSortType
import by.syvetia.railwayclient.domain.model.Date
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem
import by.syvetia.railwayclient.presentation.utils.font.PermanentFontSizeActivity
import by.rw.client.R
import app.uorder.OrderCallbackArgs
import app.uorder.BundleTariffLambda
import app.uorder.OrderNavigationLambda
import app.uorder.UOrderViewModel
import app.uorder.UOrderViewModelFactory

class UCreateOrderActivity : PermanentFontSizeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order)

        // Runs only on first creation. After recreation the fragment manager restores its own
        // fragments and the view model outlives configuration changes, so the arguments are not
        // handled twice.
        if (savedInstanceState == null) {
            val bundle =
                intent.getBundleExtra("UNNUMBERED_ORDER_DATA")!!
            val startMode = intent.getSerializableExtra("START_MODE") as UCreateOrderActivityStartMode
            val viewModel = ViewModelProvider(this, UOrderViewModelFactory())
                .get(UOrderViewModel::class.java)
            val fm = supportFragmentManager

            when (startMode) {
                UCreateOrderActivityStartMode.FROM_TIMETABLE_ITEM -> {

                    handleArguments(
                        bundle,
                        OrderNavigationLambda(
                            viewModel,
                            fm
                        )
                    )

                }
                UCreateOrderActivityStartMode.FROM_BUYING_TICKET -> {

                    // The same bundle goes both to handleArguments and into OrderCallbackArgs,
                    // along with the view model and fragment manager.
                    handleArguments(
                        bundle,
                        BundleTariffLambda(
                            viewModel,
                            OrderCallbackArgs(
                                viewModel,
                                fm,
                                bundle
                            )
                        )
                    )

                }
            }

        }
    }

    companion object {

        fun start(
            activity: Activity,
            args: Bundle,
            startMode: UCreateOrderActivityStartMode
        ) {
            val intent = Intent(activity, UCreateOrderActivity::class.java)
            intent.putExtra("UNNUMBERED_ORDER_DATA",
                args)
            // The enum is stored as a Serializable extra and cast back to
            // UCreateOrderActivityStartMode in onCreate.
            intent.putExtra("START_MODE", startMode)
            activity.startActivity(intent)
        }

        fun startFromTimetable(
            activity: Activity,
            ti: TimetableItem,
            type: OrderSortType,
            date: Date,
            canSelectMoreTrains: Boolean
        ) {
            start(
                activity,
                Bundle().apply {
                    putParcelable("TIMETABLE_ITEM",
                        ti)
                    // Stored by enum name rather than as the enum value itself.
                    putString("UNNUMBERED_ORDER_TYPE",
                        type.name)
                    putParcelable("DATE",
                        date)
                    // canSelectMoreTrains is stored under the CAN_SELECT_MORE_TICKETS key, which
                    // readers of the bundle must use.
                    putBoolean(
                        "CAN_SELECT_MORE_TICKETS", canSelectMoreTrains
                    )
                },
                UCreateOrderActivityStartMode.FROM_TIMETABLE_ITEM
            )
        }
    }
}
