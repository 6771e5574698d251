/*
 * Puts a picked passenger and its document type name into one row of the passenger list, then
 * hands the rebuilt list to the view model.
 */
package app.passengers2

import app.directory.DocumentType
import by.syvetia.railwayclient.domain.model.PassengerItem

class PassengerDocumentAssignAction(
    private val viewModel: PassengersViewModel,
    private val passengerIndex: Int,
    private val passengerItem: PassengerItem
) : (List<PassengerData>, Map<String, DocumentType>) -> Unit {
    override fun invoke(data: List<PassengerData>, documentsByCode: Map<String, DocumentType>) {
        // passengerIndex counts from 1, so index 2 replaces list position 1. An index outside the
        // list changes no row, but the list is still set again.
        val indexInList = passengerIndex - 1
        val documentTypeName = viewModel.getDocumentTypeUseCase.getDocumentTypeName(documentsByCode, passengerItem)
        val passengersList = data.mapIndexed { index, item ->
            if (index == indexInList) {
                PassengerData(
                    item.passengerNumber,
                    item.passengerType,
                    item.placesCount,
                    documentTypeName,
                    passengerItem
                )
            } else {
                item
            }
        }
        viewModel.setPassengersList(passengersList)
    }
}
