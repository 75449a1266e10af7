package unnamed;

/**
 * Icon of a bottom navigation tab: a drawable of the app, or an image loaded from a URL.
 */
public abstract class TabIcon {

    private TabIcon() {
    }

    public static final class ResourceIcon extends TabIcon {
        public final int resId;

        public ResourceIcon(int resId) {
            this.resId = resId;
        }

        public final int getResId() {
            return resId;
        }

        @Override
        public boolean equals(Object other) {
            return this == other || (other instanceof ResourceIcon && ((ResourceIcon) other).resId == resId);
        }

        @Override
        public int hashCode() {
            return resId;
        }
    }

    public static final class UrlIcon extends TabIcon {
        public final String url;

        public UrlIcon(String url) {
            this.url = url;
        }

        public final String getUrl() {
            return url;
        }

        @Override
        public boolean equals(Object other) {
            return this == other || (other instanceof UrlIcon && url.equals(((UrlIcon) other).url));
        }

        @Override
        public int hashCode() {
            return url.hashCode();
        }
    }
}
