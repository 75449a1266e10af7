/*
 * Path fragments built from the platform separator; on Unix, DEBUG_DIR is /debug/ and LOCATION_DIR
 * is location/.
 */
package unnamed;

import java.io.File;

public class PathConstants {
    public static final String SEPARATOR = File.separator;
    public static final String DEBUG_DIR = SEPARATOR + "debug" + SEPARATOR;
    public static final String LOCATION_DIR = "location" + SEPARATOR;
}
