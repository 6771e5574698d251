package app.counterstate

import app.message.Message

/**
 * Whether a passenger counter's button may change the count: [Increment] it may, [DisabledItem]
 * it may not, and a tap shows [DisabledItem.reason].
 */
sealed class PassengerIncrementState {
    abstract val enabled: Boolean

    class Increment : PassengerIncrementState() {
        override val enabled: Boolean get() = true
    }

    class DisabledItem(@JvmField val reason: Message) : PassengerIncrementState() {
        override val enabled: Boolean get() = false
    }
}
