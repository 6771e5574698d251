package app.proto

/**
 * A protobuf-style message as [app.passengers.ui.CommonUtilsKt.mergeMessages] merges it: a builder
 * starts from one message and merges another into it. The message carries no fields of its own, so
 * the merged message equals its parts.
 */
class ProtoMessage {

    class Builder(private val prototype: ProtoMessage) {
        fun mergeFrom(other: ProtoMessage): Builder = this

        fun build(): ProtoMessage = ProtoMessage()
    }

    companion object {
        @JvmStatic
        fun newBuilder(prototype: ProtoMessage): Builder = Builder(prototype)
    }
}
