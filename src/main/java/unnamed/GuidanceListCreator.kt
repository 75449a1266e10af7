/*
 * Builds one guidance list per navigator step. Each step's item is created twice, once without and
 * once with the suffix flag, using the step's distance and the next two steps as lookahead. The
 * use case then combines the pair into that step's list.
 */
package unnamed

class GuidanceListCreator(
    private val steps: List<NavigatorStep>,
    private val useCase: CreateGuidanceListUseCaseNew
) {
    fun create(): List<List<CacheItemSnapshot>> = steps.map { it.step }.let { steps ->
        steps.mapIndexed { index, step ->
            val distance = step.distance()
            // getOrNull yields null past the end: with 3 steps, index 2 gets nextStep null, and
            // indices 1 and 2 get stepAfterNext null.
            val nextStep = steps.getOrNull(index + 1)
            val stepAfterNext = steps.getOrNull(index + 2)

            useCase.buildGuidanceList(
                useCase.createItem(
                    stepIndex = index,
                    distance = distance,
                    step = step,
                    nextStep = nextStep,
                    stepAfterNext = stepAfterNext,
                    isSuffix = false
                ),
                useCase.createItem(
                    stepIndex = index,
                    distance = distance,
                    step = step,
                    nextStep = nextStep,
                    stepAfterNext = stepAfterNext,
                    isSuffix = true
                )
            )
        }
    }
}
