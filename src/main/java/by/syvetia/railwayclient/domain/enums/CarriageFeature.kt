package by.syvetia.railwayclient.domain.enums

/**
 * Carriage features.
 * @property [BICYCLES] Bicycles
 * @property [DISABLED] Disabled
 * @property [PETS] Pets
 * @property [NO_PETS] No pets
 * @property [CONDITIONER] Conditioner
 * @property [WC] WC
 * @property [GENDER] Gender
 */
enum class CarriageFeature
{
    // Entry names are this enum's identity; renaming one changes name() and valueOf lookups.
    BICYCLES,
    DISABLED,
    PETS,
    NO_PETS,
    CONDITIONER,
    WC,
    GENDER
}
