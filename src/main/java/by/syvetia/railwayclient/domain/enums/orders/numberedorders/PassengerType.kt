package by.syvetia.railwayclient.domain.enums.orders.numberedorders

/**
 * Passenger types.
 *
 * @property [ADULT] Adult passenger
 * @property [CHILD_WITH_PLACE] Child having their own seat
 * @property [CHILD_WITHOUT_PLACE] Child without own seat
 */
enum class PassengerType
{
    // Ordinal follows declaration order: ADULT is 0 and CHILD_WITHOUT_PLACE is 2.
    ADULT,
    CHILD_WITH_PLACE,
    CHILD_WITHOUT_PLACE
}
