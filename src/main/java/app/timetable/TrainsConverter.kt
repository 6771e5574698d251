package app.timetable

import app.railway.model.Train
import retrofit2.HttpException
import retrofit2.Response

/**
 * Turns the trains found by number on the server into the trains of the train search list; a
 * train is named by its stations.
 */
class TrainsConverter {

    fun convert(response: Response<List<by.syvetia.railwayclient.data.api.dto.Train>>): List<Train> {
        val trains = response.body()
        if (!response.isSuccessful || trains == null) throw HttpException(response)
        return trains.map { Train(it.number, it.stations.joinToString(" - "), it.type) }
    }
}
