/*
 * Collects the notices to show before ordering, each tagged with its direction. For each direction
 * the mapper finds, the carriage's preOrder message names become ElectronicRegistrationDialog
 * values. A ReturnDeniedInfo and a MandatoryRegistrationInfo are added when those flags are set.
 * The per-direction lists are then flattened in direction order.
 */
package app.booking

import app.order.model.RouteDirectionsMapper
import app.selvodor.CarSelectionData
import preorder.DirectionBackedPreOrderInfo
import preorder.ElectronicRegistrationDialog
import preorder.MandatoryRegistrationInfo
import preorder.PreOrderInfo
import preorder.ReturnDeniedInfo

class PreOrderOptionsProvider(val repository: RouteDirectionsMapper) {

	fun getPreOrderOptions(selectionData: CarSelectionData): List<DirectionBackedPreOrderInfo> {
		val availableDirections = repository.toDirections(selectionData)
		// Directions without a carriage or without preOrder data are dropped; a message name that
		// is no ElectronicRegistrationDialog constant makes valueOf throw
		// IllegalArgumentException.
		return availableDirections
			.map { it to (selectionData.getCarriage(it)?.preOrder ?: return@map null) }
			.filterNotNull()
			.map { (direction, preOrderDto) ->
				val baseInfo = preOrderDto.beforeOrderMessages
					?.mapTo(mutableListOf<PreOrderInfo>()) { ElectronicRegistrationDialog.valueOf(it) }
					?: mutableListOf<PreOrderInfo>()
				if (preOrderDto.returnDenied) {
					baseInfo.add(ReturnDeniedInfo())
				}
				if (preOrderDto.registrationMandatory) {
					baseInfo.add(MandatoryRegistrationInfo())
				}
				baseInfo.map { DirectionBackedPreOrderInfo(it, direction) }
			}
			.flatten()
	}

	/**
	 * Only closable notices are kept, and when hasReturn is false the M6 dialog is removed as
	 * well.
	 */
	fun getFilteredPreOrderOptions(selectionData: CarSelectionData, hasReturn: Boolean) = getPreOrderOptions(
		selectionData
	)
		.filter { it.preOrderInfo.isClosable }
		.filter { hasReturn || it.preOrderInfo !is ElectronicRegistrationDialog || it.preOrderInfo != ElectronicRegistrationDialog.M6 }

	/** The pre-order notices of each direction of [selectionData]. */
	fun map(selectionData: CarSelectionData): List<DirectionBackedPreOrderInfo> = getPreOrderOptions(selectionData)
}
