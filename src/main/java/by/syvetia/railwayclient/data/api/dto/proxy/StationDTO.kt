/*
 * Holds one railway station record parsed by Gson from JSON. Each property is bound to a short
 * JSON key through @SerializedName, so renaming a Kotlin property leaves parsing unchanged, while
 * changing a key string stops that value from being read.
 */
package by.syvetia.railwayclient.data.api.dto.proxy

import com.google.gson.annotations.SerializedName

/**
 * Every parameter is nullable and defaults to null, so a key missing from the JSON leaves its
 * property null. Because every parameter has a default, Kotlin also generates a no-argument
 * constructor. Only id is read-only; the other 23 are vars that callers can overwrite after
 * parsing. Equality and hashCode use all 24 properties.
 */
data class StationDTO(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("exp") var stationCodeEXP: String? = null,
    @SerializedName("esr") var stationCodeESR: String? = null,
    @SerializedName("ru") var stationNameRU: String? = null,
    @SerializedName("be") var stationNameBE: String? = null,
    @SerializedName("be_lat1") var stationNameBELat1: String? = null,
    @SerializedName("be_lat2") var stationNameBELat2: String? = null,
    @SerializedName("cat_ru") var categoryRU: String? = null,
    @SerializedName("cat_be") var categoryBE: String? = null,
    @SerializedName("cat_lat") var categoryLAT: String? = null,
    @SerializedName("c_ru") var countryNameRU: String? = null,
    @SerializedName("c_be") var countryNameBE: String? = null,
    @SerializedName("c_lat") var countryNameLAT: String? = null,
    @SerializedName("r_ru") var regionNameRU: String? = null,
    @SerializedName("r_be") var regionNameBE: String? = null,
    @SerializedName("r_lat") var regionNameLAT: String? = null,
    @SerializedName("p_ru") var placeNameRU: String? = null,
    @SerializedName("p_be") var placeNameBE: String? = null,
    @SerializedName("p_lat") var placeNameLAT: String? = null,
    @SerializedName("sspd_sh") var SSPDShortName: String? = null,
    @SerializedName("sspd_full") var SSPDFullName: String? = null,
    @SerializedName("rw_tlf") var railwayTLF: String? = null,
    @SerializedName("c_code") var countryCode: String? = null,
    @SerializedName("c_tlf") var countryTLF: String? = null
)
