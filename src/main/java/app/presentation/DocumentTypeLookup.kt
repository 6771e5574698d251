package app.presentation

import app.dao.DocumentTypeDaoBase
import app.directory.DocumentType
import io.reactivex.Single

/** The document type with the code [code] (a passenger's document type), as PassengerMapper reads it. */
fun DocumentTypeDaoBase.findByType(code: String): Single<DocumentType> = getByCode(code)
