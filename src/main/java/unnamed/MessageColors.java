/*
 * Immutable pair of two int resource ids, one for text color and one for background color,
 * compared and hashed by both fields.
 */
package unnamed;

public final class MessageColors {
    public final int backgroundColorResource;
    public final int textColorResource;

    /**
     * The constructor takes the text color first, which is the reverse of the order the fields are
     * declared in.
     */
    public MessageColors(int textColorResource, int backgroundColorResource) {
        this.textColorResource = textColorResource;
        this.backgroundColorResource = backgroundColorResource;
    }

    public final int getBackgroundColorResource() {
        return this.backgroundColorResource;
    }

    public final int getTextColorResource() {
        return this.textColorResource;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MessageColors)) {
            return false;
        }
        MessageColors theme = (MessageColors) obj;
        return this.textColorResource == theme.textColorResource && this.backgroundColorResource == theme.backgroundColorResource;
    }

    @Override
    public int hashCode() {
        // The hash is 31 × text + background, so text 2 and background 5 give 67, and equal pairs
        // always hash alike.
        return (this.textColorResource * 31) + this.backgroundColorResource;
    }

    @Override
    public String toString() {
        // The printed name is Theme, not the class name.
        return "Theme(textColorResource=" + this.textColorResource + ", backgroundColorResource=" + this.backgroundColorResource + ")";
    }
}
