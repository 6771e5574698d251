package by.syvetia.railwayclient.data.api.dto.proxy

import rg.b_2

/**
 * Every property defaults to null, so an instance can be built with any subset of values. Only id
 * is read-only; the rest can be reassigned later. Renaming a property leaves its b_2 string
 * unchanged.
 */
data class StationDTO(
    @b_2("id") val id: Int? = null,
    @b_2("exp") var stationCodeEXP: String? = null,
    @b_2("esr") var stationCodeESR: String? = null,
    @b_2("ru") var stationNameRU: String? = null,
    @b_2("be") var stationNameBE: String? = null,
    @b_2("be_lat1") var stationNameBELat1: String? = null,
    @b_2("be_lat2") var stationNameBELat2: String? = null,
    @b_2("cat_ru") var categoryRU: String? = null,
    @b_2("cat_be") var categoryBE: String? = null,
    @b_2("cat_lat") var categoryLAT: String? = null,
    @b_2("c_ru") var countryNameRU: String? = null,
    @b_2("c_be") var countryNameBE: String? = null,
    @b_2("c_lat") var countryNameLAT: String? = null,
    @b_2("r_ru") var regionNameRU: String? = null,
    @b_2("r_be") var regionNameBE: String? = null,
    @b_2("r_lat") var regionNameLAT: String? = null,
    @b_2("p_ru") var placeNameRU: String? = null,
    @b_2("p_be") var placeNameBE: String? = null,
    @b_2("p_lat") var placeNameLAT: String? = null,
    @b_2("sspd_sh") var SSPDShortName: String? = null,
    @b_2("sspd_full") var SSPDFullName: String? = null,
    @b_2("rw_tlf") var railwayTLF: String? = null,
    @b_2("c_code") var countryCode: String? = null,
    @b_2("c_tlf") var countryTLF: String? = null
)
