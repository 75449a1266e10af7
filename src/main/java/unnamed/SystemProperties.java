/*
 * Reads an Android system property by reflection on android.os.SystemProperties.get(String,
 * String), falling back to the given default.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Helper to get system properties.
 */
public class SystemProperties {
	/**
	 * Returns the default value if the property can't be read.
	 */
	public static String get(String key, String def) {
		String ret = def;

		try {
			Class SystemProperties = Class.forName("android.os.SystemProperties");
			Method get = SystemProperties.getDeclaredMethod("get", String.class, String.class);
			Object o;
			// The method is static, so the Class object passed as receiver is ignored; a
			// non-String result keeps the default.
			o = get.invoke(SystemProperties, key, def);
			if (o instanceof String) {
				ret = (String) o;
			}
		}
		catch (NoSuchMethodException e) {
		}
		catch (IllegalAccessException e) {
		}
		catch (IllegalArgumentException e) {
		}
		catch (InvocationTargetException e) {
		}
		catch (ClassCastException e) {
		}
		catch (ClassNotFoundException e) {
		}
		// Any of the caught reflection failures, such as the class being absent, leave the default
		// in place.
		return ret;
	}
}
