package search

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import by.rw.client.R
import by.syvetia.railwayclient.Application
import by.syvetia.railwayclient.domain.model.entities.Station
import by.syvetia.railwayclient.presentation.tabs.TabsActivity
import org.robolectric.Shadows.shadowOf
import testing.awaitUntil

/** Test support for the search area: the program's start up to the tabs, the station table, screen texts. */
object SearchScreens {
    /** Minsk, Brest and Gomel as the app stores them (the stand-in's codes), written through the app's own DAO. */
    fun seedStations() {
        val stations = listOf(
            Station(id = 1, stationCodeEXP = "2100001", stationCodeESR = "140210", stationNameRU = "Минск-Пассажирский",
                stationNameRuTuned = "минск-пассажирский", stationNameBE = "Мінск-Пасажырскі", stationNameBETuned = "мінск-пасажырскі",
                stationNameBELat1 = "Minsk-Passazhirsky", placeNameLAT = "Minsk", countryCode = "21"),
            Station(id = 2, stationCodeEXP = "2100200", stationCodeESR = "130007", stationNameRU = "Брест-Центральный",
                stationNameRuTuned = "брест-центральный", stationNameBE = "Брэст-Цэнтральны", stationNameBETuned = "брэст-цэнтральны",
                stationNameBELat1 = "Brest-Tsentralny", placeNameLAT = "Brest", countryCode = "21"),
            Station(id = 4, stationCodeEXP = "2100100", stationCodeESR = "150000", stationNameRU = "Гомель",
                stationNameRuTuned = "гомель", stationNameBE = "Гомель", stationNameBETuned = "гомель",
                stationNameBELat1 = "Gomel", placeNameLAT = "Gomel", countryCode = "21")
        )
        val dao = Application.appComponent.databaseProvider.get().stationDao()
        dao.deleteAll().andThen(dao.insertAll(stations)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingAwait()
    }

    /** Borisov and Minsk-Vostochny (only the stand-in's regional trains run between them), through the app's own DAO. */
    fun seedRegionalStations() {
        val dao = Application.appComponent.databaseProvider.get().stationDao()
        dao.insertAll(listOf(
            Station(id = 8, stationCodeEXP = "2100190", stationCodeESR = "166403", stationNameRU = "Борисов",
                stationNameRuTuned = "борисов", stationNameBE = "Барысаў", stationNameBETuned = "барысаў",
                stationNameBELat1 = "Borisov", placeNameLAT = "Borisov", countryCode = "21"),
            Station(id = 12, stationCodeEXP = "2100276", stationCodeESR = "140107", stationNameRU = "Минск-Восточный",
                stationNameRuTuned = "минск-восточный", stationNameBE = "Мінск-Усходні", stationNameBETuned = "мінск-усходні",
                stationNameBELat1 = "Minsk-Vostochny", placeNameLAT = "Minsk", countryCode = "21")
        )).subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingAwait()
    }

    /** The tabs as the welcome screen's "Continue" opens them (the search tab first). */
    fun openTabs(): TabsActivity {
        testing.initWorkManager()
        return shell.startTabs()
    }

    /**
     * The connection comes up after the start: its work stores the stations shipped with the app and
     * the server's rates (StationsCacheWorker, RatesLoadWorker), awaited here.
     */
    fun connectionComesUp(tabs: TabsActivity) {
        workers.connectionComesUp(tabs)
        val prefs = tabs.getSharedPreferences("railway_preferences", android.content.Context.MODE_PRIVATE)
        val database = Application.appComponent.databaseProvider.get()
        await {
            shadowOf(Looper.getMainLooper()).idle()
            prefs.getInt("loaded asset version", 0) == 3 && io.reactivex.Single.fromCallable { database.rateRepository().getAll().blockingGet() }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet().isNotEmpty()
        }
    }

    fun current(activity: TabsActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.main_fragment_container)

    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Lays the list out so that its rows exist as views. */
    fun layOut(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
    }

    /** The texts of the list's rows, laid out. */
    fun rows(list: RecyclerView): List<List<String>> {
        layOut(list)
        return (0 until list.childCount).map { texts(list.getChildAt(it)) }
    }

    fun await(condition: () -> Boolean) = awaitUntil(condition = condition)

    /** Opens the station list from a field of the search form, types [query] and takes the only row. */
    fun pick(tabs: TabsActivity, fieldId: Int, query: String) {
        tabs.v<View>(fieldId).performClick()
        await { current(tabs) is by.syvetia.railwayclient.presentation.search.stationselection.StationSelectionFragment }
        val screen = current(tabs)!!.requireView()
        screen.v<androidx.appcompat.widget.SearchView>(R.id.sv_station_search).setQuery(query, false)
        val list = screen.v<RecyclerView>(R.id.rv_station_list)
        // the list still shows the last search's rows until this query's answer comes
        await { rows(list).singleOrNull()?.any { it.startsWith(query) } == true }
        list.getChildAt(0).performClick()
        await { current(tabs) is by.syvetia.railwayclient.presentation.search.routeselection.RouteSelectionFragment }
    }

    /**
     * The search form filled with two stations, its Tomorrow shortcut and "Find" pressed: the timetable
     * as the program opens it. Tomorrow, as a train that has left drops off today's page; tomorrow's page
     * is the second one ([TOMORROW]: the day before, the date, the day after, all days).
     */
    fun findTimetable(tabs: TabsActivity, from: String, to: String): Fragment {
        tabs.v<View>(R.id.date_tomorrow).performClick()
        pick(tabs, R.id.departure_station_selection, from)
        pick(tabs, R.id.destination_station_selection, to)
        tabs.v<View>(R.id.btn_find_timetable).performClick()
        await { current(tabs) is by.syvetia.railwayclient.presentation.timetable.TimetableContainerFragment }
        return current(tabs)!!
    }

    /** The position of tomorrow's page in a timetable that [findTimetable] opened. */
    const val TOMORROW = 1

    /** The timetable page at [position]: the page fragment made for that tab's date and direction. */
    fun page(container: Fragment, position: Int): Fragment? {
        val pager = container.requireView().v<androidx.viewpager.widget.ViewPager>(R.id.timetable_pager)
        val adapter = pager.adapter as? app.timetable3.TimetablePagerAdapter ?: return null
        if (position >= adapter.count) return null
        val wanted = adapter.pages[position].directionBackedDate
        return container.childFragmentManager.fragments.firstOrNull {
            it.arguments?.getParcelable<android.os.Parcelable>("DIRECTION_BACKED_DATE") == wanted
        }
    }

    /** The list of the timetable page at [position], once it holds trains (more than header and footer). */
    fun timetableList(container: Fragment, position: Int): RecyclerView {
        lateinit var list: RecyclerView
        await {
            val view = page(container, position)?.view ?: return@await false
            list = view.v(R.id.rv_timetable)
            rows(list).size > 2
        }
        return list
    }
}

fun <T : View> android.app.Activity.v(id: Int): T = findViewById<T>(id)!!
fun <T : View> View.v(id: Int): T = findViewById<T>(id)!!

/** The first visible view under this one that shows [text]. */
fun View.withText(text: String): View? = when {
    visibility != View.VISIBLE -> null
    this is TextView && this.text?.toString() == text -> this
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
    else -> null
}

/** Clicks the nearest view at or above this one that takes clicks (as a tap on it does). */
fun View.tap() {
    var v: View? = this
    while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
    v!!.performClick()
}
