/*
 * Turns an error response body into a list of ErrorMessage. It tries a single JSON object first,
 * then a JSON array. If both fail, it returns one PARSE.FAILED message, so a parse failure still
 * gives a one-element list.
 */
package app.timetable

import by.syvetia.railwayclient.data.api.dto.ErrorMessage
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import app.logging.Logger
import okhttp3.ResponseBody
import retrofit2.Converter
import com.google.gson.reflect.TypeToken

object ErrorResponseConverter: Converter<ResponseBody, List<ErrorMessage>> {

    private val gson = Gson()

    // The error body is either a single object or a list of them
    override fun convert(value: ResponseBody?) : List<ErrorMessage>{
        // The body is read once into a string because a ResponseBody stream can be consumed only
        // once, and both parse attempts reuse that string. A null from Gson counts as a syntax
        // error, so the next attempt runs.
        val body = value?.string()
        return try {
            listOf(gson.fromJson(body, ErrorMessage:: class.java) ?: throw JsonSyntaxException("Empty error body"))
        } catch (e: JsonSyntaxException) {
            Logger.d(this, "Error body is in List type (${e.message})")
            try {
                gson.fromJson<List<ErrorMessage>>(body, object: TypeToken<List<ErrorMessage>>(){}.type)
                    ?: throw JsonSyntaxException("Empty error body")
            } catch (e: JsonSyntaxException) {
                ErrorMessage("PARSE.FAILED", "Response couldn't been handled").apply {
                    Logger.e(this@ErrorResponseConverter, this.toString())
                }.let(::listOf)
            }
        }
    }
}
