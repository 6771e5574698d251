package coroutines

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.Flow

/** The flow's values as LiveData, collected while the LiveData is observed. */
fun <T> Flow<T>.toLiveData(): LiveData<T> = asLiveData()
