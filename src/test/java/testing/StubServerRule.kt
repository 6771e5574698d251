package testing

import app.api.ApiClients
import org.junit.rules.ExternalResource
import stub.api.ApiStub

/** Starts the API stand-in for a test and points the app's API clients at it (`railway.api.url`). */
class StubServerRule : ExternalResource() {
    lateinit var stub: ApiStub
        private set

    override fun before() {
        stub = ApiStub.start()
        System.setProperty(ApiClients.API_URL_PROPERTY, stub.baseUrl() + "/")
    }

    override fun after() {
        System.clearProperty(ApiClients.API_URL_PROPERTY)
        stub.stop()
    }
}
