/*
 * Binds the payment method section of the basket. When payment is disabled, both the systems
 * layout and the payment-impossible layout are hidden. Otherwise, available systems show their
 * layouts and radio buttons with the chosen system preselected. An empty list with zero cost hides
 * both layouts, and an empty list with nonzero cost shows payment impossible.
 */
package app.basket.unnumbered

import app.binding.PaymentSystemsBinding
import app.localization.LanguageUtils
import views.hide
import views.show
import basket.orders.OrderAdapter
import java.math.BigDecimal
import java.util.Locale
import payment.PaymentData
import by.syvetia.railwayclient.domain.enums.directories.PaymentSystemType as PaymentSystem
import recycler.ItemBinder

internal class PaymentSystemsHolder(
    item: PaymentData?, view: OrderAdapter.OrderViewHolder?, private val paymentDisabled: Boolean,
    private val chosenPaymentSystem: PaymentSystem
) : ItemBinder<PaymentData, OrderAdapter.OrderViewHolder>(item, view) {

    override fun onBind(dataItem: PaymentData, holder: OrderAdapter.OrderViewHolder) {
        if (paymentDisabled) {
            val systemsBinding = PaymentSystemsBinding.bind(holder.itemView)
            systemsBinding.layoutPaymentSystems.hide()
            systemsBinding.layoutPaymentImpossible.hide()
        } else {
            val systemsBinding = PaymentSystemsBinding.bind(holder.itemView)
            if (dataItem.paymentSystems.isNotEmpty()) {
                systemsBinding.layoutPaymentSystems.show()
                systemsBinding.layoutPaymentImpossible.hide()
                val systems = dataItem.paymentSystems
                val acquiringText = systemsBinding.internetAcquiringLayout
                // Each system's layout is shown only if some entry of its type is in the list;
                // paymentSystemsOf builds a fresh list of types for each check.
                if (paymentSystemsOf(systems).contains(PaymentSystem.BB_IA)) {
                    acquiringText.show()
                } else {
                    acquiringText.hide()
                }
                val erip = systemsBinding.aisRaschetLayout
                if (paymentSystemsOf(systems).contains(PaymentSystem.ERIP)) {
                    erip.show()
                } else {
                    erip.hide()
                }
                // Each ERIP or BB_IA entry sets its label and shows its radio, checked only when
                // its type equals chosenPaymentSystem; other types are skipped. If a type appears
                // twice, the later entry's name and check state win.
                for (system in systems) {
                    when (system.type) {
                        PaymentSystem.ERIP -> {
                            systemsBinding.tvRaschet.text = system.name
                            val eripPayment = systemsBinding.aisRaschetRadio
                            eripPayment.show()
                            eripPayment.isChecked = system.type == chosenPaymentSystem
                        }
                        PaymentSystem.BB_IA -> {
                            systemsBinding.tvInternetAcquiring.text = system.name
                            val iaPayment = systemsBinding.internetAcquiringRadio
                            iaPayment.show()
                            iaPayment.isChecked = system.type == chosenPaymentSystem
                        }
                        else -> {
                        }
                    }
                }
                systemsBinding.paymentSystemsGroup.setOnCheckedChangeListener(holder)
                systemsBinding.aisRaschetLayout.setOnClickListener(ClickHandler(systemsBinding, 0))
                systemsBinding.internetAcquiringLayout.setOnClickListener(DispatchingClickListener(systemsBinding, 0))
                val context = systemsBinding.root.context
                val locale = LanguageUtils.getLocale(context)
                // For the US locale the internet acquiring radio is checked in the group
                // regardless of chosenPaymentSystem.
                if (locale == Locale.US) {
                    systemsBinding.paymentSystemsGroup.check(systemsBinding.internetAcquiringRadio.id)
                }
            } else if (dataItem.cost.compareTo(BigDecimal.ZERO) == 0) {
                // Reached with no systems and a cost that compareTo finds equal to zero; compareTo
                // ignores scale, so a cost of 0.00 also lands here.
                systemsBinding.layoutPaymentSystems.hide()
                systemsBinding.layoutPaymentImpossible.hide()
            } else {
                systemsBinding.layoutPaymentSystems.hide()
                systemsBinding.layoutPaymentImpossible.show()
            }
        }
    }

    /**
     * Retrieve list of [payment.PaymentSystem] from [app.directory.PaymentSystem]
     */
    private fun paymentSystemsOf(items: List<app.directory.PaymentSystem>) =
        arrayListOf<PaymentSystem>().apply { items.mapTo(this) { item -> item.type } }
}
