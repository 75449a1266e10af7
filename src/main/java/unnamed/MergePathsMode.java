/*
 * A single mode constant that carries the integer 19 in its value field.
 */
package unnamed;

public enum MergePathsMode {
    MergePathsApi19(19);

    public final int value;

    MergePathsMode(int value) {
        this.value = value;
    }
}
