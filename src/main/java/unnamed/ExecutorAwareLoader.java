/*
 * Answers every registration with one LayoutInfo that holds an empty list. It is delivered once,
 * on the caller's executor, and no later updates follow.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;
import kotlin.collections.CollectionsKt;

public class ExecutorAwareLoader implements LayoutInfoBackend {
    @Override
    public void unregisterListener(ValueConsumer<LayoutInfo> consumer) {
        // Listeners are never stored, so there is nothing to remove.
    }

    @Override
    public void registerListener(Context context, Executor executor, ValueConsumer<LayoutInfo> consumer) {
        executor.execute(() -> {
            deliverEmpty(consumer);
        });
    }

    public static void deliverEmpty(ValueConsumer<LayoutInfo> consumer) {
        LayoutInfo asset = new LayoutInfo(CollectionsKt.emptyList());
        consumer.accept(asset);
    }
}
