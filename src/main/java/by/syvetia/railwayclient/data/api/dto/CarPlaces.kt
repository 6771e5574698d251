package by.syvetia.railwayclient.data.api.dto

/** Класс для десериализации JSON */

data class CarPlaces(
    val allow_order: Boolean,
    val carType: String,
    val e: List<Any>,
    val from: String,
    val fromCode: String,
    val hideCarImage: Boolean,
    val isFastTrain: Boolean, // быстрый поезд
    val isSimplePopup: Boolean,
    val route: CarRoute,
    val tariffs: List<Tariff>, // тарифы
    val to: String,
    val toCode: String,
    val trainNumber: String,
    val trainType: String,
)
