/*
 * Refreshes six reference directories when the server reports newer data, then signals the outcome
 * on one Completable emitter. accept receives the server's list of DirectoryUpdate entries. For
 * each entry whose directory ordinal is 0 to 5, it logs a comparison and builds a download if the
 * entry's lastUpdatedOn exceeds what presenter.trips.countRows returns for that directory's class,
 * or if forced is set. Each download is an API Single subscribed on the io scheduler, mapped, and
 * wrapped by trips.runWithCallback with a callback for that directory. All downloads are merged,
 * and the merge's error or completion goes to the stored emitter.
 */
package app.order.model;


import app.callbacks.CallbackAdapter;
import app.directory.AvailableCountry;
import app.directory.DocumentType;
import app.directory.EripFacility;
import app.directory.Parameter;
import app.directory.PassengerCountry;
import app.directory.PaymentSystem;
import app.localization.Language;
import app.mapping.AvailableCountriesCallback;
import app.mapping.DictionaryMapper;
import app.mapping.DirectoryUpdateMapper;
import app.mapping.DocumentTypesCallback;
import app.mapping.EripFacilitiesCallback;
import app.mapping.OrderMappingFunction;
import app.mapping.ParametersCallback;
import app.mapping.PassengerCountriesCallback;
import app.mapping.PaymentDirectoryMapper;
import app.mapping.PaymentSystemsCallback;
import app.mapping.SettingsRepository;
import app.mapping.TableRepository;
import app.railway.model.DirectoryUpdate;
import app.task.EmptyValue;
import kotlin.reflect.KClass;
import util.IntHasher;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * Used as the consumer of the update list. All four values come in through the constructor and are
 * final, so one instance serves one refresh request.
 */
public final class ObservableBuilder implements io.reactivex.functions.Consumer {
    public final ResultPair presenter;
    public final Language language;
    /**
     * When true, every recognised directory is downloaded, whatever the timestamp comparison
     * gives.
     */
    public final boolean forced;
    /**
     * Completes when the merged downloads finish, or receives the first error they produce.
     */
    public final io.reactivex.CompletableEmitter emitter;

