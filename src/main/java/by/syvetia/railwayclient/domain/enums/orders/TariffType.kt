/*
 * Lists tariff types, each with a label computed once when the enum is first initialized.
 */
package by.syvetia.railwayclient.domain.enums.orders

import app.localization.tariffTypeLabel

@Suppress("KDocMissingDocumentation")
enum class TariffType
{
    FULL,
    CHILD,
    FREE,
    PRIVILEGE,
    BAGGAGE;

    val desc = tariffTypeLabel(this)
}
