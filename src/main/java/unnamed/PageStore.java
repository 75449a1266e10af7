/*
 * Keeps a local copy of paged data: an ordered deque of pages, placeholder counts on each side and
 * the latest source and combined load states. All of these change only through events passed to
 * applyEvent in order. applyEvent marks the store initialized and routes each event kind to its
 * handler. snapshot then condenses the current state into one event, so a new consumer can start
 * from it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class PageStore<T> {
    public final PageDeque<Page<T>> pages = new PageDeque<>();
    public final LoadStateCollector pageStats = new LoadStateCollector();

    public LoadStates combinedLoadStates;
    public int placeholdersBefore = 0;
    public int placeholdersAfter = 0;
    /**
     * Set by the first applyEvent call; until then snapshot returns an empty list rather than a
     * load-state event.
     */
    public boolean initialized = false;

    public final void applyEvent(PageEvent<T> event) {
        initialized = true;
        if (event instanceof PageEvent.Insert) {
            applyInsert((PageEvent.Insert<T>) event);
        } else if (event instanceof PageEvent.Drop) {
            applyDrop((PageEvent.Drop<T>) event);
        } else if (event instanceof PageEvent.LoadStateUpdate) {
            applyLoadStateUpdate((PageEvent.LoadStateUpdate<T>) event);
        } else if (event instanceof PageEvent.Reset) {
            applyReset((PageEvent.Reset<T>) event);
        } else {
            Errors.fail();
        }
    }

    /**
     * Snapshot of the stored pages as events that can be sent to a new presenter.
     */
    public final List<PageEvent<T>> snapshot() {
        if (!initialized) {
            return ListFactories.emptyList();
        }

        List<PageEvent<T>> events = new ArrayList<>();
        LoadStates sourceStates = pageStats.snapshot();

        // With pages present, the snapshot is one Insert carrying every page and both placeholder
        // counts; with none, it is only a LoadStateUpdate.
        if (!pages.isEmpty()) {
            events.add(PageEvent.Insert.Companion.create(ListConversions.toList(pages), placeholdersBefore,
                    placeholdersAfter, sourceStates, combinedLoadStates));
        } else {
            // No pages, just add the current load state
            events.add(new PageEvent.LoadStateUpdate<T>(sourceStates, combinedLoadStates));
        }

        return events;
    }

    public final void applyInsert(PageEvent.Insert<T> insert) {
        pageStats.set(insert.getSourceStates());
        combinedLoadStates = insert.getCombinedStates();
        LoadType type = insert.getLoadType();
        switch (type) {
            case PREPEND:
                placeholdersBefore = insert.getPlaceholdersBefore();
                // Walk the inserted pages backwards so they keep their order at the front
                Iterator prependOrder = IntRanges.downTo(insert.getPages().size() - 1, 0).iterator();
                while (prependOrder.hasNext()) {
                    int index = ((IntIterator) prependOrder).nextInt();
                    pages.addFirst(insert.getPages().get(index));
                }
                break;
            case APPEND:
                placeholdersAfter = insert.getPlaceholdersAfter();
                pages.addAll((Collection) insert.getPages());
                break;
            case REFRESH:
                // A refresh replaces every stored page and both placeholder counts, whereas
                // prepend and append touch only their own side.
                pages.clear();
                placeholdersAfter = insert.getPlaceholdersAfter();
                placeholdersBefore = insert.getPlaceholdersBefore();
                pages.addAll((Collection) insert.getPages());
                break;
            default:
                Errors.fail();
                break;
        }
    }

    public final void applyLoadStateUpdate(PageEvent.LoadStateUpdate<T> loadStateUpdate) {
        pageStats.set(loadStateUpdate.getSourceStates());
        this.combinedLoadStates = loadStateUpdate.getCombinedStates();
    }

    public final void applyDrop(PageEvent.Drop<T> drop) {
        // The dropped side's source state becomes NotLoading incomplete. Then getPageCount pages
        // come off the front for PREPEND or off the back for APPEND, and any other type fails.
        pageStats.setState(drop.getLoadType(), LoadState.NotLoading.Companion.getIncomplete());
        switch (drop.getLoadType()) {
            case PREPEND:
                placeholdersBefore = drop.getPlaceholdersRemaining();
                for (int i = 0; i < drop.getPageCount(); i++) {
                    pages.removeFirst();
                }
                break;
            case APPEND:
                placeholdersAfter = drop.getPlaceholdersRemaining();
                for (int i = 0; i < drop.getPageCount(); i++) {
                    pages.removeLast();
                }
                break;
            default: Preconditions4.fail("Page drop type must be prepend or append");
        }
    }

    public final void applyReset(PageEvent.Reset<T> reset) {
        // Null states in a reset leave the previous ones in place. The pages, though, are always
        // replaced by one new Page built from 0 and the reset data, and both placeholder counts go
        // to zero.
        if (reset.getSourceStates() != null) {
            pageStats.set(reset.getSourceStates());
        }
        if (reset.getCombinedStates() != null) {
            combinedLoadStates = reset.getCombinedStates();
        }
        pages.clear();
        placeholdersAfter = 0;
        placeholdersBefore = 0;
        pages.add(new Page(0, reset.getData()));
    }
}
