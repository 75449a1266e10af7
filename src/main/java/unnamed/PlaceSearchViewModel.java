/*
 * Loads paged tab content from RouteRepository and folds it into a TabState held in StateLiveData.
 * loadNextPage is guarded by isLoading and hasFailed, and it requests page lastPageIndex + 1; each
 * delivered group advances lastPageIndex. updateItemById and replaceGroupItems fetch single pieces
 * and patch the current containers list in place, then publish a rebuilt TabState. Every publish
 * builds a new TabState from state.f() through TabStateBuilder and passes it to mutableState.o.
 * m() clears the subscriptions collected in disposables.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import io.reactivex.disposables.CompositeDisposable;

public class PlaceSearchViewModel extends ViewModel {

    public RouteRepository repository;
    public CompositeDisposable disposables;
    public StateLiveData<TabState> mutableState;
    /**
     * mutableState and state are assigned the same new StateLiveData, so both names refer to one
     * object, seeded with an empty TabState.
     */
    public LiveData<TabState> state = mutableState = new StateLiveData<>(new TabState());

    /**
     * Starting at -1 makes the first request ask for page 0.
     */
    public int lastPageIndex = -1;
    public boolean isLoading = false;
    public boolean hasFailed = false;

    public PlaceSearchViewModel(RouteRepository repository) {
        this.repository = repository;
        disposables = new CompositeDisposable();
    }

    public void loadNextPage(String url, String tab) {
        // Returns silently while a request is in flight, or after a LoadException has set
        // hasFailed; nothing in this class resets hasFailed.
        if (hasFailed || isLoading) return;

        isLoading = true;
        // The loading flag is published before the fetch starts.
        mutableState.o(new TabStateBuilder(state.f()).setShowLoading(new SingleEvent2<>(true)).build());

        disposables.add(repository.fetchPage(tab, url, lastPageIndex + 1)
                .K(AndroidSchedulers.mainThread())
                .Y(source -> {
                            isLoading = false;
                            mutableState.o(new TabStateBuilder(state.f()).setShowLoading(new SingleEvent2<>(false)).build());
                            // Merging runs before the add check. If appendChildrenToLast moves
                            // this container's children into the last item, it clears them, and
                            // for vertical, grid or horizontal containers shouldAddItem then
                            // returns false. For example, an incoming "grid" titled "Top" after a
                            // last item "grid" "Top" extends that item instead of adding a second
                            // one.
                            source.forEachGroup((container, index) -> {
                                List<InfoboxItem> items = state.f().getContainers();
                                appendChildrenToLast(container, items); //handle rolling over containers of same type
                                if(shouldAddItem(container)) {
                                    items.add(InfoboxItem.from(container));
                                }
                                mutableState.o(new TabStateBuilder(state.f()).setContainers(items).setShowContent(new SingleEvent2<>(true)).build());
                                // Set after each group, so a failure midway still leaves the index
                                // of the last group delivered.
                                lastPageIndex = index;
                            });
                            // A LoadException stops all further paging through hasFailed; other
                            // errors are only printed.
                            source.onError((error) -> {
                                if (error instanceof LoadException) {
                                    hasFailed = true;
                                    return;
                                }
                                if (error != null) {
                                    error.printStackTrace();
                                }

                            });
                        },
                        error -> {
                            // The second lambda clears isLoading and hides loading without setting
                            // hasFailed, so a later call can try again.
                            isLoading = false;
                            mutableState.o((new TabStateBuilder(state.f()).setShowLoading(new SingleEvent2<>(false)).build()));
                            if (error != null) {
                                error.printStackTrace();
                            }

                        }));
    }

    /**
     * Vertical, grid and horizontal containers are added only with a non-null, non-empty item
     * list; any other type, including a null type, is always added.
     */
    public final boolean shouldAddItem(SectionGroup container) {
        if("vertical".equals(container.getType()) || "grid".equals(container.getType()) || "horizontal".equals(container.getType())) {
            return (container.getItems() != null && !container.getItems().isEmpty());
        } else {
            return true;
        }
    }

    public void setFavorite(String id, boolean favorite) {
        repository.setFavorite(id, favorite);
    }

    public void setRoute(long id, String panoid) {
        repository.setRoute(id, panoid);
    }

    public void reportEvent(String html, String eId, String eventType, String value) {
        repository.reportEvent(html, eId, eventType, value);
    }

    public final void appendChildrenToLast(SectionGroup container, List<InfoboxItem> containerList) {
        // Merging needs a non-empty list, a container type equal to the last item's type, and a
        // non-null container title equal to the last item's title; otherwise it returns with
        // nothing changed.
        if(containerList == null || containerList.isEmpty() || container.getType() == null) return;
        if(!container.getType().equals(containerList.get(containerList.size() - 1).getType())) return;
        if(container.getTitle() == null || !containerList.get(containerList.size() - 1).getTitle().equals(container.getTitle())) return;
        List<InfoboxElement> items = new ArrayList<>();
        // Items that ElementMapper maps to null are dropped.
        for(ActionItem i: container.getItems()) {
            InfoboxElement e = ElementMapper.toElement(i);
            if(e != null) items.add(e);
        }
        containerList.get(containerList.size() - 1).getElements().addAll(items);
        // Clearing the container's items is what keeps the caller from also adding it as a new
        // entry.
        container.getItems().clear();
    }

