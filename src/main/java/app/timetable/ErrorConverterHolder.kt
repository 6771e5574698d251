package app.timetable

import app.mapping.SettingsRepository
import app.railway.model.Outcome
import retrofit2.Response

/**
 * settingsRepository is only a constructor parameter and is not kept as a property.
 */
class ErrorConverterHolder(
    private val errorConverter: ErrorResponseConverter,
    settingsRepository: SettingsRepository
) {

    /** A failed response as a Failure carrying the first error the server sent. */
    fun <T : Any> toOutcome(response: Response<T>): Outcome<T> =
        Outcome.Failure(errorConverter.convert(response.errorBody()).first())
}
