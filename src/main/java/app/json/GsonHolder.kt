/*
 * Holds one Gson instance and the List<StationDTO> type, which is built from StationListToken on
 * first use.
 */
package app.json

import android.content.Context
import com.google.gson.Gson
import java.lang.reflect.Type

class GsonHolder(

    val context: Context

) {
    val gson: Gson = Gson()
    val stationsLazy: Lazy<Type> = lazy { StationListToken().type }
}
