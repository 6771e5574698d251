package by.syvetia.railwayclient.domain.enums

/**
 * Service class for wagons.
 *
 * @property [B1] 1Б
 * @property [Y1] 1У
 * @property [B2] 2Б
 * @property [K2] 2К
 * @property [Y2] 2У
 * @property [L2] 2Л
 * @property [B3] 3Б
 * @property [D3] 3Д
 * @property [Y3] 3У
 */
enum class ServiceClass(val value: String)
{
    /**
     * Values use Cyrillic letters, so "1Б" never equals a string with a Latin "1B".
     */
    B1("1Б"),
    Y1("1У"),
    B2("2Б"),
    K2("2К"),
    Y2("2У"),
    L2("2Л"),
    B3("3Б"),
    D3("3Д"),
    Y3("3У")
}
