/*
 * Wraps a numeric account id as a Parcelable value compared by its number. It is written to and
 * read from a Parcel as a single long. GsonSerializer reads and writes the id as a JSON number.
 * With ownerIds it offsets the stored value by Int.MAX_VALUE away from zero and removes that
 * offset on reading.
 */
package com.vk.dto.common.id

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import kotlin.math.abs

class UserId(val value: Long) : Parcelable {
    /**
     * Reads the single long that writeToParcel writes, so both must keep the same order and type.
     */
    constructor(parcel: Parcel) : this(parcel.readLong()) {
    }

    override fun toString(): String {
        return value.toString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserId) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    companion object CREATOR : Parcelable.Creator<UserId> {
        override fun createFromParcel(source: Parcel): UserId {
            return UserId(source)
        }

        override fun newArray(size: Int): Array<UserId?> {
            return arrayOfNulls(size)
        }
    }

    // With ownerIds set, ids are stored shifted away from zero by Int.MAX_VALUE, keeping their sign.
    class GsonSerializer(val ownerIds: Boolean = false) : JsonSerializer<UserId>, JsonDeserializer<UserId> {
        /**
         * A JSON null gives a null id instead of throwing.
         */
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): UserId? {
            return if (json is JsonNull) {
                null
            } else {

                var v = json.asLong
                if (!ownerIds) return UserId(v)

                val abs = abs(v)
                // With ownerIds, stored values closer to zero than Int.MAX_VALUE are rejected,
                // since no serialized id can produce them.
                if (abs < Int.MAX_VALUE) throw IllegalStateException("abs of owner id should be >= MAX_INT")
                // Example: 2147483652 gives 5, and -2147483652 gives -5. Exactly Int.MAX_VALUE
                // gives 0.
                v = if (v < 0) {
                    -(abs - Int.MAX_VALUE)
                } else abs - Int.MAX_VALUE
                UserId(v)
            }
        }

        override fun serialize(src: UserId, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
            val v = if (ownerIds) {
                // Example: 5 becomes 2147483652, -5 becomes -2147483652, and 0 takes the positive
                // branch, becoming 2147483647.
                if (src.value < 0) src.value - Int.MAX_VALUE else src.value + Int.MAX_VALUE
            } else {
                src.value
            }
            return JsonPrimitive(v)
        }
    }
}
