package app.fare

import carselection.Direction

/** The bedding chosen per direction in the header's tickets ([DirectionConsumer] records each choice). */
class DirectionChoices(@JvmField val values: MutableMap<Direction, Boolean> = LinkedHashMap())
