package by.syvetia.railwayclient.presentation.profile.passengers

/**
 * What a passenger of the list must have to be chosen: nothing (the profile's list), a document
 * valid for the traffic (numbered orders), or a phone (unnumbered orders). The row actions and the
 * callers that pass it as a number use ordinal + 1.
 */
enum class PassengersClassification {
    NO_REQUIREMENTS,
    DOCUMENT_REQUIRED,
    PHONE_REQUIRED
}
