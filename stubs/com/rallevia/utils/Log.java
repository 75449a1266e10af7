// Stand-in for the map SDK's native renderer: the SDK's log, kept on the JVM.
package com.rallevia.utils;

/**
 * Writes the SDK's messages to the Android log under the tag "MapSDK".
 */
public class Log {
  private static final String TAG = "MapSDK";

  private Log() {}

  public static void error(String message) {
    android.util.Log.e(TAG, message);
  }
}
