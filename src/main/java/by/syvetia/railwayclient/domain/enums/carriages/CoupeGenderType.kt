package by.syvetia.railwayclient.domain.enums.carriages

/**
 * Coupe gender types.
 *
 * @property [F] for female
 * @property [M] for male
 * @property [W] for women
 * @property [H] for mixed
 */
enum class CoupeGenderType
{
    // Inserting an entry before others shifts their ordinal values.
    F,
    M,
    W,
    H
}
