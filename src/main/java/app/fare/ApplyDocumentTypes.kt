/*
 * Replaces one passenger row with a chosen passenger and the name of its document type, then
 * stores the rows in the view model.
 */
package app.fare

import by.syvetia.railwayclient.domain.model.PassengerItem
import app.directory.DocumentType

class ApplyDocumentTypes(
    val viewModel: PassengersDataViewModel,
    val passengerIndex: Int,
    val passengerItem: PassengerItem
) : (List<PassengerData>, Map<String, DocumentType>) -> Unit {

    override fun invoke(data: List<PassengerData>, documentsByCode: Map<String, DocumentType>) =
        viewModel.getDocumentTypeUseCase(documentsByCode, passengerItem)
            .let {
                // passengerIndex counts from 1, so for 2 only data[1] changes; outside 1..size, no
                // row does.
                val applied = data.mapIndexed { index, passengerData ->
                    if (index == passengerIndex - 1) {
                        passengerData.copy(
                            passenger = passengerItem,
                            documentTypeName = it
                        )
                    } else {
                        passengerData
                    }
                }
                // setOrders also recomputes validity.
                viewModel.setOrders(applied)
            }

}
