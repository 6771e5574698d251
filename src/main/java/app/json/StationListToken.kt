package app.json

import by.syvetia.railwayclient.data.api.dto.proxy.StationDTO
import jsontypes.GenericType

/**
 * GsonHolder reads the station-list type from this token.
 */
class StationListToken : GenericType<List<StationDTO>>()
