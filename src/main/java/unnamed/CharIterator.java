/*
 * Walks the positions of a JsString's text and returns each position as a new JsString of its
 * decimal digits, so a three-character text yields "0", "1", "2". The text length is reread on
 * every call, and index is public and can be changed from outside.
 */
package unnamed;

import java.util.Iterator;

public final class CharIterator implements Iterator {

    public int index;
    public final JsString source;

    @Override
    public final boolean hasNext() {
        JsString target = source;
        int current = index;
        String text = JsString.textOf(target);
        boolean more = current < text.length();
        return more;
    }

    @Override
    public final Object next() {
        JsString target = source;
        int current = index;

        if (current < JsString.textOf(target).length()) {
            this.index = current + 1;
            String key = String.valueOf(current);
            return new JsString(key);
        } else {
            ExceptionHelper.throwNoSuchElement();
            return null;
        }
    }

    public CharIterator(JsString source) {
        super();
        this.source = source;
        this.index = 0;
    }
}
