package trains

// Класс, отвечающий за параметры дополнительного маршрута
class AdditionalRouteParams(val viaStation: String,
                            val travelDate: String,
                            val passengerType: String,
                            val seatClass: String)
