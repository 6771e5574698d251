/*
 * Converts a seat-availability response into one Car per carriage: each tariff's prices are
 * normalized once and shared by all of its cars, and each car combines its own DTO fields with
 * tariff and route data plus a computed amenity list. Parsing of numbers, prices and the train
 * type can throw on malformed input.
 */
package app.timetable

import by.syvetia.railwayclient.data.api.dto.CarPlaces
import by.syvetia.railwayclient.domain.model.entities.Car
import app.catalog.TrainType
import app.model.Amenity
import java.io.IOException
import java.util.Locale

/**
 * 把 [CarPlaces] 映射为 [Car] 实体列表。
 */
class CarMapper {

    @Throws(IOException::class)
    fun mapCars(places: CarPlaces): List<Car> =
        places.tariffs.flatMap { tariff ->
            val (maxPrice, minPrice) = removeSpaces(tariff.price_byn).let { price ->
                removeSpaces(tariff.price_byn2).let { price2 ->
                    if (price2.isEmpty()) {
                        price to null
                    } else {
                        // Commas become dots only for this comparison; the returned strings keep
                        // their commas, and a non-numeric price throws NumberFormatException.
                        if (price.replace(',', '.').toDouble() > price2.replace(',', '.').toDouble()) {
                            price to price2
                        } else {
                            price2 to price
                        }
                    }
                }
            }
            val route = places.route
            // Every car of the tariff gets the same price pair; number is parsed with toInt,
            // featureType swaps "(" for "| " and ")" for a space so "A(B)" becomes "A| B ", and
            // bedding counts as available only when the DTO flag is true and both station codes
            // start with "21".
            tariff.cars.map { carDto ->
                Car(
                    number = carDto.number.toInt(),
                    subType = carDto.subType,
                    carrier = carDto.carrier,
                    owner = carDto.owner,
                    price = maxPrice,
                    altPrice = minPrice,
                    totalPlaces = carDto.totalPlaces,
                    lowerPlaces = carDto.lowerPlaces,
                    lowerSidePlaces = carDto.lowerSidePlaces,
                    upperPlaces = carDto.upperPlaces,
                    upperSidePlaces = carDto.upperSidePlaces,
                    freeSeats = carDto.emptyPlaces,
                    featureType = tariff.type.replace("(", "| ").replace(')', ' '),
                    featureTypeDescription = tariff.description.orEmpty(),
                    imageSrc = carDto.imgSrc.orEmpty(),
                    isElectronicRegistrationAvailable = carDto.isElRegPossible,
                    isBeddingAvailable = carDto.sel_bedding == true
                            && places.fromCode.startsWith("21")
                            && places.toCode.startsWith("21")
                            && carDto.owner.startsWith(""),
                    beddingPrice = tariff.tariff_service,
                    addSigns = carDto.addSigns,
                    saleOnTwo = carDto.saleOnTwo,
                    classServiceInt = carDto.classServiceInt,
                    typeShow = carDto.typeShow,
                    trainLetter = carDto.trainLetter,
                    tariff_typeAbbr = tariff.typeAbbr,
                    destinationCity = route.to,
                    trainDepDate = route.trainDepDate,
                    uz = tariff.uz,
                    carriageFeatures = mutableListOf<Amenity>().apply {
                        // The train type is looked up by enum name after uppercasing, so an
                        // unknown name throws IllegalArgumentException; it is computed again for
                        // every car.
                        val trainType = TrainType.valueOf(places.trainType.uppercase(Locale.ROOT))
                        // Air conditioning and WC amenities depend on the tariff type abbreviation
                        // only for these two train types.
                        if (trainType == TrainType.INTERREGIONAL_BUSINESS ||
                            trainType == TrainType.INTERNATIONAL
                        ) {
                            when (tariff.typeAbbr) {
                                "", "", "", "", "" -> {
                                    add(Amenity.CONDITIONER)
                                    add(Amenity.WC)
                                }
                                "", "" -> {
                                    add(Amenity.CONDITIONER)
                                }
                            }
                        }
                        if (tariff.isBicycle) add(Amenity.BICYCLES)
                        if (tariff.is_car_for_disabled) add(Amenity.DISABLED)
                        // A null animalsAllowed adds neither PETS nor NO_PETS.
                        when (carDto.animalsAllowed) {
                            true -> add(Amenity.PETS)
                            false -> add(Amenity.NO_PETS)
                            null -> {}
                        }
                    }.toList(),
                    isUkeb = carDto.isUkeb,
                    isSiop = carDto.isSiop,
                )
            }
        }

    /**
     * Removes only the plain space character; tabs and non-breaking spaces stay, and "1 234,50"
     * becomes "1234,50".
     */
    @Throws(IOException::class)
    fun removeSpaces(text: String): String =
        text.filterNot { it == ' ' }
}