public void loadIfEmpty(String url, String tab) {
    // Loads only when the current containers list exists and is empty, so a null list does not
    // trigger a load.
    if(state.f().getContainers() != null &&  state.f().getContainers().isEmpty() == true) {
        loadNextPage(url, tab);
    }
}

/**
 * Replaces the containers and flags content as shown, without touching the loading or paging
 * state.
 */
public void publishItems(List<InfoboxItem> items)  {
    mutableState.o(new TabStateBuilder(state.f()).setContainers(items).setShowContent(new SingleEvent2<>(true)).build());
}


    /**
     * Repeated calls return at the null check. After this runs, disposables is null.
     */
    @Override
    public void m() {
        super.m();
        if (disposables == null) return;
        disposables.clear();
        disposables = null;
    }

    /**
     * Each LazyItemEntity whose URL equals id is replaced by the mapped element, or removed when
     * the mapping gives null. Any exception while patching is printed, and the state is left
     * unpublished.
     */
    public void updateItemById(String tab, String id) {
        disposables.add(repository.fetchItem(tab, id)
                .K(AndroidSchedulers.mainThread())
                .Y(action ->  {
                    try {
                        InfoboxElement target = ElementMapper.toElement(action);
                        List<InfoboxItem> items = state.f().getContainers();
                        if (items == null) return;
                        for (InfoboxItem item : items) {
                            List<InfoboxElement> group = item.getElements();
                            if (group == null) continue;
                            for (int i = 0; i < group.size(); i++) {
                                if (!(group.get(i) instanceof LazyItemEntity)) continue;
                                if (!id.equals(((LazyItemEntity) group.get(i)).getUrl())) continue;
                                if (target != null) {
                                    group.set(i, target);
                                } else {
                                    group.remove(i);
                                    // Stepping back after a removal makes the loop test the
                                    // element that shifted into this slot. For example, removing
                                    // index 1 from [A, L, B] leaves B at index 1, and it is
                                    // checked next.
                                    i--;
                                }
                            }

                        }
                        mutableState.o((new TabStateBuilder(state.f()).setContainers(items).setShowContent(new SingleEvent2<Boolean>(true)).build()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, error -> error.printStackTrace()));
    }

    /**
     * Replaces each top-level item whose id equals id with the fetched sections. An empty result
     * returns without change.
     */
    public void replaceGroupItems(String tab, String id) {
        disposables.add(repository.fetchChildren(tab, id)
                .K(AndroidSchedulers.mainThread())
                .Y(sections -> {
                    try {
                        if (sections.isEmpty()) return;
                        List<InfoboxItem> sectionList = new ArrayList<>();
                        InfoboxItem originalItem;
                        for (SectionGroup s : sections) {
                            originalItem = InfoboxItem.from(s);
                            sectionList.add(originalItem);
                        }

                        List<InfoboxItem> items = state.f().getContainers();
                        if (items == null) return;
                        for (int i = 0; i < items.size(); i++) {
                            if (items.get(i).getId() != null && items.get(i).getId().equals(id))  {
                                // Inserting before removing keeps the index arithmetic simple. For
                                // example, [X, G, Y] with sections [S1, S2] becomes [X, S1, S2, G,
                                // Y], then removing index 1 + 2 = 3 leaves [X, S1, S2, Y].
                                items.addAll(i, sectionList);
                                items.remove(i+sectionList.size());
                            }
                        }
                        mutableState.o(new TabStateBuilder(state.f()).setContainers(items).setShowContent(new SingleEvent2<>(true)).build());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, error ->  error.printStackTrace()));
    }

}
