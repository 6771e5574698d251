package by.syvetia.railwayclient.infrastructure.workers

import app.dao.StationDao
import app.wiring.Dependencies
import by.syvetia.railwayclient.data.api.dto.proxy.StationDTO
import by.syvetia.railwayclient.domain.model.entities.Station
import io.reactivex.Single
import preferences.AppSettings
import preferences.TypedPreferences

/** The station list shipped with the app (an asset in the JSON form of [StationDTO]). */
private const val STATIONS_ASSET = "stations.json"

/** A stored text by its numeric preference key (read as its decimal name). */
fun TypedPreferences.getString(key: Int): String = getString(key.toString())

/** A stored number, 0 when unset. */
fun AppSettings.getInt(key: String): Int = prefs.getInt(key)

fun AppSettings.putInt(key: String, value: Int) = prefs.putInt(key, value)

/**
 * Reads the shipped station list and turns it into stations for the database, with the tuned
 * (searchable) names filled in by [Station.normalizer].
 */
fun Dependencies.getCacheStationPairsObject(): List<Station> {
    val dtos: List<StationDTO> = repository.context.assets.open(STATIONS_ASSET).bufferedReader().use {
        repository.gson.fromJson(it, repository.stationsLazy.value)
    }
    val normalizer = Station.normalizer
    return dtos.map { dto ->
        Station(
            id = dto.id ?: -1,
            stationCodeEXP = dto.stationCodeEXP,
            stationCodeESR = dto.stationCodeESR,
            stationNameRU = dto.stationNameRU,
            stationNameRuTuned = dto.stationNameRU?.let(normalizer::normalize),
            stationNameBE = dto.stationNameBE,
            stationNameBETuned = dto.stationNameBE?.let(normalizer::normalize),
            stationNameBELat1 = dto.stationNameBELat1,
            stationNameBELat2 = dto.stationNameBELat2,
            categoryRU = dto.categoryRU,
            categoryBE = dto.categoryBE,
            categoryLAT = dto.categoryLAT,
            countryNameRU = dto.countryNameRU,
            countryNameBE = dto.countryNameBE,
            countryNameLAT = dto.countryNameLAT,
            regionNameRU = dto.regionNameRU,
            regionNameBE = dto.regionNameBE,
            regionNameLAT = dto.regionNameLAT,
            placeNameRU = dto.placeNameRU,
            placeNameRUTuned = dto.placeNameRU?.let(normalizer::normalize),
            placeNameBE = dto.placeNameBE,
            placeNameBETuned = dto.placeNameBE?.let(normalizer::normalize),
            placeNameLAT = dto.placeNameLAT,
            SSPDShortName = dto.SSPDShortName,
            SSPDFullName = dto.SSPDFullName,
            railwayTLF = dto.railwayTLF,
            countryCode = dto.countryCode,
            countryTLF = dto.countryTLF
        )
    }
}

/** Replaces the stored stations with [stations]; emits how many were saved. */
fun Dependencies.saveStationPairs(stations: List<Station>): Single<Int> {
    val dao: StationDao = client.stationDao
    return dao.deleteAll().andThen(dao.insertAll(stations)).toSingleDefault(stations.size)
}
