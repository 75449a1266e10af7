/*
 * Defines the common interface of script values: shared singleton constants for null, a number,
 * booleans, the empty string and the continue, break and return signals, plus key iteration,
 * method calls, resolution and conversions.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public interface JsValue {
    JsValue NOOP = new JsNull();

    JsValue ZERO = new JsNumber();
    JsValue CONTINUE = new JsControlSignal("continue");
    JsValue BREAK = new JsControlSignal("break");
    JsValue RETURN = new JsControlSignal("return");
    JsValue TRUE = new JsBoolean(true);
    JsValue FALSE = new JsBoolean(false);
    JsValue EMPTY_STRING = new JsString("");

    Iterator keys();

    JsValue callMethod(String property, Environment2 environment, List args);

    JsValue resolve();

    Boolean asBoolean();

    String asString();

    Double asNumber();

}
