package railway.codes

import app.catalog.CarType

/**
 * A car type as a railway code: its title as the display name, its short name as the code
 * (CarType's own `code` is the numeric one, so CarType itself cannot be a [RailwayCode]).
 */
val CarType.railwayCode: RailwayCode
    get() = CarTypeCode(getDisplayName(), getCode())

private class CarTypeCode(override val displayName: String, override val code: String) : RailwayCode
