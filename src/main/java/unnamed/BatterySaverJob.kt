/*
 * Collects the source's battery-saver flow into a BatterySaverCollector bound to the view model.
 */
package unnamed

internal suspend fun collectBatterySaver(source: PlaceStateSource, viewModel: NavigatorViewModelImpl) {
    source.batterySaverFlow.collect(BatterySaverCollector(viewModel))
}
