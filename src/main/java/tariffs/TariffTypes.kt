package tariffs

import app.catalog.TrainType
import by.syvetia.railwayclient.domain.model.entities.timetable.Tariff
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem

/** The tariff's train type as the server spells it. */
val Tariff.trainType: String get() = train_type

/** The tariff's train type as the app's enum. */
val Tariff.trainTypeEnum: TrainType get() = getTrainTypeEnum()

/** The unnumbered order's tariff, carried on the timetable item. */
val TimetableItem.tariff: Tariff? get() = trainTariff

/** The train type's name as the app shows it. */
val TrainType.displayName: String get() = typeName()
