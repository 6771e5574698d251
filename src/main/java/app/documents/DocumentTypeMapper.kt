package app.documents

import androidx.fragment.app.k0_2
import by.syvetia.railwayclient.domain.model.PassengerItem
import app.directory.DocumentType

class DocumentTypeMapper {

	/**
	 * Codes missing from the map are kept as they are instead of being dropped.
	 */
	fun joinDocumentTypes(documentTypesByCode: Map<String, DocumentType>, passenger: PassengerItem): String {
		// Replaces each document type code with its name when one is known
		return k0_2.J(passenger.documentType) { documentType ->
			documentTypesByCode[documentType]?.name ?: documentType
		} as String
	}

}
