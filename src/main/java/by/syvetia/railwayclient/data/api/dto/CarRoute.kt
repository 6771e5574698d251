package by.syvetia.railwayclient.data.api.dto

/** Класс для десериализации JSON */

data class CarRoute(
    val endDate: String,
    val endTime: String,
    val from: String,
    val hidden: Boolean,
    val startDate: String,
    val startDateForRequest: String,
    val startDateFormatted: String,
    val startTime: String,
    val timeInWay: String,
    val to: String,
    val trainDepDate: String?
)
