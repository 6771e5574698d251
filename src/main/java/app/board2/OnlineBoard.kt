/*
 * Models a station's live arrival and departure board: a station code, a generation time as a
 * Long, and an ordered list of per-train rows. Server DTOs become these objects through the DTO
 * constructors, which map every board row in order and pass the generation date and each row's
 * delay through DateParser. Both classes define value equality over all their fields, with
 * hashCode built from the same fields. Boards and rows therefore compare and hash by content
 * rather than identity.
 */
package app.board2

import by.syvetia.railwayclient.data.api.dto.proxy.BoardElementDTO
import by.syvetia.railwayclient.data.api.dto.proxy.StationBoardDTO
import datetime.DateParser

class OnlineBoard{
    var stationCode: String
    /**
     * Mutable and replaceable, and its contents take part in equals and hashCode. Changing this
     * list or stationCode while a board is a key in a hash-based collection makes that key
     * unfindable.
     */
    var boardElements: MutableList<OnlineBoardElement>
    val generationDate: Long
    constructor(
        stationCode: String,
        boardElements: MutableList<OnlineBoardElement>,
        generationDate: Long
    ) {
        this.stationCode = stationCode
        this.boardElements = boardElements
        this.generationDate = generationDate
    }
    /**
     * Converts a server response: each element of dto.boardElement becomes an OnlineBoardElement,
     * in the same order, inside a new mutable list, so an empty DTO list gives an empty board. The
     * generation date string is parsed to a Long by DateParser.
     */
    constructor(dto: StationBoardDTO): this(
        stationCode = dto.stationCode,
        boardElements = dto.boardElement.mapTo(mutableListOf(), { OnlineBoardElement(it)}),
        generationDate = DateParser.parseWithFormats(dto.generationDate, 0)
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnlineBoard) return false
        if (stationCode != other.stationCode) return false
        // List equality is order-sensitive and goes element by element through
        // OnlineBoardElement.equals, so the same rows in another order make two boards unequal.
        if (boardElements != other.boardElements) return false
        return generationDate == other.generationDate
    }

    override fun hashCode(): Int {
        var result = stationCode.hashCode()
        // Uses the usual multiply-by-31 mix, with Int overflow simply wrapping; equal boards hash
        // equally because the same three fields are used as in equals.
        result = result * 31 + boardElements.hashCode()
        result = result * 31 + generationDate.hashCode()
        return result
    }

    override fun toString(): String =
        "OnlineBoard(stationCode=$stationCode, boardElement=$boardElements, generationDate=$generationDate)"

    /**
     * One train row of the board; every field is read-only once built.
     */
    class OnlineBoardElement{
        val trainNumber: String
        val trainType: String
        val startStation: String
        val endStation: String
        val startStationCode: String
        val endStationCode: String
        val timeArrival: String
        val timeDeparture: String
        val platform: String
        val wayNumber: String
        val delayTime: String
        val orderCarName: String
        val isBy: Boolean

        // Пустые платформа и путь отображаются прочерком
        constructor(dto: BoardElementDTO): this(
            trainNumber = dto.trainNumber,
            trainType = dto.trainType,
            startStation = dto.startStation,
            endStation = dto.endStation,
            startStationCode = dto.startStationCode,
            endStationCode = dto.endStationCode,
            timeArrival = dto.timeArrival,
            timeDeparture = dto.timeDeparture,
            platform = if (dto.platform.isNotBlank()) dto.platform else "\u2501",
            wayNumber = if (dto.wayNumber.isNotBlank()) dto.wayNumber else "\u2501",
            delayTime = DateParser.serverDelay(dto.delayTime),
            orderCarName = dto.orderCarName,
            isBy = dto.isBy
        )

        /**
         * Stores values exactly as given. Only the DTO constructor replaces blank platform and way
         * values and converts the delay through DateParser.serverDelay, so rows built here
         * directly may hold blanks.
         */
        constructor(
            trainNumber: String,
            trainType: String,
            startStation: String,
            endStation: String,
            startStationCode: String,
            endStationCode: String,
            timeArrival: String,
            timeDeparture: String,
            platform: String,
            wayNumber: String,
            delayTime: String,
            orderCarName: String,
            isBy: Boolean
        ) {
            this.trainNumber = trainNumber
            this.trainType = trainType
            this.startStation = startStation
            this.endStation = endStation
            this.startStationCode = startStationCode
            this.endStationCode = endStationCode
            this.timeArrival = timeArrival
            this.timeDeparture = timeDeparture
            this.platform = platform
            this.wayNumber = wayNumber
            this.delayTime = delayTime
            this.orderCarName = orderCarName
            this.isBy = isBy
        }

        /**
         * Compares all thirteen fields; any field added to the class must also be added here and
         * to hashCode to keep the two consistent.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnlineBoardElement) return false
            if (trainNumber != other.trainNumber) return false
            if (trainType != other.trainType) return false
            if (startStation != other.startStation) return false
            if (endStation != other.endStation) return false
            if (startStationCode != other.startStationCode) return false
            if (endStationCode != other.endStationCode) return false
            if (timeArrival != other.timeArrival) return false
            if (timeDeparture != other.timeDeparture) return false
            if (platform != other.platform) return false
            if (wayNumber != other.wayNumber) return false
            if (delayTime != other.delayTime) return false
            if (orderCarName != other.orderCarName) return false
            return isBy == other.isBy
        }

        override fun hashCode(): Int {
            var result = trainNumber.hashCode()
            result = result * 31 + trainType.hashCode()
            result = result * 31 + startStation.hashCode()
            result = result * 31 + endStation.hashCode()
            result = result * 31 + startStationCode.hashCode()
            result = result * 31 + endStationCode.hashCode()
            result = result * 31 + timeArrival.hashCode()
            result = result * 31 + timeDeparture.hashCode()
            result = result * 31 + platform.hashCode()
            result = result * 31 + wayNumber.hashCode()
            result = result * 31 + delayTime.hashCode()
            result = result * 31 + orderCarName.hashCode()
            // The Boolean contributes 1 or 0 as the last step, so two rows that differ only in
            // isBy get hashes that differ by exactly 1.
            result = result * 31 + (if (isBy) 1 else 0)
            return result
        }

        override fun toString(): String =
            "OnlineBoardElement(trainNumber=$trainNumber, trainType=$trainType, startStation=$startStation, " +
                "endStation=$endStation, startStationCode=$startStationCode, endStationCode=$endStationCode, " +
                "timeArrival=$timeArrival, timeDeparture=$timeDeparture, platform=$platform, " +
                "wayNumber=$wayNumber, delayTime=$delayTime, orderCarName=$orderCarName, isBy=$isBy)"
    }
}
