package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import org.zenvevex.belrotro.explore.views.utils.baseResponse.Response;
import org.zenvevex.belrotro.inbox.data.repository.InboxRepository;
import org.zenvevex.belrotro.inbox.data.repository.InboxRepositoryImpl;
import org.zenvevex.belrotro.inbox.model.medalshare.MedalShareRequestEntity;
import org.zenvevex.belrotro.inbox.model.response.InboxListItemResponseModel;
import org.zenvevex.belrotro.inbox.model.view.InboxListItemViewEntity;
import org.zenvevex.belrotro.request.workers.MedalShareLogWorker;

/**
 * State of an inbox list (the main list, or one folder when a folder id is set): its rows page by
 * page, and the one-time events of the "mark all as read" action, which the list fragment shows as
 * Idle (blocking dialog), Done (dialog closed), Loading (rows changed) and Failure (message). The
 * message screen uses it to log the shares made from a message.
 */
public class InboxViewModel extends ViewModel {
    private final InboxRepository repository;
    private final Context context;
    private final MutableLiveData<ContentState> contentState = new MutableLiveData<>(new ContentState(null, false, false));
    private final MutableLiveData<LiveDataQuery<InboxEvent>> events = new MutableLiveData<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final List<InboxListItemViewEntity> items = new ArrayList<>();
    private Long folderId;
    private int nextPage = 0;
    private boolean loading;
    private boolean loaded;
    private boolean lastPageReached;

    public InboxViewModel(InboxRepository repository, Context context) {
        this.repository = repository;
        this.context = context;
    }

    public LiveData<ContentState> getContentState() {
        return contentState;
    }

    public LiveData<LiveDataQuery<InboxEvent>> getEvents() {
        return events;
    }

    /**
     * Null lists the main inbox; an id lists that folder.
     */
    public void setFolderId(Long folderId) {
        this.folderId = folderId;
    }

    /**
     * Asks the next page unless one is on its way or the last page came already (a page shorter
     * than the page size).
     */
    public void loadNextPage() {
        if (loading || lastPageReached) return;
        loading = true;
        boolean firstPage = !loaded;
        publish(firstPage, !firstPage);
        Single<Response<List<InboxListItemResponseModel>, Throwable>> request = folderId == null
                ? repository.getInboxMainMessages(nextPage)
                : repository.getInboxFolderMessages(String.valueOf(folderId), nextPage);
        disposables.add(request.observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
            loading = false;
            response.ifSuccessful(page -> {
                for (InboxListItemResponseModel model : page) {
                    items.add(InboxListItemViewEntity.fromResponse(model));
                }
                if (page.size() < InboxRepositoryImpl.PAGE_SIZE) {
                    lastPageReached = true;
                }
                nextPage++;
                loaded = true;
            });
            response.ifNotSuccessful(error -> events.setValue(new LiveDataQuery<>(new InboxEvent.Failure(StringIds.loadErrorMessage))));
            publish(false, false);
        }));
    }

    /**
     * A message screen came back with this id: it was deleted, so its row goes.
     */
    public void handleMessageResult(long messageId) {
        Iterator<InboxListItemViewEntity> iterator = items.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getId() == messageId) {
                iterator.remove();
            }
        }
        publish(false, loading && loaded);
    }

    /**
     * The list's menu action: marks every message as read on the server, then here, and clears the
     * unread count that the main screen's badge follows.
     */
    public void onMenuActionClicked() {
        events.setValue(new LiveDataQuery<>(new InboxEvent.Idle()));
        disposables.add(repository.markAllAsRead().observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
            events.setValue(new LiveDataQuery<>(new InboxEvent.Done()));
            response.ifSuccessful(body -> {
                for (InboxListItemViewEntity item : items) {
                    item.setRead(true);
                    item.setUnreadCount(0);
                }
                repository.setInboxUnreadCount(context, 0);
                events.setValue(new LiveDataQuery<>(new InboxEvent.Loading()));
            });
            response.ifNotSuccessful(error -> events.setValue(new LiveDataQuery<>(new InboxEvent.Failure(StringIds.generalErrorMessage))));
        }));
    }

    /**
     * A share link of a message was followed: the share (its text, "sc" image flag and medal id
     * from the link's query) is logged against the message by a worker that retries until it
     * reaches the server.
     */
    public void openLink(long messageId, String url) {
        Uri uri = Uri.parse(url);
        MedalShareLogWorker.enqueue(context, new MedalShareRequestEntity(messageId, uri.getQueryParameter("text"),
                uri.getQueryParameter("sc"), uri.getQueryParameter("badgeId")));
    }

    private void publish(boolean firstPageLoading, boolean moreLoading) {
        contentState.setValue(new ContentState(loaded ? new ArrayList<>(items) : null, firstPageLoading, moreLoading));
    }

    @Override
    protected void onCleared() {
        disposables.clear();
    }
}
