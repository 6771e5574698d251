package app.mapping

import by.syvetia.railwayclient.data.db.AppDatabase

class RouteRepository(
        database: AppDatabase
) : BaseDatabaseRepository(
        database = database
) {

    /** The document types directory as the passenger forms read it: the document_types table, kept by the directories update. */
    fun getApi(): DocumentTypesDirectory = DocumentTypesDirectory(database)

    class DocumentTypesDirectory(private val database: AppDatabase) {
        fun getDocumentTypes(): io.reactivex.Single<List<app.directory.DocumentType>> =
            database.documentTypeDaoBase().observeAllSingle()
    }
}
