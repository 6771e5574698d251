package app.documents

import by.syvetia.railwayclient.domain.model.PassengerItem
import app.directory.DocumentType

class DocumentTypeMapper {

	/**
	 * Codes missing from the map are kept as they are instead of being dropped.
	 */
	fun joinDocumentTypes(documentTypesByCode: Map<String, DocumentType>, passenger: PassengerItem): String {
		// Replaces each document type code with its name when one is known
		return passenger.documentType?.let { documentType ->
			documentTypesByCode[documentType]?.name ?: documentType
		}.orEmpty()
	}


	operator fun invoke(documentTypesByCode: Map<String, DocumentType>, passenger: PassengerItem): String =
		joinDocumentTypes(documentTypesByCode, passenger)

	/** The name of [passenger]'s document type (its code where the name is unknown). */
	fun getDocumentTypeName(documentTypesByCode: Map<String, DocumentType>, passenger: PassengerItem): String =
		joinDocumentTypes(documentTypesByCode, passenger)
}
