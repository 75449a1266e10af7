/*
 * Stores every argument of one TextComposables.compose call and, when invoked with a composer and
 * an Integer, forwards the stored values together with those two to compose.
 */
package unnamed;

import java.util.Map;
import kotlin.jvm.functions.Function1;

public final class ComposableFunction implements Function22 {

    public final AnnotatedString text;
    public final Modifier modifier;
    public final TextStyle style;
    public final Function1 callback;
    public final int option;
    public final boolean enabled;
    public final int firstLimit;
    public final int secondLimit;
    public final Map extras;
    public final ValueProducer producer;
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * Copies each argument into a final field; the fields are never reassigned, so every invoke
     * passes identical values apart from the composer and the Integer.
     */
    public ComposableFunction(AnnotatedString text, Modifier modifier, TextStyle style, Function1 callback, int option, boolean enabled, int firstLimit, int secondLimit, Map extras, ValueProducer producer, TextOption unusedOption, int changed, int changed1, int defaults) {
        this.text = text;
        this.modifier = modifier;
        this.style = style;
        this.callback = callback;
        this.option = option;
        this.enabled = enabled;
        this.firstLimit = firstLimit;
        this.secondLimit = secondLimit;
        this.extras = extras;
        this.producer = producer;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        // The two invoke arguments arrive as Object and are cast here; a first argument that is
        // not a Composer or a second that is not an Integer throws ClassCastException before
        // compose runs.
        return TextComposables.compose(this.text, this.modifier, this.style, this.callback, this.option, this.enabled, this.firstLimit, this.secondLimit, this.extras, this.producer, null, this.changed, this.changed1, this.defaults, (Composer) composer, (Integer) force);
    }
}
