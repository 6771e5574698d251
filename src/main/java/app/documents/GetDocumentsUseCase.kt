package app.documents

import app.directory.DocumentType
import io.reactivex.Observable

/** The document types by code, delivered on the main thread. */
class GetDocumentsUseCase(private val repository: DocumentTypesRepository) {
    fun documentsByCode(): Observable<Map<String, DocumentType>> = repository.loadDocumentTypes().toObservable()
}
