/*
 * Holds one order carriage's details as mutable fields exposed to Java. Every field has a default
 * value, and the companion fromDto builds an instance from an OrderCarriageDTO.
 */
package order

import app.catalog.CarType
import by.syvetia.railwayclient.data.api.dto.numberedorders.OrderCarriageDTO

/**
 * Информация о вагоне
 */
data class CarriageInfo(
        @JvmField
        var num: Int = 0,
        @JvmField
        var typeCode: String = "",          // код типа вагона
        @JvmField
        var type: CarType = CarType.GENERAL,
        @JvmField
        var serviceClassCode: String = "",  // класс обслуживания
        @JvmField
        var owner: String = "",             // собственник - код
        @JvmField
        var carrier: String = "",           // перевозчик - код
        @JvmField
        var withUKEB: Boolean = false,      // включен ли в заказ УКЭБ
        @JvmField
        var withASMBP: Boolean = false) {
    companion object{
        /**
         * Copies num, typeCode and both flags unchanged, and turns null serviceClassCode, owner or
         * carrier into "". The type field is the first CarType whose shortName equals typeCode; an
         * unmatched code keeps its raw typeCode, while type falls back to GENERAL.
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
