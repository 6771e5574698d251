/*
 * Condenses a list of Outcome results into a Parcelable snapshot holding the total count, the
 * success count and the distinct progress and failure messages joined into one text. fromStates
 * builds the snapshot, and writeToParcel and CREATOR must handle the three fields in the same
 * order so the state survives parceling.
 */
package by.syvetia.railwayclient.presentation.upassengersdata

import android.os.Parcel
import android.os.Parcelable
import app.railway.model.Outcome
import app.events.config.ResourceUtils

class OrdersState private constructor(
    val stateCount: Int,
    val okCount: Int,
    val messages: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(stateCount)
            writeInt(okCount)
            writeString(messages)
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<OrdersState> {

            override fun createFromParcel(source: Parcel): OrdersState {
                // Reads the two ints and then the string, in the order writeToParcel wrote them;
                // the !! throws if the string came back null.
                return OrdersState(
                    source.readInt(),
                    source.readInt(),
                    source.readString()!!
                )
            }

            override fun newArray(size: Int): Array<OrdersState?> {
                return arrayOfNulls(size)
            }
        }

        fun fromStates(states: List<Outcome<*>>): OrdersState {
            val success = states.filterIsInstance(Outcome.Success::class.java)
            val message = StringBuilder()
            // Progress entries turn into the resource string for their code and failures into
            // their error message, which throws if the message is null. Duplicates are dropped in
            // first-seen order, and each message gets its own line.
            states
                .filter { it is Outcome.Failure || it is Outcome.Progress }
                .map { state ->
                    when (state) {
                        is Outcome.Progress<*> ->
                            ResourceUtils.getString(state.code)
                        is Outcome.Failure<*> ->
                            state.error.message!!
                        else ->
                            error("Expected state Error or Warning")
                    }
                }
                .distinct()
                .forEach {
                    message.appendLine(it)
                }
            // With 3 states of which 2 succeeded, this gives stateCount 3 and okCount 2; an empty
            // list gives 0 and 0 with empty messages.
            return OrdersState(states.size, success.size, message.toString())
        }
    }
}
