/*
 * Mutable pair of an int code and a String text, exposed as public fields and through plain
 * getters.
 */
package unnamed;

public class IntStringPair {

    public int code;
    public String text;

    public IntStringPair(int code, String text) {
        this.code = code;
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public int getCode() {
        return code;
    }
}
