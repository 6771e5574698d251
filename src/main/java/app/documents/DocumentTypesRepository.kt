package app.documents

import app.directory.DocumentType
import io.reactivex.Single
import app.mapping.ResultMapper
import app.mapping.RouteRepository

class DocumentTypesRepository(private val repository: RouteRepository) {

	/**
	 * The map's keys are the document type codes that DocumentTypeMapper looks up.
	 */
	fun loadDocumentTypes(): Single<Map<String, DocumentType>> {

		return repository.getApi()
				.getDocumentTypes()
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.map { types -> types.associateBy { it.code } }
	}

	/** The document types by code, as the passenger view model asks for them. */
	fun getDocuments(): Single<Map<String, DocumentType>> = loadDocumentTypes()
}
