package ru.ok.android.sdk

import android.content.Context
import android.content.SharedPreferences
import java.util.concurrent.ConcurrentLinkedQueue

/** The SDK's queue of payment reports; the stand-in keeps it and reports nothing anywhere. */
class OkPayment(context: Context) {
    @JvmField
    val queue = ConcurrentLinkedQueue<Transaction>()

    @JvmField
    val prefs: SharedPreferences = context.getSharedPreferences("ok.payment", Context.MODE_PRIVATE)

    inner class Transaction {
        @JvmField var id: String? = null
        @JvmField var amount: String? = null
        @JvmField var currency: String? = null
        @JvmField var tries: Int = 0
    }

    /** Sends the queued reports: with no OK server, they stay queued. */
    inner class TransactionsTask {
        fun execute() {
        }
    }
}
