/*
 * Identity mapper that returns the given Promotions instance unchanged.
 */
package app.mapping

import by.syvetia.railwayclient.data.api.dto.cms.Promotions

object PromotionsFlattener : (Promotions) -> Promotions {
    override fun invoke(promotions: Promotions) = promotions
}
