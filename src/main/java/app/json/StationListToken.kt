/*
 * Subclassing TypeToken keeps the generic type List<StationDTO> available to Gson at runtime.
 */
package app.json

import by.syvetia.railwayclient.data.api.dto.proxy.StationDTO
import com.google.gson.reflect.TypeToken as GenericType

class StationListToken : GenericType<List<StationDTO>>()
