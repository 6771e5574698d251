/*
 * Read-only route contract: endpoint stations in Db and Exp forms, plus train type.
 */
package by.syvetia.railwayclient.data.api.dto

interface BaseRoute {

    val fromStationDb: String

    val toStationDb: String

    val fromStationExp: String

    val toStationExp: String

    val trainType: String
}
