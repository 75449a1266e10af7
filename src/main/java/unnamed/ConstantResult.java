/*
 * Result holding a fixed value with a tag, settings and policy; filtering keeps this result when
 * the predicate accepts the value and otherwise rewraps it.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ConstantResult<T> extends Result4<T> {
    public final Policy policy;
    public final T value;
    public final String tag;
    public final Settings2 settings;

    public ConstantResult(T value, String tag, Settings2 settings, Policy policy) {
        this.value = value;
        this.tag = tag;
        this.settings = settings;
        this.policy = policy;
    }

    @Override
    public T getValue() {
        return this.value;
    }

    @Override
    public Result4<T> filter(String newTag, Function1<? super T, Boolean> predicate) {
        // On rejection the TransformedResult carries the same value and keeps the old tag
        // alongside newTag.
        return predicate.invoke(this.value) ? this : new TransformedResult<>(this.value, this.tag, newTag, this.policy, this.settings);
    }
}
