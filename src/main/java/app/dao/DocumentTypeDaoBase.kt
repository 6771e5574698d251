/*
 * Declares the document_types reads and writes: blocking insert, delete and timestamp calls,
 * Single lookups by code, and Flowable streams of the whole list or of global-price types.
 */
package app.dao

import androidx.room.Dao
import app.directory.DocumentType
import io.reactivex.Flowable
import io.reactivex.Single

/** Room DAO of the document_types table; Room's generated [DocumentTypeDao] extends it. */
@Dao
abstract class DocumentTypeDaoBase {
    abstract fun insertAll(documentTypes: List<@JvmWildcard DocumentType>)
    abstract fun deleteAll()
    abstract fun getByCode(code: String): Single<DocumentType>
    abstract fun getNameByCode(code: String): Single<String>
    abstract fun observeGlobalPriceTypes(): Flowable<List<DocumentType>>
    abstract fun getLastUpdatedOn(): Long
    abstract fun observeAll(): Flowable<List<DocumentType>>
    abstract fun observeAllSingle(): Single<List<DocumentType>>
}
