/*
 * Handles a Graph API reply, passing the listener's payload to MapCapacity.onSent only for an
 * error-free reply whose JSON says success is true.
 */
package app.logs

import builtins.loader.MapCapacity
import com.facebook.GraphRequest
import hb.GraphResponse
import org.json.JSONException

/**
 * Коллбек на результат отправки данных
 */
internal class GraphResponseCallback(private val listener: ResponseListener) :
    GraphRequest.Callback {

    override fun onCompleted(response: GraphResponse) {
        try {
            if (response.error == null) {
                val responseData = response.jsonObject
                // A missing or non-boolean success key throws JSONException, so nothing is
                // reported.
                if (responseData != null && responseData.getBoolean("success")) {
                    MapCapacity.onSent(listener.payload)
                }
            }
        } catch (exception: JSONException) {
            // An unparsable response is ignored
        }

    }
}
