package app.documents

import app.directory.DocumentType
import gi.p_2
import app.mapping.ResultMapper
import app.mapping.RouteRepository

class DocumentTypesRepository(private val repository: RouteRepository) {

	/**
	 * The map's keys are the document type codes that DocumentTypeMapper looks up.
	 */
	fun loadDocumentTypes(): p_2<Map<String, DocumentType>> {

		return repository.getApi()
				.getDocumentTypes()
				.p(ej.a_2.c)
				.j(hi.a_2.a())
				.g(ResultMapper(this, 4))
	}

}
