package app.mapping

import app.entities.PlacementLabel

// Replaces all stored placement labels with the received list
class ReplaceAllAction(val repository: TableRepository) : Function1<List<PlacementLabel>, Unit> {
    /**
     * Delegates to TableRepository.replaceAll, so the whole swap runs in one transaction.
     */
    override fun invoke(list: List<PlacementLabel>) {
        TableRepository.replaceAll(repository, list, repository.database.placementLabelDao())
    }
}