    @Override
    public final void accept(Object value) {
        ResultPair resultPair        = this.presenter;
        Language   currentLanguage   = this.language;
        boolean    shouldForceRefresh = this.forced;
        io.reactivex.CompletableEmitter     resultEmitter     = this.emitter;

        // Unchecked cast: upstream must emit a List of DirectoryUpdate. The null check below
        // covers only the list itself, not its elements.
        List<DirectoryUpdate> updateList = (List<DirectoryUpdate>)value;

        Intrinsics.checkNotNullParameter(resultPair, "this$0");
        Intrinsics.checkNotNullParameter(currentLanguage, "$language");
        Intrinsics.checkNotNullParameter(resultEmitter, "$emitter");
        Intrinsics.checkNotNullExpressionValue(updateList, "it");
        // The language code is read once and sent with the downloads that take a locale. The
        // parameters and ERIP facilities calls do not use it.
        String localeCode = currentLanguage.getCode();

        ArrayList observables = new ArrayList<>();
        for (DirectoryUpdate definition : updateList) {
            // The ordinal picks the directory: 0 document types, 1 passenger countries, 2
            // available countries, 3 parameters, 4 ERIP facilities, 5 payment systems. Any other
            // ordinal matches no case, so that entry adds nothing and the loop moves on.
            switch (IntHasher.ordinal(definition.directory)) {
                case 0: {

                    long lastOrdersUpdate = definition.lastUpdatedOn;

                    KClass<DocumentType> clazz2                                = Reflection.getOrCreateKotlinClass(DocumentType.class);
                    StringBuilder        stringBuilder                         = new StringBuilder();
                    LogLines.start(clazz2, stringBuilder, ": ",
                            lastOrdersUpdate, " >< ");
                    CurrencyUtils.appendLog(resultPair.trips, clazz2, stringBuilder, resultPair);
                    // This skip rule is shared by all cases. With lastUpdatedOn 1200 and a stored
                    // value of 1000, the download is built; with 1000 against 1000, it is skipped
                    // unless forced. countRows is called once for the log and again here.
                    if ((lastOrdersUpdate > resultPair.trips.countRows(clazz2) ? 1 : 0) == 0 && !shouldForceRefresh) {
                        continue;
                    }
                    TableRepository trips = resultPair.trips;

                    Objects.requireNonNull(trips);
                    Intrinsics.checkNotNullParameter(localeCode, "language");

                    io.reactivex.Single extractor = trips.api.getDocumentTypes(localeCode, "API_KEY_PLACEHOLDER").subscribeOn(io.reactivex.schedulers.Schedulers.io());
                    DictionaryMapper mapper = new DictionaryMapper(trips, 0);

                    // The mapper is applied to the response first, and runWithCallback then wraps
                    // the mapped Single with the directory's callback. The wrapped Single is
                    // collected, not subscribed, at this point.
                    observables.add(trips.runWithCallback(new io.reactivex.internal.operators.single.SingleMap<>(extractor, mapper), new DocumentTypesCallback(trips)));
                    continue;
                }

                case 1: {

                    long lastUpdatedOn = definition.lastUpdatedOn;
                    KClass<PassengerCountry> clazz = Reflection.getOrCreateKotlinClass(PassengerCountry.class);
                    StringBuilder sb = new StringBuilder();
                    LogLines.start(clazz, sb, ": ", lastUpdatedOn, " >< ");
                    CurrencyUtils.appendLog(resultPair.trips, clazz, sb, resultPair);

                    if ((lastUpdatedOn > resultPair.trips.countRows(clazz) ? 1 : 0) == 0 && !shouldForceRefresh) {
                        continue;
                    }

                    TableRepository trips = resultPair.trips;
                    Objects.requireNonNull(trips);
                    Intrinsics.checkNotNullParameter(localeCode, "language");

                    // Sent with the locale code. A change of language alone does not trigger this
                    // download; only a newer timestamp or forced does.
                    io.reactivex.Single api = trips.api.getPassengerCountries(localeCode, "API_KEY_PLACEHOLDER").subscribeOn(io.reactivex.schedulers.Schedulers.io());
                    PaymentDirectoryMapper fn = new PaymentDirectoryMapper(trips, 0);

                    observables.add(trips.runWithCallback(new io.reactivex.internal.operators.single.SingleMap<>(api, fn), new PassengerCountriesCallback(trips)));
                    continue;
                }

                case 2: {

                    long    updateTimestamp = definition.lastUpdatedOn;
                    KClass availableCountryKClass          = Reflection.getOrCreateKotlinClass(AvailableCountry.class);
                    StringBuilder builder                             = new StringBuilder();
                    LogLines.start(availableCountryKClass, builder, ": ",
                            updateTimestamp, " >< ");
                    CurrencyUtils.appendLog(resultPair.trips, availableCountryKClass, builder, resultPair);
                    if ((updateTimestamp > resultPair.trips.countRows(availableCountryKClass) ? 1 : 0) == 0 && !shouldForceRefresh) {
                        continue;
                    }

                    TableRepository trips = resultPair.trips;
                    Objects.requireNonNull(trips);
                    Intrinsics.checkNotNullParameter(localeCode, "language");

                    io.reactivex.Single e = trips.api.getAvailableCountries(localeCode, "API_KEY_PLACEHOLDER").subscribeOn(io.reactivex.schedulers.Schedulers.io());

                    DirectoryUpdateMapper mapper = new DirectoryUpdateMapper(trips, 1);

                    observables.add(trips.runWithCallback(new io.reactivex.internal.operators.single.SingleMap<>(e, mapper), new AvailableCountriesCallback(trips)));
                    continue;
                }

                case 3: {

                    long    lastReturnEnableOrder = definition.lastUpdatedOn;

                    KClass<Parameter> parameterKClass         = Reflection.getOrCreateKotlinClass(Parameter.class);
                    StringBuilder        stringBuilder2                          = new StringBuilder();
                    LogLines.start(parameterKClass, stringBuilder2, ": ",
                            lastReturnEnableOrder, " >< ");
                    CurrencyUtils.appendLog(resultPair.trips, parameterKClass, stringBuilder2, resultPair);
                    if ((lastReturnEnableOrder > resultPair.trips.countRows(parameterKClass) ? 1 : 0) == 0 && !shouldForceRefresh) {
                        // Parameters have one extra condition. Even when they are not newer and
                        // not forced, they are skipped only if the RETURN_ENABLE setting reads 1.
                        // Any other value, such as 0, downloads them on every call.
                        int intSetting = resultPair.settings.readIntSetting(SettingsRepository.SettingKey.RETURN_ENABLE);
                        if ((intSetting == 1 ? 1 : 0) != 0) {
                            continue;
                        }
                    }

                    TableRepository trips = resultPair.trips;

                    // Unlike most cases, this call takes no locale, and trips is used without the
                    // null checks the locale-based cases make.
                    io.reactivex.Single extractor = trips.api.getParameters("API_KEY_PLACEHOLDER",
                            "API_KEY_PLACEHOLDER").subscribeOn(io.reactivex.schedulers.Schedulers.io());
                    DictionaryMapper codeChecker = new DictionaryMapper(trips, 1);

                    observables.add(trips.runWithCallback(new io.reactivex.internal.operators.single.SingleMap<>(extractor, codeChecker), new ParametersCallback(trips)));
                    continue;
                }
                case 4: {

                    long    order4 = definition.lastUpdatedOn;

                    KClass<EripFacility> kClass                         = Reflection.getOrCreateKotlinClass(EripFacility.class);
                    StringBuilder        stringBuilder3                          = new StringBuilder();
                    LogLines.start(kClass, stringBuilder3, ": ",
                            order4, " >< ");
                    CurrencyUtils.appendLog(resultPair.trips, kClass, stringBuilder3, resultPair);
                    // ERIP facilities are also fetched without a locale, and they use
                    // OrderMappingFunction as their mapper.
                    if ((order4 > resultPair.trips.countRows(kClass) ? 1 : 0) == 0 && !shouldForceRefresh)
                        continue;
                    TableRepository   trips               = resultPair.trips;
                    io.reactivex.Single variable              = trips.api.getEripFacilities("API_KEY_PLACEHOLDER").subscribeOn(io.reactivex.schedulers.Schedulers.io());
                    OrderMappingFunction orderMappingFunction = new OrderMappingFunction(trips, 2);

                    observables.add(trips.runWithCallback(new io.reactivex.internal.operators.single.SingleMap<>(
                            variable,
                            orderMappingFunction
                    ), new EripFacilitiesCallback(trips)));
                    continue;
                }

                case 5: {

                    long    order5 = definition.lastUpdatedOn;

                    KClass<PaymentSystem> helper                = Reflection.getOrCreateKotlinClass(PaymentSystem.class);
                    StringBuilder          stringBuilder4                          = new StringBuilder();
                    LogLines.start(helper, stringBuilder4, ": ",
                            order5, " >< ");
                    CurrencyUtils.appendLog(resultPair.trips, helper, stringBuilder4, resultPair);
                    if ((order5 > resultPair.trips.countRows(helper) ? 1 : 0) == 0 && !shouldForceRefresh)
                        continue;

                    TableRepository  trips          = resultPair.trips;
                    Objects.requireNonNull(trips);
                    Intrinsics.checkNotNullParameter(localeCode, "language");

                    io.reactivex.Single         apiCaller       = trips.api.getPaymentSystems(localeCode, "API_KEY_PLACEHOLDER").subscribeOn(io.reactivex.schedulers.Schedulers.io());
                    PaymentDirectoryMapper directoryMapper = new PaymentDirectoryMapper(trips, 1);

                    observables.add(trips.runWithCallback(new io.reactivex.internal.operators.single.SingleMap<>(
                            apiCaller,
                            directoryMapper
                    ), new PaymentSystemsCallback(trips)));
                    continue;
                }
            }
        }

        io.reactivex.Flowable result;
        // With no downloads, a FlowableCreate over EmptyValue.INSTANCE with LATEST backpressure is
        // used instead, so the emitter's outcome then depends on what that source signals.
        if (observables.isEmpty()) {
            EmptyValue     emptyValue     = EmptyValue.INSTANCE;
            int bufferSize = io.reactivex.Flowable.bufferSize();
            io.reactivex.internal.operators.flowable.FlowableCreate observable = new io.reactivex.internal.operators.flowable.FlowableCreate<>(emptyValue, io.reactivex.BackpressureStrategy.LATEST);
            result = observable;
        } else {
            int bufferSize = io.reactivex.Flowable.bufferSize();
            // Single.merge subscribes to every collected download and completes only after all of
            // them succeed. The first error ends the merge and reaches ResultObserver, so the
            // emitter fails even if the other downloads succeeded.
            result = io.reactivex.Single.merge(new io.reactivex.internal.operators.flowable.FlowableFromIterable<>(observables));
        }
        // Each download stores its rows through its own callback, so the values are not used here,
        // while ResultObserver and CompletionRunnable both report to the same emitter.
        result.subscribe(io.reactivex.internal.functions.Functions.emptyConsumer(), new ResultObserver(resultEmitter, 0), new CompletionRunnable(resultEmitter, 0), io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE);
    }

    /**
     * Stores the four values unchanged. None is checked here; the null checks happen in accept.
     */
    public ObservableBuilder(ResultPair resultPair, Language language, boolean forced, io.reactivex.CompletableEmitter emitter) {
        this.presenter = resultPair;

        this.language = language;

        this.forced      = forced;
        this.emitter     = emitter;
    }
}
