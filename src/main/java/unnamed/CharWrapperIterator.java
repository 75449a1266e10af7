/*
 * Walks a JsString one UTF-16 char at a time and returns each char as a new one-character
 * JsString. The length is read again through JsString.stringOf on every call, and a call to next
 * past the end goes to ExceptionHelper.throwNoSuchElement.
 */
package unnamed;

import java.util.Iterator;

public final class CharWrapperIterator implements Iterator {
    public int index = 0;

    public final JsString source;

    public CharWrapperIterator(JsString source) {
        this.source = source;
    }

    @Override
    public final boolean hasNext() {
        return index < JsString.stringOf(source).length();
    }

    @Override
    public final Object next() {
        if (this.index < JsString.stringOf(this.source).length()) {
            char c = JsString.stringOf(source).charAt(this.index++);
            return new JsString(String.valueOf(c));
        } else {
            ExceptionHelper.throwNoSuchElement();
            return null;
        }
    }
}
