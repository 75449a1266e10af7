/*
 * Exposes a shared volatile ConfigModule, initially an EmptyModule; warmUp and setLevel do
 * nothing.
 */
package unnamed;

public final class ConfigHolder2 {

    public static volatile ConfigModule provider = new EmptyModule();

    public static void warmUp(){
        // No-op
    }

    public static void setLevel(int level){
        // No-op
    }
}
