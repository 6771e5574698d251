package app.documents

/** Tells whether an unnumbered order asks for the passengers' documents; held by the passenger view model. */
class IsDocumentRequiredUseCase
