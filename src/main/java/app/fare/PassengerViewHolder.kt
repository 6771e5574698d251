/*
 * Binds the three kinds of rows of the passengers-data list and wires their views to
 * PublishSubjects handed in by the adapter. The header draws one ticket or a there-and-back pair
 * from the car selection and reports bedding, hint taps and the issue-for-one switch. Each
 * passenger row reports fill and change taps for its passenger. The footer reports the e-mail
 * text, agreement changes, agreement-text taps and place-order clicks. Every bind creates a fresh
 * view binding and replaces the listeners, so a recycled holder reports for the data of its latest
 * bind.
 */
package app.fare

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.PassengerDataFooterBinding
import app.binding.PassengerDataHeaderBinding
import app.binding.PassengerDataItemBinding
import carselection.Direction
import app.directions.DirectionCounts
import app.passengerview.showPassenger
import app.seats.TicketBinder
import app.seats.TicketBinder.TicketCreatingParameters
import app.selvodor.ICarSelection
import app.ui.setClickAction
import utils.setTextResource as setTextFromResource
import views.setVisible
import bedding.BeddingNeeded
import by.rw.client.R
import io.reactivex.subjects.PublishSubject

/**
 * Sealed, so these three holders are the only row kinds the adapter's when can meet.
 */
sealed class PassengerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    class HeaderHolder(itemView: View) : PassengerViewHolder(itemView) {
        fun bindHeader(
            showPassengerHint: Boolean,
            showIssueTicketsForOne: Boolean,
            issueTicketsForOnePassenger: Boolean,
            beddingNeededByDirection: DirectionCounts,
            bundler: ICarSelection,
            beddingSubject: PublishSubject<BeddingNeeded>,
            hintClickSubject: PublishSubject<Unit>,
            issueTicketsForOnePassengerStateSubject: PublishSubject<Boolean>
        ) {
            val ticketBinder = TicketBinder()
            val binding = PassengerDataHeaderBinding.bind(itemView)
            // Container, passenger counts by type, bedding choices and the bedding subject go to
            // TicketBinder together.
            val parameters = TicketCreatingParameters(
                binding.llTicketsContainer,
                bundler.getNumberOfPassengersByType(),
                beddingNeededByDirection,
                beddingSubject
            )
            // 0 - one way, 1 and 2 - there and back
            when (bundler.getDirection().ordinal) {
                0 -> {
                    val oneWayData = bundler.getDirectionBundle(Direction.ONE_WAY)
                    // Old tickets are removed first, since a recycled header still holds the views
                    // of its last bind.
                    parameters.container.removeAllViews()
                    ticketBinder.addTicket(
                        R.layout.layout_ticket_with_registration,
                        oneWayData,
                        Direction.ONE_WAY,
                        parameters
                    )
                }
                // Both directions get a ticket in one cleared container, THERE added before BACK.
                1, 2 -> {
                    val thereData = bundler.getDirectionBundle(Direction.THERE)
                    val backData = bundler.getDirectionBundle(Direction.BACK)
                    parameters.container.removeAllViews()
                    ticketBinder.addDirectionTicket(parameters, Direction.THERE, thereData)
                    ticketBinder.addDirectionTicket(parameters, Direction.BACK, backData)
                }
            }
            binding.llPassengersDataFragmentHint.setVisible(showPassengerHint)
            binding.llPassengersDataFragmentHint.setOnClickListener { hintClickSubject.onNext(Unit) }
            binding.llIssueTicketsForOnePassenger.setVisible(showIssueTicketsForOne)
            binding.cbIssueTicketsForOnePassenger.isChecked = issueTicketsForOnePassenger
            binding.cbIssueTicketsForOnePassenger.setOnCheckedChangeListener { _, isChecked ->
                issueTicketsForOnePassengerStateSubject.onNext(isChecked)
            }
        }

        companion object {
            const val VIEW_TYPE = 0
        }
    }

    class PassengerItemHolder(itemView: View) : PassengerViewHolder(itemView) {
        fun bind(
            passengerData: PassengerData,
            passengerFillSubject: PublishSubject<PassengerData>,
            passengerChangeSubject: PublishSubject<PassengerData>
        ) {
            val binding = PassengerDataItemBinding.bind(itemView)
            // The title is title_passenger_number formatted with this row's passengerNumber.
            binding.tvPassengerNumber.text = binding.root.context.getString(
                R.string.title_passenger_number,
                passengerData.passengerNumber
            )
            binding.tvPassengerType.setText(passengerData.type.title)
            showPassenger(passengerData.description, passengerData.passenger, itemView)
            // Both listeners capture this bind's passengerData, so a tap reports the passenger the
            // row shows now.
            binding.btnFillPassenger.setOnClickListener { passengerFillSubject.onNext(passengerData) }
            binding.btnChangePassenger.setOnClickListener { passengerChangeSubject.onNext(passengerData) }
        }

        companion object {
            const val VIEW_TYPE = 0
        }
    }

    class FooterHolder(itemView: View) : PassengerViewHolder(itemView) {
        /**
         * Kept so the next bind can detach it; otherwise every rebind would add one more watcher
         * and each keystroke would be emitted once per watcher.
         */
        private var emailWatcher: PassengerTextWatcher? = null

        fun bindFooter(
            showEmailContainer: Boolean,
            canPlaceOrder: Boolean,
            agreementAccepted: Boolean,
            email: String,
            placeOrderSubject: PublishSubject<Unit>,
            agreementStateSubject: PublishSubject<Boolean>,
            agreementClickSubject: PublishSubject<Unit>,
            emailSubject: PublishSubject<String>
        ) {
            val binding = PassengerDataFooterBinding.bind(itemView)
            binding.llUsersEmailContainer.setVisible(showEmailContainer)
            // Detached before setText so restoring the stored e-mail isn't reported as typing; the
            // new watcher is attached after.
            emailWatcher?.let { binding.etEmail.removeTextChangedListener(it) }
            binding.etEmail.setText(email)
            val watcher = PassengerTextWatcher(emailSubject)
            binding.etEmail.addTextChangedListener(watcher)
            emailWatcher = watcher
            binding.switchAgreement.isChecked = agreementAccepted
            // Toggling the switch updates the button at once from the canPlaceOrder captured at
            // bind: with it true, on enables the button and off disables it.
            binding.switchAgreement.setOnCheckedChangeListener { _, isChecked ->
                agreementStateSubject.onNext(isChecked)
                binding.btnPlaceOrder.isEnabled = canPlaceOrder && isChecked
            }
            // The adapter passes canPlaceOrder already combined with not busy, so a busy screen
            // keeps the button disabled whatever the agreement.
            binding.btnPlaceOrder.isEnabled = canPlaceOrder && agreementAccepted
            // PlaceOrderClickLambda turns each click into a Unit on placeOrderSubject.
            binding.btnPlaceOrder.setClickAction(PlaceOrderClickLambda(placeOrderSubject))
            binding.tvHintPlaceOrder.setTextFromResource(R.string.hint_place_order)
            // A tap on the hint text is reported separately from the switch, through
            // agreementClickSubject.
            binding.tvHintPlaceOrder.setOnClickListener { agreementClickSubject.onNext(Unit) }
        }

        companion object {
            const val VIEW_TYPE = 0
        }
    }
}
