/*
 * Pairs from and to endpoints with a stop list and station names.
 */
package by.syvetia.railwayclient.data.api.dto

data class CarInfo(val from : String,
                   val to : String,
                   val stops : List<Stop>,
                   val all_stations : List<String>);
