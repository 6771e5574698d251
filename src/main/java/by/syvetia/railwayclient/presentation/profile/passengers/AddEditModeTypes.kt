package by.syvetia.railwayclient.presentation.profile.passengers

/**
 * The modes of [AddEditPassengerActivity]: a new passenger or an edit of a saved one, each also
 * for a passenger that the global price applies to.
 */
enum class AddEditModeTypes {
    NEW,
    EDIT,
    NEW_GLOBAL_PRICE,
    EDIT_GLOBAL_PRICE
}
