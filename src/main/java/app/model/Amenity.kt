/*
 * Lists six amenity kinds as plain enum constants without data.
 */
package app.model

enum class Amenity {
    BICYCLES,
    DISABLED,
    PETS,
    NO_PETS,
    CONDITIONER,
    WC,
}
