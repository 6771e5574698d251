package app.mapping

import app.dao.DocumentTypeDaoBase
import app.dao.SppdParameterRepository
import app.dao.StationDao
import app.directory.Parameter
import by.syvetia.railwayclient.data.db.AppDatabase
import by.syvetia.railwayclient.domain.model.entities.Station
import io.reactivex.Flowable
import io.reactivex.Single

// The DAO accessors and queries under the names the repositories use, joined to the AppDatabase
// accessors and DAO methods that run the same queries.

/** The server parameters (sppd_parameters) that SettingsRepository reads. */
fun AppDatabase.settingsDao(): SppdParameterRepository = sppdParameterRepository()

/** The stored rows of the parameter [code]. */
fun SppdParameterRepository.getParameter(code: String): Flowable<List<Parameter>> = findByCode(code)

/** The document types that passengers' documents are looked up in. */
fun AppDatabase.basketDao(): DocumentTypeDaoBase = documentTypeDaoBase()

/** The station with the express code [expCode]. */
fun StationDao.getByExpCode(expCode: String): Single<Station> = findByCode(expCode)

/** A parameter's stored rows to its integer value (OrderResultMapper.parametersToInt). */
@Suppress("UNCHECKED_CAST")
val parametersToInt: io.reactivex.functions.Function<List<Parameter>, Int> =
    OrderResultMapper.parametersToInt as io.reactivex.functions.Function<List<Parameter>, Int>
