/*
 * Wraps a name and prints it in angle brackets, so the name p gives <p>.
 */
package unnamed;

public final class Tag {
    public final String name;

    public Tag(String name) {
        this.name = name;
    }

    public String toString() {
        return "<" + this.name + '>';
    }
}
