/*
 * Mutable image-loading options: scale type, disk cache strategy, priority, crop and placeholder
 * flags and a timeout. The constructor fills in the default scale type, priority and cache
 * strategy. Builder starts from the same defaults and copies its fields through the setters in
 * build(). Only scaleType has a builder setter; the other builder fields are public and set
 * directly.
 */
package unnamed;

public final class ImageConfig {
    /**
     * timeoutMillis starts at 0, and cropEnabled and showPlaceholder start false, because no
     * constructor assigns them.
     */
    public long timeoutMillis;
    public MediaPickerType.ScaleType scaleType;
    public boolean showPlaceholder;
    public boolean cropEnabled;
    public MediaPickerType.CacheStrategy diskCacheStrategy;
    public int priority;

    public final MediaPickerType.ScaleType getScaleType() {
        return scaleType;
    }

    public final void setScaleType(MediaPickerType.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public final void setDiskCacheStrategy(MediaPickerType.CacheStrategy cacheStrategy) {
        this.diskCacheStrategy = cacheStrategy;
    }

    public final void setPriority(int priority) {
        this.priority = priority;
    }

    public final void setCropEnabled(boolean cropEnabled) {
        this.cropEnabled = cropEnabled;
    }

    // The placeholder is not stored.
    public final void setPlaceholder(MediaPickerType.PlaceholderTransform placeholder) {
    }

    public final void setShowPlaceholder(boolean showPlaceholder) {
        this.showPlaceholder = showPlaceholder;
    }

    public final void setTimeoutMillis(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public final long getTimeoutMillis() {
        return timeoutMillis;
    }

    public final MediaPickerType.CacheStrategy getDiskCacheStrategy() {
        return diskCacheStrategy;
    }

    public final int getPriority() {
        return priority;
    }

    /**
     * Returns null in every case, so callers must handle a missing placeholder.
     */
    public final MediaPickerType.PlaceholderTransform getPlaceholder() {
        return null;
    }

    public final boolean isShowPlaceholder() {
        return showPlaceholder;
    }

    public final boolean isCropEnabled() {
        return cropEnabled;
    }

    public ImageConfig() {
        scaleType = MediaPickerType.ScaleDefaults.DEFAULT;
        priority = Defaults.priority.defaultValue();
        diskCacheStrategy = MediaPickerType.CacheStrategy.Default.INSTANCE;
    }

    public static final class Builder {

        public MediaPickerType.ScaleType scaleType = MediaPickerType.ScaleDefaults.DEFAULT;
        public long timeoutMillis;
        public boolean showPlaceholder;
        public MediaPickerType.CacheStrategy diskCacheStrategy = MediaPickerType.CacheStrategy.Default.INSTANCE;
        public int priority = Defaults.priority.defaultValue();
        public boolean cropEnabled;

        public final Builder setScaleType(MediaPickerType.ScaleType scaleType) {
            this.scaleType = scaleType;
            return this;
        }

        public final ImageConfig build() {
            // The constructor defaults are applied first and then overwritten by the builder's
            // values, so build() always copies every builder field, whether or not it was changed.
            ImageConfig config = new ImageConfig();
            config.setScaleType(scaleType);
            config.setPriority(priority);
            config.setCropEnabled(cropEnabled);
            config.setDiskCacheStrategy(diskCacheStrategy);
            config.setShowPlaceholder(showPlaceholder);
            config.setTimeoutMillis(timeoutMillis);
            config.setPlaceholder(null);

            return config;
        }
    }
}
