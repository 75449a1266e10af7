/*
 * Fluent builder that writes rules, an enabled event and a visible event into a TabState, then
 * makes a new TabState from it on build.
 */
package unnamed;

import java.util.List;

public class FilterBuilder {
    public TabState config;

    /**
     * Keeps the caller's TabState reference, so every with* call also changes the object the
     * caller passed in.
     */
    public FilterBuilder(TabState config) {
        this.config = config;
    }

    public FilterBuilder withRules(List<InfoboxItem> rules) {
        this.config.setRules(rules);
        return this;
    }

    public FilterBuilder withEnabled(SingleEvent2<Boolean> singleEvent) {
        this.config.setEnabled(singleEvent);
        return this;
    }

    public FilterBuilder withVisible(SingleEvent2<Boolean> singleEvent) {
        this.config.setVisible(singleEvent);
        return this;
    }

    public TabState build() {
        return new TabState(this.config);
    }
}
