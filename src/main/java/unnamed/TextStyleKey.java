/*
 * Groups a list of style items with a separator, font size, line height and font names, and hashes
 * part of them.
 */
package unnamed;

import java.util.List;

public
class TextStyleKey{

    public final List<TextStyleItem> items;
    public final char separator;
    public final double fontSize;
    public final double lineHeight;
    public final String fontFamily;
    public final String fontName;


    public TextStyleKey(List<TextStyleItem> items, char separator, double fontSize, double lineHeight, String fontFamily, String fontName) {
        this.items = items;
        this.separator = separator;
        this.fontSize = fontSize;
        this.lineHeight = lineHeight;
        this.fontFamily = fontFamily;
        this.fontName = fontName;
    }

    /**
     * Folds separator, fontName and fontFamily with 31; items, fontSize and lineHeight do not
     * contribute. Separator ',' (44), fontName "a" and fontFamily "b" give 31*44+97 = 1461, then
     * 31*1461+98 = 45389. A null fontName or fontFamily throws NullPointerException.
     */
    public static int computeHash(char separator, String fontName, String fontFamily){
        int result = separator;
        result = 31 * result + fontName.hashCode();
        result = 31 * result + fontFamily.hashCode();
        return result;
    }

    public List<TextStyleItem> getItems() {
        return items;
    }

    public double getLineHeight() {
        return lineHeight;
    }

    @Override
    public int hashCode() {
        return computeHash(separator, fontName, fontFamily);
    }
}
