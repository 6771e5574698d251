package by.syvetia.railwayclient.domain.enums.payment

import app.events.config.ResourceUtils

/**
 * desc indexes the payment_statuses array by ordinal, so entries must stay in the array's order,
 * and each new entry needs a matching array item.
 */
enum class Status {
    B,
    I,
    P,
    C,
    N,
    R,
    Y,
    ;

    // Fully qualified because the entry R shadows the resource class.
    val desc: String
        get() = ResourceUtils.getStringArray(by.rw.client.R.array.payment_statuses)[ordinal]
}
