/*
 * Builds, on demand, a successful sign-in result from social-network authentication data and the
 * server's auth response. The constructor only stores both objects; call() checks them for null,
 * reads the user's login and wraps everything in an Outcome.Success.
 */
package app.auth;

import by.syvetia.railwayclient.data.api.dto.authorizationandusers.AuthResponseDTO;
import by.syvetia.railwayclient.domain.usecase.signup.SNAuthenticateUseCase;
import by.syvetia.railwayclient.infrastructure.oauth.SNAuthenticationData;

import app.railway.model.Outcome;

import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

public final class AuthenticationCallable implements Callable {

    public final SNAuthenticationData snAuthenticationData;
    public final AuthResponseDTO authResponse;

    public AuthenticationCallable(SNAuthenticationData snAuthenticationData,
                           AuthResponseDTO authResponse) {
        this.snAuthenticationData = snAuthenticationData;
        this.authResponse = authResponse;
    }

    @Override
    public final Object call() {
        Intrinsics.checkNotNullParameter(snAuthenticationData, "$snAuthenticationData");
        Intrinsics.checkNotNullParameter(authResponse, "$authResponse");
        return new Outcome.Success<>(
            new SNAuthenticateUseCase.SNAuthenticationResult(
                SNAuthenticateUseCase.Status.AUTHENTICATION_SUCCEED,
                snAuthenticationData,
                authResponse.getUser().getLogin(),
                null));
    }
}
