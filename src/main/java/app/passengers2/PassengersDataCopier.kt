/*
 * Copies the passenger rows without their document name and passenger, so setPassengersList always
 * sets continueEnabled to false for them.
 */
package app.passengers2

class PassengersDataCopier constructor(
    private val viewModel: PassengersViewModel
) : (List<PassengerData>) -> Unit {
    override fun invoke(uPassengersData: List<PassengerData>) {
        viewModel.setPassengersList(uPassengersData.map {
            PassengerData(
                passengerNumber = it.passengerNumber,
                passengerType = it.passengerType,
                placesCount = it.placesCount,
                documentTypeName = null,
                passenger = null
            )
        })
    }
}
