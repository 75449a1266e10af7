/*
 * resetLevel sets the minimum level back to 3 through setLevel, which stores it in LevelStore.
 */
package unnamed;

public class LogLevels {
    public static void resetLevel() {
        setLevel(3);
    }

    public static void setLevel(int minLevel) {
        LevelStore.set(minLevel);
    }
}
