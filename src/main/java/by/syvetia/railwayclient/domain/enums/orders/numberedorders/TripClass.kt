package by.syvetia.railwayclient.domain.enums.orders.numberedorders

/**
 * Trip classes.
 *
 * @property [Class0] Zero
 * @property [Class1] First
 * @property [Class2] Second
 * @property [Class3] Third
 * @property [Class4] Fourth
 * @property [Class5] Fifth
 * @property [Class6] Sixth
 * @property [Class7] Seventh
 */
enum class TripClass
{
    // Each ordinal equals the digit in its name while order is kept: Class5.ordinal is 5.
    Class0,
    Class1,
    Class2,
    Class3,
    Class4,
    Class5,
    Class6,
    Class7
}
