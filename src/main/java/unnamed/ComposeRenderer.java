/*
 * Contract for applying a config object and rendering composable content under it.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public interface ComposeRenderer {
    void apply(Object config);

    void renderContent(Object config, Function2<? super Composer, ? super Integer, Unit> content, Composer composer, int changed);
}
