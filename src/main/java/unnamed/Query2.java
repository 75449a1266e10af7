/*
 * AutoValue-style abstract value describing a query: a source, items, an optional Integer limit, a
 * title, a mode and a start and end time. builder() returns the generated
 * AutoValue_Query2.Builder, which supplies the getters and build.
 */
package unnamed;

import java.util.List;

public abstract class Query2 {
    public static Builder builder() {
        return new AutoValue_Query2.Builder();
    }

    public abstract SourceMetadata getSource();

    public abstract List<QueryItem> getItems();

    public abstract Integer getLimit();

    public abstract String getTitle();

    public abstract QueryMode getMode();

    public abstract long getStartTime();

    public abstract long getEndTime();

    public abstract static class Builder {
        public abstract Builder setSource(SourceMetadata source);

        public abstract Builder setItems(List<QueryItem> items);

        public abstract Builder setLimit(Integer limit);

        public abstract Builder setTitle(String title);

        public abstract Builder setMode(QueryMode mode);

        public abstract Builder setStartTime(long startTime);

        public abstract Builder setEndTime(long endTime);

        public abstract Query2 build();

        /**
         * Autoboxes the int into the Integer limit, so setCountValue(5) has the same effect as
         * setLimit(5).
         */
        public Builder setCountValue(int countValue) {
            return setLimit(countValue);
        }

        /**
         * Plain alias that forwards to setTitle and returns the same builder for chaining.
         */
        public Builder setTitleValue(String titleValue) {
            return setTitle(titleValue);
        }
    }
}
