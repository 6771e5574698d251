/*
 * Bundles ten unrelated RxJava steps behind one Function, chosen by mode; captured holds the
 * collaborator each step needs, and the apply argument holds the upstream value. Cases 0 and 5 are
 * error handlers that log the cause and emit a replacement error. Cases 1, 6 and the default build
 * further Singles, cases 4 and 8 return an already completed Completable, and cases 2, 3 and 7
 * transform or pass on the value. Because captured is an untyped Object, the caller must pair each
 * mode with the matching collaborator type, or the cast fails with ClassCastException.
 */
package app.mapping;

import app.auth.AuthorizedRequest;
import app.auth.SnAuthenticator;
import app.domain.orders.OrderDataDependencies;
import app.order.Order2;
import app.presentation.PassengerMapper;
import app.presentation.PushTokenRegistrar;
import app.search2.StationSearch;
import app.task.MultiCallback;
import app.timetable.ErrorMessages;
import auth.social.OkProfileFetcher;
import carriage.CarriageGraphicRequest;
import app.logging.Logger;
import order.HasNumber;
import payment.PaymentBasket;
import preferences.AppSettings;
import account.UserInfo;

import by.syvetia.railwayclient.data.api.dto.authorizationandusers.AuthResponseDTO;
import by.syvetia.railwayclient.data.api.dto.authorizationandusers.UserInfoDTO;
import by.syvetia.railwayclient.data.api.dto.carriages.CarriageDTO;
import by.syvetia.railwayclient.data.api.dto.carriages.CarriageGraphicDTO;
import by.syvetia.railwayclient.data.api.dto.passengers.PassengerDTO;
import by.syvetia.railwayclient.data.api.dto.payment.PaymentInfoDTO;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

// Several unrelated mapping steps share this class; mode selects the step.
public final class MultiStepFunction implements io.reactivex.functions.Function {
    /**
     * Chooses the step: values 0 to 8 each have their own case, and every other value runs the OK
     * profile parsing in the default branch.
     */
    public final int mode;
    /**
     * Collaborator for the chosen step, cast per case: for example an OrderRepository for mode 0
     * and a PushTokenRegistrar for mode 4.
     */
    public final Object captured;

    public MultiStepFunction(Object captured, int mode) {
        this.mode = mode;
        this.captured = captured;
    }

