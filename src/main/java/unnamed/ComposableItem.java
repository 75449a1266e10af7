/*
 * Implements Content.Item with three Kotlin functions: key and type each map an index to an
 * object, and content renders an index given a Scope2, a Composer and one more integer. The
 * constructor's casts only narrow the wildcard types, so the same function objects are stored and
 * then returned by the getters.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class ComposableItem implements Content.Item {
    public final Function1<Integer, Object> key;
    public final Function1<Integer, Object> type;
    public final Function4<Scope2, Integer, Composer, Integer, Unit> content;

    public ComposableItem(Function1<? super Integer, ? extends Object> key,
            Function1<? super Integer, ? extends Object> contentType,
            Function4<? super Scope2, ? super Integer, ? super Composer, ? super Integer, Unit> content) {
        this.key = (Function1<Integer, Object>) key;
        this.type = (Function1<Integer, Object>) contentType;
        this.content = (Function4<Scope2, Integer, Composer, Integer, Unit>) content;
    }

    @Override
    public Function1<Integer, Object> getKey() {
        return this.key;
    }

    @Override
    public Function1<Integer, Object> getType() {
        return this.type;
    }

    public final Function4<Scope2, Integer, Composer, Integer, Unit> getContent() {
        return this.content;
    }

}
