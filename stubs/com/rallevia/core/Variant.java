// Stand-in for the map SDK's native renderer: a JSON-like value, kept on the JVM.
package com.rallevia.core;

import java.util.List;
import java.util.Map;

/**
 * A null, string, boolean, integer, double, array or object value, as held in element metadata
 * and feature properties. toString gives the JSON text.
 */
public class Variant {
  private final Object value;

  public Variant() {
    value = null;
  }

  public Variant(String string) {
    value = string;
  }

  public Variant(boolean bool) {
    value = bool;
  }

  public Variant(long integer) {
    value = integer;
  }

  public Variant(double number) {
    value = number;
  }

  /** The string itself, "" for null, and the JSON text of any other value. */
  public String getString() {
    if (value instanceof String) {
      return (String) value;
    }
    return (value == null) ? "" : toString();
  }

  public boolean getBool() {
    return (value instanceof Boolean) && (Boolean) value;
  }

  public long getLong() {
    return (value instanceof Number) ? ((Number) value).longValue() : 0;
  }

  public double getDouble() {
    return (value instanceof Number) ? ((Number) value).doubleValue() : 0;
  }

  public int getArraySize() {
    return (value instanceof List) ? ((List<?>) value).size() : 0;
  }

  public Variant getArrayElement(int i) {
    return (Variant) ((List<?>) value).get(i);
  }

  @Override
  public String toString() {
    if (value instanceof String) {
      return quote((String) value);
    }
    if (value instanceof List) {
      StringBuilder json = new StringBuilder("[");
      for (Object element : (List<?>) value) {
        json.append(json.length() > 1 ? "," : "").append(element);
      }
      return json.append(']').toString();
    }
    if (value instanceof Map) {
      StringBuilder json = new StringBuilder("{");
      for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
        json.append(json.length() > 1 ? "," : "").append(quote(String.valueOf(entry.getKey()))).append(':').append(entry.getValue());
      }
      return json.append('}').toString();
    }
    return String.valueOf(value);
  }

  private static String quote(String s) {
    StringBuilder json = new StringBuilder("\"");
    for (char c : s.toCharArray()) {
      if (c == '"' || c == '\\') {
        json.append('\\').append(c);
      } else if (c < 0x20) {
        json.append(String.format("\\u%04x", (int) c));
      } else {
        json.append(c);
      }
    }
    return json.append('"').toString();
  }
}
