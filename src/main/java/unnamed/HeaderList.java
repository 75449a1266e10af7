/*
 * Ordered list of headers that may hold duplicates, with name lookups that ignore case. findAll
 * keeps insertion order, and getCombinedValue joins repeated headers into one comma-separated
 * value.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HeaderList {
    public List headers = new ArrayList<>();

    public void add(Header header) {
        this.headers.add(header);
    }

    public void clear() {
        this.headers.clear();
    }

    public Header[] toArray() {
        return (Header[]) this.headers.toArray(new Header[this.headers.size()]);
    }

    /**
     * Returns null when no header matches.
     */
    public Header getCombinedValue(String name) {
        Header[] found = findAll(name);
        if (found.length == 0) {
            return null;
        }
        if (found.length == 1) {
            // A single match comes back as a new Header object rather than the stored instance,
            // and it keeps the stored name's casing.
            return new Header(found[0].getName(), found[0].getValue());
        }
        // Several matches are joined in insertion order, so values a and b give "a, b". The name
        // is lowercased in this case only.
        StringBuffer stringBuffer = new StringBuffer(found[0].getValue());
        for (int i = 1; i < found.length; i++) {
            stringBuffer.append(", ");
            stringBuffer.append(found[i].getValue());
        }
        return new Header(name.toLowerCase(), stringBuffer.toString());
    }

    public Header findFirst(String name) {
        // Returns the earliest added match, or null when there is none.
        for (Header header : (List<Header>) this.headers) {
            if (header.getName().equalsIgnoreCase(name)) {
                return header;
            }
        }
        return null;
    }

    public Header[] findAll(String name) {
        ArrayList arrayList = new ArrayList<>();
        Iterator iterator = this.headers.iterator();
        while (iterator.hasNext()) {
            Header header = (Header) iterator.next();
            if (header.getName().equalsIgnoreCase(name)) {
                arrayList.add(header);
            }
        }
        return (Header[]) arrayList.toArray(new Header[arrayList.size()]);
    }

    public void remove(Header header) {
        this.headers.remove(header);
    }

    /**
     * Clears first, so the list ends up holding exactly the array's headers, in array order.
     */
    public void replaceAll(Header[] headerArray) {
        clear();
        for (int i = 0; i < headerArray.length; i++) {
            add(headerArray[i]);
        }
    }
}
