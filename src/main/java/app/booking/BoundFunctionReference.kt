package app.booking

/**
 * The base of the hand-kept bound references to [OrderPlacer.placeOrderAuth]: it holds the bound
 * [receiver] and the reference's description (arity, owner, name, JVM signature, flags), while the
 * subclass supplies the typed invoke.
 */
open class BoundFunctionReference(
    val arity: Int,
    val receiver: Any,
    val owner: Class<*>,
    val name: String,
    val signature: String,
    val flags: Int
)
