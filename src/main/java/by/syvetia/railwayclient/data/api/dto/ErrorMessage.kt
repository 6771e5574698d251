/*
 * Holds an error's code, message and description, each empty by default, and picks which text to
 * show.
 */
package by.syvetia.railwayclient.data.api.dto

import com.google.gson.annotations.SerializedName

data class ErrorMessage (
    @SerializedName("code")
    val code: String = "",
    @SerializedName("message")
    val message: String = "",
    @SerializedName("description")
    val description: String = "",
) {
    /**
     * Prefers the description; if it is empty, falls back to the message, which may be empty too.
     */
    fun getText(): String {
        return if (description.isNotEmpty()) {
            description
        } else {
            message
        }
    }
}
