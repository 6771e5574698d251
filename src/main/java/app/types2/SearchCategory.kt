package app.types2

/**
 * valueOf accepts exactly these names, so renaming a constant changes which strings parse.
 */
enum class SearchCategory {
    DATE, TRAIN, TRIPS;

    companion object {
        /** A travel pass of trips: the orders tab offers to activate it while it waits for that. */
        @JvmField val TICKETS_TRAVEL_PASSES: SearchCategory = TRIPS
        /** A ticket for one train. */
        @JvmField val ONLY_ON_TRAIN: SearchCategory = TRAIN
        /** A suburban ticket for a date. */
        @JvmField val SUBURBAN: SearchCategory = DATE
    }
}
