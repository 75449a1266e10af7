/*
 * Builds the point list for the rest of a route. It starts with the current position, then adds
 * the current step's points from segmentProvider at the given offset, then every later step's
 * points at offset 0. Last, it adds the final step point when that differs from the point already
 * at the end. segmentProvider supplies the points for each step, and this class only orders and
 * joins them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class RouteSegmentBuilder {

    public final RouteTrimmer segmentProvider;

    public RouteSegmentBuilder(RouteTrimmer client) {
        this.segmentProvider = client;
    }

    /**
     * currentStepIndex must be a valid index into remainingSteps, or get throws, and steps before
     * it are skipped. Example: four steps, index 2 and 120 m remaining give the current point,
     * step 2 at offset 120, then step 3 at offset 0.
     */
    public final List<Coordinate4326> buildRoute(Coordinate4326 current,
                                           Integer currentStepIndex,
                                           Double currentStepDistanceRemainingM,
                                           List<NavigatorStep> remainingSteps) {
        // An empty step list gives an empty result, without even the current point.
        if (remainingSteps.isEmpty()) return CollectionsKt.emptyList();

        int fromIndex = (currentStepIndex != null) ? currentStepIndex : 0;
        double firstOffset = (currentStepDistanceRemainingM != null) ? currentStepDistanceRemainingM : 0.0;

        List<Coordinate4326> result = new ArrayList<>();

        // стартовая точка
        result.add(current);

        // 1) «хвост» первого шага: его сегмент с учётом смещения
        NavigatorStep first = remainingSteps.get(fromIndex);
        List<Coordinate4326> partOfFirst = segmentProvider.remainingPoints(first, firstOffset);
        result.addAll(partOfFirst);

        // 2) все следующие шаги: берём целиком их сегменты (оффсет 0)
        for (int i = fromIndex + 1, n = remainingSteps.size(); i < n; i++) {
            NavigatorStep step = remainingSteps.get(i);
            result.addAll(segmentProvider.remainingPoints(step, 0.0));
        }

        // гарантируем, что в конце стоит финишная точка последнего сегмента
        NavigatorStep finish = v13.r0(remainingSteps);
        if (finish != null) {
            RouteStep4 step = finish.getStep();
            if (step != null) {
                List<Coordinate4326> finishPoints = step.getPoints();
                if (finishPoints != null) {
                    Coordinate4326 lastFinish = v13.r0(finishPoints);
                    if (lastFinish != null) {
                        Coordinate4326 last = v13.q0(result);
                        // добавляем финиш только если он отличается от последней точки
                        if (!Intrinsics.areEqual(last, lastFinish)) {
                            result.add(lastFinish);
                        }
                    }
                }
            }
        }

        return result;
    }
}
