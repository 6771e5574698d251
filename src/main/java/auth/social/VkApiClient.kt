package auth.social

import app.auth.SnAuthenticator
import com.vk.api.sdk.VK
import java.util.concurrent.Callable

/** Loads the signed-in VK user's profile (account.getProfileInfo) through the VK SDK. */
object VkApiClient : Callable<SnAuthenticator.SnAuthResult> {
    override fun call(): SnAuthenticator.SnAuthResult =
        VK.executeSync(VkProfileFetcher.VkProfileRequest()) as SnAuthenticator.SnAuthResult
}
