package by.syvetia.railwayclient.domain.enums.orders

/**
 * Train line.
 *
 * @property [L0] 0
 * @property [L1] 1
 * @property [L2] 2
 * @property [L3] 3
 * @property [L4] 4
 * @property [L5] 5
 */
enum class TrainLine
{
    // Each ordinal equals the digit in its name while declaration order is kept: L3.ordinal is 3.
    L0,
    L1,
    L2,
    L3,
    L4,
    L5
}
