package auth.social

import com.google.gson.Gson
import java.util.concurrent.Callable

/** Loads the signed-in OK user's profile (users.getCurrentUser) with the fetcher's session. */
class FetchProfileTask(private val fetcher: OkProfileFetcher) : Callable<OkProfileFetcher.UserProfile> {
    override fun call(): OkProfileFetcher.UserProfile {
        val json = fetcher.session.request("users.getCurrentUser", mapOf("fields" to "uid,name,first_name,last_name,email,birthday,phone"))
        return Gson().fromJson(json, OkProfileFetcher.UserProfile::class.java)
    }
}
