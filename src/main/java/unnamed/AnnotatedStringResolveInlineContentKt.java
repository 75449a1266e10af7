/*
 * Turns a string's inline-content annotations into two parallel range lists, then composes one
 * layout node per content range. resolveInlineContent looks up each annotation's value in a caller
 * map and yields placeholders plus content lambdas over the same ranges. InlineChildren walks the
 * content list, emits a node that uses the shared InlineChildrenMeasurePolicy, and invokes each
 * lambda with the annotated text slice. hasInlineContent tests the same tag string, so the tag
 * must stay identical in both places.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.Pair;

public final class AnnotatedStringResolveInlineContentKt {
    /**
     * Returned as is for a null or empty map, so every such call gets this same Pair of two
     * ListUtils.emptyList() lists.
     */
    public static final Pair<List<AnnotatedString.d<InlinePlaceholder>>, List<AnnotatedString.d<Function2Lambda<String, Composer, Integer, Unit>>>> EmptyInlineContent;
    
    static {
        EmptyInlineContent = new Pair<List<AnnotatedString.d<InlinePlaceholder>>, List<AnnotatedString.d<Function2Lambda<String, Composer, Integer, Unit>>>>(ListUtils.emptyList(), ListUtils.emptyList());
    }

    // Re-runs InlineChildren when the composer restarts its scope.
    public static Unit restartInlineChildren(final AnnotatedString annotatedString, final List list, final int n, final Composer composer, final int changed) {
        // Sets the low bit of the original flags n before ChangedFlags.update; the changed
        // argument passed in by the restart is not used.
        InlineChildren(annotatedString, list, composer, ChangedFlags.update(n | 1));
        return Unit.INSTANCE;
    }
    
    public static final void InlineChildren(final AnnotatedString annotatedString, final List<AnnotatedString.d<Function2Lambda<String, Composer, Integer, Unit>>> list, Composer composer, final int n) {
        composer = composer.g(-1794596951);
        int i;
        // Bits 0x6 describe annotatedString and bits 0x30 describe list. The composer is asked (T
        // for the string, D for the list) only when the caller left that pair at zero, adding 4 or
        // 2, or 32 or 16. Example: n = 0, T true, D false gives i = 4 | 16 = 20.
        if ((n & 0x6) == 0x0) {
            int n2;
            if (composer.T(annotatedString)) {
                n2 = 4;
            }
            else {
                n2 = 2;
            }
            i = (n2 | n);
        }
        else {
            i = n;
        }
        int n3;
        if ((n & 0x30) == 0x0) {
            if (composer.D(list)) {
                n3 = 32;
            }
            else {
                n3 = 16;
            }
            i |= n3;
        }
        // With i = 20, i & 0x13 is 0x10, so the first argument is true; with T and D both false, i
        // = 18 = 0x12 and it is false. When n(...) returns false nothing is emitted and K() is
        // called instead.
        if (composer.n((i & 0x13) != 0x12, i & 0x1)) {
            // The trace start here and ComposerKt.m() below are both guarded by k(), so they stay
            // paired.
            if (ComposerKt.k()) {
                ComposerKt.n(-1794596951, i, -1, "androidx.compose.foundation.text.InlineChildren (AnnotatedStringResolveInlineContent.kt:67)");
            }
            for (int size = list.size(), j = 0; j < size; ++j) {
                final AnnotatedString.d<Function2Lambda<String, Composer, Integer, Unit>> range = list.get(j);
                final Function2Lambda<String, Composer, Integer, Unit> content = range.a();
                final int start = range.b();
                final int end = range.c();
                Object instance;
                // The policy comes from composer.B(); only when that equals Composer.a_4.a() is
                // the shared singleton handed to composer.r, otherwise the object already stored
                // is reused.
                if ((instance = composer.B()) == Composer.a_4.a()) {
                    instance = InlineChildrenMeasurePolicy.Instance;
                    composer.r(instance);
                }
                final MeasurePolicy measurePolicy = (MeasurePolicy)instance;
                final Modifier.a modifierCompanion = Modifier.a_4;
                final int keyHash = Long.hashCode(ComposablesKt.b(composer, 0));
                final CompositionContext localValues = composer.p();
                final Modifier modifier = ComposeChainUtils.materialize(composer, modifierCompanion);
                final androidx.compose.ui.node.c.a nodeCompanion = androidx.compose.ui.node.c.n1;
                final Function0<androidx.compose.ui.node.c> constructor = nodeCompanion.k();
                if (!Objects.nonNull(composer.j())) {
                    ComposablesKt.d();
                }
                // Each entry opens a node here and closes it with composer.u() after its content
                // runs; E(constructor) is called only when e() is true, else q().
                composer.H();
                if (composer.e()) {
                    composer.E(constructor);
                }
                else {
                    composer.q();
                }
                final Composer updater = ComposerFactory.from(composer);
                // Policy, local values, key hash and modifier are written through ComposerFactory
                // before the content lambda runs.
                ComposerFactory.set(updater, measurePolicy, nodeCompanion.m());
                ComposerFactory.set(updater, localValues, nodeCompanion.o());
                ComposerFactory.set(updater, keyHash, nodeCompanion.l());
                ComposerFactory.apply(updater, nodeCompanion.j());
                ComposerFactory.set(updater, modifier, nodeCompanion.n());
                // The lambda gets j() of the slice from start to end, giving one node per list
                // entry, in list order.
                content.invoke(annotatedString.subSequence(start, end).j(), composer, 0);
                composer.u();
            }
            if (ComposerKt.k()) {
                ComposerKt.m();
            }
        }
        else {
            composer.K();
        }
        // When k() yields a scope, it is told to rerun this function with the same string, list
        // and original flags n.
        final ScopeUpdate scopeUpdate = composer.k();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope((restartComposer, changed) -> restartInlineChildren(annotatedString, list, n, restartComposer, changed));
        }
    }
    
    public static final boolean hasInlineContent(final AnnotatedString annotatedString) {
        // Asks annotatedString.o about the inline-content tag over the whole range 0 to
        // j().length().
        return annotatedString.o("androidx.compose.foundation.text.inlineContent", 0, annotatedString.j().length());
    }
    
    public static final Pair<List<AnnotatedString.d<InlinePlaceholder>>, List<AnnotatedString.d<Function2Lambda<String, Composer, Integer, Unit>>>> resolveInlineContent(final AnnotatedString annotatedString, final Map<String, InlineContentEntry> map) {
        // A null or empty map short-circuits to EmptyInlineContent without reading any
        // annotations.
        if (map != null && !map.isEmpty()) {
            final List<AnnotatedString.d<String>> annotations = annotatedString.i("androidx.compose.foundation.text.inlineContent", 0, annotatedString.j().length());
            final List list = new ArrayList();
            final List list2 = new ArrayList();
            // Both lists grow together, so index k in each refers to the same annotation with the
            // same h() and f() bounds. Annotations whose g() value has no map entry are dropped
            // from both. Example: a map holding only "a" and annotations "a" and "b" give one
            // entry in each list. With no matches the result is two new empty ArrayLists, not
            // EmptyInlineContent.
            for (int size = annotations.size(), j = 0; j < size; ++j) {
                final AnnotatedString.d<String> annotation = annotations.get(j);
                final InlineContentEntry entry = map.get(annotation.g());
                if (entry != null) {
                    list.add(new AnnotatedString.d(entry.getPlaceholder(), annotation.h(), annotation.f()));
                    list2.add(new AnnotatedString.d(entry.getContent(), annotation.h(), annotation.f()));
                }
            }
            return new Pair<List<AnnotatedString.d<InlinePlaceholder>>, List<AnnotatedString.d<Function2Lambda<String, Composer, Integer, Unit>>>>(list, list2);
        }
        return AnnotatedStringResolveInlineContentKt.EmptyInlineContent;
    }
}
