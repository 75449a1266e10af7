/*
 * Merges the given invalid ids with the hash codes of balloons carrying the current street name,
 * removes that whole set from the store and returns it.
 */
package unnamed

class RemoveInvalidStreetNameBalloonsUseCase {

    suspend operator fun invoke(
        balloonStore: BalloonStore,
        balloonsWithCurrentStreetName: List<ThemedStreetNameBalloon>,
        invalidStreetNameBalloonIds: Set<Int>,
    ): Set<Int> = invalidStreetNameBalloonIds
        .plus(
            balloonsWithCurrentStreetName
                .map { it.hashCode() }
                .toSet()
        )
        .also { balloonStore.removeBalloons(it) }
}
