/*
 * Copies every character of a string into a char array, starting at offset, by handing CharCopier
 * the range from source index 0 to the string's length.
 */
package unnamed;

public final class CharWriter {

    public static final void writeChars(String text, char[] destination, int offset) {
        CharWriter.writeStringChars(text, destination, offset);
    }

    public static final void writeStringChars(String text, char[] destination, int offset) {

            CharCopier.copyChars(text, destination, offset, 0, text.length());

    }
}
