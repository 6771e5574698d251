package app.content.model

/** A promotion as the list, its adapter and the detail screen show it. */
typealias PromotionItem = Promotion
