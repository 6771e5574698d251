package by.syvetia.railwayclient.presentation.stationsearch

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import by.syvetia.railwayclient.domain.model.entities.Station

/** What the station search returns to the screen that opened it. */
sealed class ResultModel {
    data class StationResult(val station: Station?) : ResultModel()

    companion object {
        /** Key of the fragment result that carries the picked station. */
        const val STATION_SEARCH_RESULT = "STATION_SEARCH_RESULT"
        const val STATION = "STATION"
    }
}

/** Hands [result] to the activity's fragments as a fragment result, then leaves the search screen. */
fun FragmentActivity.goBack(result: ResultModel) {
    when (result) {
        is ResultModel.StationResult -> supportFragmentManager.setFragmentResult(
            ResultModel.STATION_SEARCH_RESULT, bundleOf(ResultModel.STATION to result.station)
        )
    }
    onBackPressed()
}
