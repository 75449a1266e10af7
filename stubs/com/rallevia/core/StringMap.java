// Stand-in for the map SDK's native renderer: a string map, kept on the JVM.
package com.rallevia.core;

import java.util.HashMap;
import java.util.Map;

/**
 * A map from strings to strings, such as a tile file's metadata.
 */
public class StringMap {
  private final Map<String, String> map = new HashMap<>();

  public boolean has_key(String key) {
    return map.containsKey(key);
  }

  public String get(String key) {
    return map.get(key);
  }

  public void set(String key, String value) {
    map.put(key, value);
  }
}
