/*
 * Mutable bean for a named segment with a length and start and end indices; the setters store
 * values as given, with no range or ordering checks.
 */
package unnamed;

public class RouteSegment2 {

    /**
     * The fields are public, so they can also be changed without the setters.
     */
    public int length;
    public int startIndex;
    public int endIndex;
    public String name;

    public RouteSegment2() {
    }

    public int getLength() {
        return length;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public String getName() {
        return name;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public void setName(String name) {
        this.name = name;
    }


}
