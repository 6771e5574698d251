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

/** The unnumbered orders, their details and tickets, stored under the route names. */
fun AppDatabase.routeDao(): dao.UnnumberedOrderRepository = unnumberedOrderRepository()

/** The payment systems (payment_systems) whose entries are the orders' trip info. */
fun AppDatabase.paymentTripInfoDao(): app.dao.PaymentSystemRepository = paymentSystemRepository()

/** The entry of [type]. */
fun app.dao.PaymentSystemRepository.getByPaymentSystem(
    type: by.syvetia.railwayclient.domain.enums.directories.PaymentSystemType
): Single<app.directory.PaymentSystem> = getByType(type)

// Schema v26 has no table for CMS promotions, sign-in data or extra options: these accessors
// fail when first used instead of reading a table that does not exist.
fun AppDatabase.cmsPromotionsDao(): Nothing =
    throw UnsupportedOperationException("No CMS promotions table in the database (schema v26)")

fun AppDatabase.authDao(): Nothing =
    throw UnsupportedOperationException("No auth table in the database (schema v26)")

fun AppDatabase.extraOptionsDao(): Nothing =
    throw UnsupportedOperationException("No extra options table in the database (schema v26)")

/** The stations with the express codes [codes], again whenever the stations table changes. */
fun StationDao.getStationsByCodes(codes: List<String>): Flowable<List<Station>> =
    findByCodes(codes).toFlowable(io.reactivex.BackpressureStrategy.LATEST)
