/*
 * Behaves as a script null value despite its name. Every JsNumber equals every other and hashes to
 * 1. It reads as 0, false and the string "null", resolves to JsValue.ZERO and returns null for
 * keys. Any method call throws IllegalStateException naming the method.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class JsNumber implements JsValue {
 
  @Override
  public final Double asNumber() {
    return 0d;
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) return true;
    return other instanceof JsNumber;
  }

  @Override
  public final JsValue resolve() {
    return JsValue.ZERO;
  }

  @Override
  public final Boolean asBoolean() {
    return false;
  }

  @Override
  public final String asString() {
    return "null";
  }

  @Override
  public final int hashCode() {
    return 1;
  }

  @Override
  public final Iterator keys() {
    return null;
  }
  
  @Override
  public final JsValue callMethod(String name, ScriptContext context, List args) {
    throw new IllegalStateException(String.format("null has no function %s", name));
  }
}
