package app.railway.model

import trains.CoupeType
import trains.TitleSource

/**
 * stops can mix Stop and Header rows. The godays fields satisfy TitleSource.
 */
class TrainSchedule(
    override val godays: String, override val godays_except: String,
    val stops: List<TimetableRow>, val extras: List<CoupeType>,
) : TitleSource
