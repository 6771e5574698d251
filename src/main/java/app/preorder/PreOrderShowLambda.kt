/*
 * Runs a pre-order dialog that shows the pre-order options for the chosen car one at a time. The
 * car selection is read from the argument bundle. It is then shared by a PreOrderViewModel scoped
 * to the dialog and by the passengers callback scoped to the activity. Each Continue press marks
 * the shown option as seen and asks the view model for the next unseen one. When none remain, or
 * when Skip is pressed, the selection is sent to the passengers callback and the dialog closes.
 */
package app.preorder

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import app.selvodor.CarSelection
import app.fare.PassengersDataViewModel
import app.fare.PassengersDataViewModelFactory
import by.syvetia.railwayclient.presentation.passengersdata.dialogs.PreOrderDialog
import by.rw.client.R
import carselection.CarBundleReader
import carselection.Direction
import preorder.DirectionBackedPreOrderInfo

internal class PreOrderShowLambda(private val dialog: PreOrderDialog) :
    Function2<FragmentActivity, Bundle, Unit> {

    override fun invoke(activity: FragmentActivity, args: Bundle) {

        val bundler = CarSelection(
            args,
            CarBundleReader(),
            null
        )

        // Scoped to the dialog, so the seen flags last as long as the dialog's view model store.
        val preOrderViewModel = ViewModelProviders.of(
            dialog,
            PreOrderViewModelFactory(bundler)
        ).get(PreOrderViewModel::class.java)

        // Taken from the view model scoped to the activity, so the selection reaches the screen
        // that hosts the dialog.
        val passengersCallback =
            ViewModelProviders.of(activity, PassengersDataViewModelFactory())
                .get(PassengersDataViewModel::class.java).dataCallback

        val onSelect = { (preOrderInfo, direction): DirectionBackedPreOrderInfo ->

            with(dialog.getBinding()) {

                val context = root.context

                val localTitle = context.getString(preOrderInfo.titleId)
                val localMessage = context.getString(preOrderInfo.messageId)

                // One-way options show their own title and message. Both legs of a round trip get
                // a heading built from their direction and move the option title above the
                // message, so title T and message M show as "T\nM".
                when (direction) {

                    Direction.ONE_WAY -> {

                        titleText.text = localTitle
                        messageText.text = localMessage
                    }
                    Direction.BACK,
                    Direction.THERE -> {

                        val directionTitle = context.getString(
                            R.string.title_pre_order_direction,
                            direction.formatTitle(context)
                        )
                        val message = localTitle + "\n" + localMessage

                        titleText.text = directionTitle
                        messageText.text = message
                    }
                }
            }
        }

        val onNone: () -> Unit = {

            passengersCallback.send(bundler)

            dialog.dismiss()
        }

        dialog.getBinding().nextButton.setText(R.string.continue_label)
        dialog.getBinding().skipButton.setText(R.string.skip_label)
        dialog.getBinding().nextButton.setOnClickListener {
            // отмечаем показанный вариант и переходим к следующему
            preOrderViewModel.selectedEntry?.let { preOrderViewModel.preOrderInfos[it] = true }
            preOrderViewModel.selectFirstUnselected(
                onSelect,
                onNone
            )
        }
        dialog.getBinding().skipButton.setOnClickListener {

            passengersCallback.send(bundler)
            dialog.dismiss()
        }

        // Shows the first option at once. With no options, onNone sends the selection and
        // dismisses the dialog before the user sees anything.
        preOrderViewModel.selectFirstUnselected(
            onSelect,
            onNone
        )
    }
}
