/*
 * Holds a Gson-mapped action item with a type and a url. A mask-based constructor fills in the
 * defaults: type "lazy" and url null. Equality, hashing and toString cover both fields, and null
 * fields count as equal and hash to zero.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class LazyItemResponse implements ActionItem {
    @SerializedName("type")
    private final String type;
    @SerializedName("url")
    private final String url;

    public LazyItemResponse() {
        // Mask 3 sets both bits, so this gives type "lazy" and url null.
        this(null, null, 3, null);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LazyItemResponse)) {
            return false;
        }
        LazyItemResponse lazyItemResponse = (LazyItemResponse) other;
        if (!Intrinsics.areEqual(this.type, lazyItemResponse.type)) {
            return false;
        }
        return Intrinsics.areEqual(this.url, lazyItemResponse.url);
    }

    @Override
    public int hashCode() {
        String typeValue = this.type;
        int urlHash = 0;
        int typeHash = typeValue == null ? 0 : typeValue.hashCode();
        String urlValue = this.url;
        if (urlValue != null) {
            urlHash = urlValue.hashCode();
        }
        // Example: type null and url "a" give 0 * 31 + 97 = 97.
        return (typeHash * 31) + urlHash;
    }

    @Override
    public String toString() {
        return "LazyItemResponse(type=" + this.type + ", url=" + this.url + ')';
    }

    public LazyItemResponse(String type, String url) {
        this.type = type;
        this.url = url;
    }

    public LazyItemResponse(String type, String url, int mask, DefaultConstructorMarker marker) {
        // Bit 1 swaps in "lazy" for type and bit 2 swaps in null for url. With mask 1 the url
        // passed in is kept.
        this((mask & 1) != 0 ? "lazy" : type, (mask & 2) != 0 ? null : url);
    }

    public final String getUrl() {
        return this.url;
    }
}