    @Override
    public final Object apply(Object capturedThis) {
        switch (mode) {
            case 0: {
                OrderRepository orderRepository = (OrderRepository) captured;
                Throwable cause = (Throwable) capturedThis;
                Logger.error(orderRepository, cause);
                // The original cause is only logged; subscribers always see a fresh Throwable
                // carrying the reinstall message, so different failure kinds cannot be told apart
                // downstream.
                Throwable error = new Throwable(ErrorMessages.INSTANCE.getReinstallMessage());
                java.util.concurrent.Callable errorSupplier = io.reactivex.internal.functions.Functions.justCallable(error);
                // Equivalent to Single.error with a fixed instance, so every subscriber receives
                // the same Throwable object.
                return new io.reactivex.internal.operators.single.SingleError<>(errorSupplier);
            }
            case 1: {
                BasketRepository basketRepository = (BasketRepository) captured;
                PaymentInfoDTO paymentInfo = (PaymentInfoDTO) capturedThis;
                // Payment info is not returned directly; all stored trip info is read from the DAO
                // and combined with it by SwitchFunction mode 5, so the result arrives only when
                // that read emits.
                io.reactivex.Single tripInfoSingle = basketRepository.getTripInfoDao().getAll();
                SwitchFunction mapper = new SwitchFunction(paymentInfo, 5);
                Objects.requireNonNull(tripInfoSingle);
                return new io.reactivex.internal.operators.single.SingleMap<>(tripInfoSingle, mapper);
            }
            case 2: {
                PaymentBasket basket = (PaymentBasket) captured;
                Order2 paymentResult = (Order2) capturedThis;
                // Only ExtendedOrder carries a paid flag, and other Order2 subtypes pass through
                // unchanged. The flag is true when at least one basket item implements HasNumber:
                // a basket with one numbered ticket and one other item gives true, and an empty
                // basket gives false.
                if (paymentResult instanceof Order2.ExtendedOrder) {
                    ((Order2.ExtendedOrder) paymentResult).setPaid(
                        !((ArrayList) kotlin.collections.CollectionsKt.filterIsInstance(basket.getItems(), HasNumber.class)).isEmpty());
                }
                return paymentResult;
            }
            case 3: {
                PassengerMapper passengerMapper = (PassengerMapper) captured;
                PassengerDTO passenger = (PassengerDTO) capturedThis;
                return passengerMapper.toPassengerItem(passenger);
            }
            case 4: {
                PushTokenRegistrar pushTokenRegistrar = (PushTokenRegistrar) captured;
                AuthResponseDTO authResponse = (AuthResponseDTO) capturedThis;
                // Only a 200 status updates the session: the JWT is stored as the token, and a
                // UserInfo is built from the returned profile. Any other status skips both writes
                // yet still completes normally, so the caller sees no error.
                if (authResponse.getStatus() == 200) {
                    pushTokenRegistrar.getSession().setToken(authResponse.getAuth().getJwt());
                    AppSettings session = pushTokenRegistrar.getSession();
                    UserInfoDTO profile = authResponse.getUser();
                    String login = profile.getLogin();
                    String firstName = profile.getFirstName();
                    String lastName = profile.getLastName();
                    String patronymic = profile.getPatronymic();
                    String email = profile.getEmail();
                    String phone = profile.getPhone();
                    String address = profile.getAddress();
                    String country = profile.getCountry();
                    String language = profile.getLanguage();
                    String lastLoginAddress = profile.getLastLoginAddress();
                    String sex = profile.getSex();
                    String attributes = profile.getAttributes();
                    if (attributes == null) {
                        // A null attributes string is stored as an empty string; the other profile
                        // fields are passed on as received, nulls included.
                        attributes = "";
                    }
                    session.setUserInfo(new UserInfo(
                        login,
                        firstName,
                        lastName,
                        patronymic,
                        email,
                        phone,
                        address,
                        country,
                        language,
                        lastLoginAddress,
                        sex,
                        attributes,
                        profile.getEmailUpdatable()
                    ));
                    return io.reactivex.internal.operators.completable.CompletableEmpty.INSTANCE;
                }
                return io.reactivex.internal.operators.completable.CompletableEmpty.INSTANCE;
            }
            case 5: {
                StationSearch search = (StationSearch) captured;
                Throwable cause = (Throwable) capturedThis;
                Logger.error(search, cause);
                // Any Exception subtype is replaced by the reinstall-message error, while other
                // Throwables, such as Errors, are passed on unchanged as the Flowable's error.
                if (cause instanceof Exception) {
                    Throwable error = new Throwable(ErrorMessages.INSTANCE.getReinstallMessage());
                    int bufferSize = io.reactivex.Flowable.bufferSize();
                    java.util.concurrent.Callable errorSupplier = io.reactivex.internal.functions.Functions.justCallable(error);
                    return new io.reactivex.internal.operators.flowable.FlowableError<>(errorSupplier);
                }
                int bufferSize = io.reactivex.Flowable.bufferSize();
                java.util.concurrent.Callable errorSupplier = io.reactivex.internal.functions.Functions.justCallable(cause);
                return new io.reactivex.internal.operators.flowable.FlowableError<>(errorSupplier);
            }
            case 6: {
                CarriageGraphicRequest request = (CarriageGraphicRequest) captured;
                kotlin.Pair carriageVariants = (kotlin.Pair) capturedThis;
                CarriageDTO carriage = (CarriageDTO) carriageVariants.getFirst();
                CarriageDTO altCarriage = (CarriageDTO) carriageVariants.getSecond();
                // When a graphic is present, it is loaded through a MultiCallback-backed Single
                // and mapped with both carriages by ActionFunction, and any failure on that path
                // goes to OrderDetailsMapper for a fallback Single. Without a graphic, a state
                // with a false flag and the same carriage pair is emitted at once.
                if (carriage.getCarriageGraphic() != null) {
                    CarriageGraphicDTO carriageGraphic = carriage.getCarriageGraphic();
                    return new io.reactivex.internal.operators.single.SingleResumeNext<>(
                        new io.reactivex.internal.operators.single.SingleMap<>(
                            new io.reactivex.internal.operators.single.SingleCreate<>(new MultiCallback(carriageGraphic, 2)),
                            new ActionFunction(carriage, altCarriage, 6)
                        ),
                        new OrderDetailsMapper(request, carriage, altCarriage, 2)
                    );
                }
                Logger.warn(request, "Carriage graphic not available for selected train");
                return new io.reactivex.internal.operators.single.SingleJust<>(new CarriageGraphicRequest.CarriageInfoState(false, new kotlin.Pair<>(carriage, altCarriage)));
            }
            case 7: {
                AuthorizedRequest request = (AuthorizedRequest) captured;
                UserInfo currentUserInfo = (UserInfo) capturedThis;
                // Settings are written first, then the profile refresh is requested, and only then
                // is the favorites load returned as the step's result.
                request.getSettings().setUserInfo(currentUserInfo);
                request.getMapper2().refreshProfileIfNeeded();
                return request.loadFavorites(currentUserInfo);
            }
            case 8: {
                OrderDataDependencies orderDependencies = (OrderDataDependencies) captured;
                byte[] pdfBytes = (byte[]) capturedThis;
                // The PDF bytes are not used; this step only logs and completes.
                Logger.debug(orderDependencies, "PDF available");
                return io.reactivex.internal.operators.completable.CompletableEmpty.INSTANCE;
            }
            default: {
                OkProfileFetcher fetcher = (OkProfileFetcher) captured;
                String responseJson = (String) capturedThis;
                // Gson maps the raw response JSON onto UserProfile by field name, and the raw JSON
                // is then written to the debug log.
                OkProfileFetcher.UserProfile profile =
                    new Gson().fromJson(responseJson, OkProfileFetcher.UserProfile.class);
                Logger.debug(fetcher, "OK profile result: " + responseJson);
                Date bornOn = null;
                String birthday = profile.getBirthday();
                // The birthday is read as day.month.year, so "05.03.1990" becomes 5 March 1990 at
                // midnight in the device time zone. A missing or unparseable value leaves bornOn
                // null without failing the step, while the raw string is still passed on.
                if (birthday != null) {
                    try {
                        bornOn = new SimpleDateFormat("dd.MM.yyyy").parse(birthday);
                    } catch (Exception ignore) {
                    }
                }
                SnAuthenticator.SnAuthResult authResult = new SnAuthenticator.SnAuthResult(
                    profile.getUid(),
                    profile.getEmail(),
                    profile.getName(),
                    profile.getFirstName(),
                    profile.getLastName(),
                    profile.getBirthday(),
                    profile.getPhone(),
                    bornOn
                );
                return new io.reactivex.internal.operators.single.SingleJust<>(authResult);
            }
        }
    }
}
