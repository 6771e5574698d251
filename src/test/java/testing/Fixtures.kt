package testing

import android.view.View
import app.di.AppComponent
import by.syvetia.railwayclient.Application

/**
 * Stores the directories as DirectoriesUpdateWorker does: its use case
 * from the worker component, run to its end.
 */
fun loadDirectories() {
    val component = by.syvetia.railwayclient.Application.appComponent
    val useCase = app.order.model.ResultPair(component.tableRepositoryProvider.get(), component.settingsRepositoryProvider.get())
    val context = org.robolectric.RuntimeEnvironment.getApplication()
    io.reactivex.Completable.create(app.order.model.LanguageSubscriber(useCase, app.localization.LanguageUtils.detectLanguage(context), true))
        .blockingAwait(20, java.util.concurrent.TimeUnit.SECONDS)
}

/** Lays [list] out tall enough that every row is bound (the test's screen is small). */
fun layoutAll(list: View) {
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 20000)
}

/** Row [position] of [list] as a swipe brings it on the screen: [list] laid out at the window's size, not a test's, and scrolled to the row. */
fun shownRow(list: androidx.recyclerview.widget.RecyclerView, position: Int): View {
    list.requestLayout()
    list.scrollToPosition(position)
    awaitUntil { list.findViewHolderForAdapterPosition(position) != null }
    return list.findViewHolderForAdapterPosition(position)!!.itemView
}

/** The frames that slide [pager] to its page, as the screen runs them while a user waits. */
fun settle(pager: androidx.viewpager.widget.ViewPager) = awaitUntil {
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
    pager.computeScroll()
    pager.scrollX == pager.currentItem * pager.width
}

/** Signs in as the login screen does (its LoginUseCase stores the tokens and the profile). */
fun signIn(login: String, password: String) {
    val component = Application.appComponent as AppComponent
    usecase.LoginUseCase(repository.UserRepository(component.authApiProvider.get()), component.appSettingsProvider.get())
        .login(login, password).blockingGet()
}
