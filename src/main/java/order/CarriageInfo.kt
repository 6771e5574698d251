package order

import app.catalog.CarType
import by.syvetia.railwayclient.data.api.dto.numberedorders.OrderCarriageDTO

/**
 * Информация о вагоне
 */
data class CarriageInfo(
        var num: Int = 0,
        var typeCode: String = "",          // код типа вагона
        var type: CarType = CarType.GENERAL,
        var serviceClassCode: String = "",  // класс обслуживания
        var owner: String = "",             // собственник - код
        var carrier: String = "",           // перевозчик - код
        var withUKEB: Boolean = false,      // включен ли в заказ УКЭБ
        var withASMBP: Boolean = false) {
    companion object{
        /**
         * Copies a DTO; null service class, owner or carrier become empty strings.
         */
        fun fromDto(instance: OrderCarriageDTO): CarriageInfo = CarriageInfo(
                num = instance.num,
                typeCode = instance.typeCode,
                type = CarType.values().firstOrNull { it.shortName == instance.typeCode }?: CarType.GENERAL ,
                serviceClassCode = instance.serviceClassCode?: "",
                owner  = instance.owner?: "",
                carrier = instance.carrier?: "",
                withUKEB = instance.withUKEB,
                withASMBP = instance.withASMBP)
    }
}
