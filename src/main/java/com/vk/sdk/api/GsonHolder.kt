/*
 * Adapts Boolean values for Gson, reading 1/true text as true and writing booleans as the numbers
 * 1 or 0.
 */
package com.vk.sdk.api

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class GsonHolder {

    class BooleanGsonSerializer : JsonDeserializer<Boolean>, JsonSerializer<Boolean> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Boolean? {
            return if (json !is JsonPrimitive) {
                null
            } else {
                // Matching is on the string form, so numeric 1 and "1" both give true. Any other
                // primitive, such as "0" or "yes", gives false.
                json.asString == "1" || json.asString == "true"
            }
        }

        override fun serialize(src: Boolean?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
            // Null and false are both written as 0.
            return JsonPrimitive(if (src == true) 1 else 0)
        }
    }
}
