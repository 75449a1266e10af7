/*
 * Mutable holder for two strings with plain getters and setters; both fields start null until set.
 */
package unnamed;

public class StringPair3 {
    public String first;
    public String second;

    public String getFirst()
    {
        return first;
    }

    public String getSecond()
    {
        return second;
    }

    public void setFirst(String first)
    {
        this.first = first;
    }

    public void setSecond(String second)
    {
        this.second = second;
    }
}
