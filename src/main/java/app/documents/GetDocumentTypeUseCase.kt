package app.documents

/** A passenger's document type name is looked up by [DocumentTypeMapper]. */
typealias GetDocumentTypeUseCase = DocumentTypeMapper
