package app.binding

/** The price block (layout_seat_price) of a car row: the same views as [PriceLayoutBinding]. */
typealias LayoutPriceBinding = PriceLayoutBinding
