/*
 * Holds two strings, first and second; both are public fields, so they can change after
 * construction.
 */
package unnamed;

public class StringPair6  {
    public String first;
    public String second;

    public StringPair6(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }
}
