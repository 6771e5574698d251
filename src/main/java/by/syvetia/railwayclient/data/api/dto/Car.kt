/*
 * Plain data for one railway car: its identity, carrier, place layout, availability and service
 * flags. It has no behavior beyond data-class equality, hashing and copy.
 */
package by.syvetia.railwayclient.data.api.dto

/**
 * Only imgSrc, sel_bedding and animalsAllowed are nullable, so callers must handle their absence.
 * Per-tier place counts are strings, while totalPlaces is an Int.
 */
data class Car(
        val number : String,
        val subType : String,
        val carrier : String,
        val emptyPlaces : List<String>,
        val hash : String,
        val hideLegend : Boolean,
        val imgSrc : String?,
        val lowerPlaces : String,
        val lowerSidePlaces : String,
        val noSmoking : Boolean,
        val addSigns : String,
        val saleOnTwo : Boolean,
        val classServiceInt : String,
        val owner : String,
        val ticket_selling_allowed : Boolean,
        val totalPlaces : Int,
        val totalPlacesHide : Boolean,
        val upperPlaces : String,
        val upperSidePlaces : String,
        val isElRegPossible : Boolean,
        val typeShow : String,
        val trainLetter: String,
        val sel_bedding : Boolean?,
        val animalsAllowed: Boolean?,
        val isUkeb: Boolean,
        val isSiop: Boolean
)
