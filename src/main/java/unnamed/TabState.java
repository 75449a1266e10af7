/*
 * Mutable holder for one tab's screen state: its list of infobox items and four one-shot Boolean
 * events for content, loading, error and retry-button display. The copy constructor makes a
 * shallow copy of another TabState. toString summarises the item count and two of the events.
 */
package unnamed;

import java.util.List;

public class TabState {

    public List<InfoboxItem> containers;
    public List<InfoboxItem> getContainers() {
        return containers;
    }
    public void setContainers(List<InfoboxItem> containers) {
        this.containers = containers;
    }
    /**
     * showLoading and showRetryButton have no setters; they are assigned through the public fields
     * or copied from another TabState.
     */
    public SingleEvent2<Boolean> showContent;
    public SingleEvent2<Boolean> showLoading;
    public SingleEvent2<Boolean> showError;
    public SingleEvent2<Boolean> showRetryButton;

    public TabState() {
    }

    /**
     * Shallow copy: the list and event objects are shared with orig, so changing the list through
     * either instance affects both.
     */
    public TabState(TabState orig) {
        containers = orig.containers;
        showContent = orig.showContent;
        showError = orig.showError;
        showLoading = orig.showLoading;
        showRetryButton = orig.showRetryButton;
    }

    public SingleEvent2<Boolean> getShowContent() {
        return showContent;
    }

    public SingleEvent2<Boolean> getShowLoading() {
        return showLoading;
    }
    public SingleEvent2<Boolean> getShowError() {
        return showError;
    }

    public SingleEvent2<Boolean> getShowRetryButton() {
        return showRetryButton;
    }
    public void setShowContent(SingleEvent2<Boolean> showContent) {
        this.showContent = showContent;
    }
    public void setShowError(SingleEvent2<Boolean> showError){this.showError = showError;}

    @Override
    public String toString() {
        // A null list is reported as 0 items; showContent and showError are not printed.
        return "TabState{" +
                "containersList="+(containers != null ? containers.size() : 0)+
                ", showLoading="+showLoading+
                ", showRetryButton="+showRetryButton+
                '}';
    }
}
