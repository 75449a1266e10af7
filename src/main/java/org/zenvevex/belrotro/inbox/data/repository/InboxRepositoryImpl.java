package org.zenvevex.belrotro.inbox.data.repository;

import android.content.Context;

import java.util.List;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import org.zenvevex.belrotro.contribution.domain.model.ResponseModel;
import org.zenvevex.belrotro.explore.views.utils.baseResponse.Failure;
import org.zenvevex.belrotro.explore.views.utils.baseResponse.Response;
import org.zenvevex.belrotro.explore.views.utils.baseResponse.Success;
import org.zenvevex.belrotro.inbox.data.network.InboxWebService;
import org.zenvevex.belrotro.inbox.model.oldinbox.InboxUnreadCount;
import org.zenvevex.belrotro.inbox.model.response.InboxListItemResponseModel;
import org.zenvevex.belrotro.prefs.PrefKey;
import org.zenvevex.belrotro.prefs.PrefsManager;

import retrofit2.Call;
import retrofit2.HttpException;

/**
 * The inbox over its web service. Each call runs on the IO scheduler; an HTTP error or an empty
 * body comes back as a Failure. The unread count is kept in the push preferences, where the main
 * screen reads INBOX_NEW_MESSAGE for its badge.
 */
public class InboxRepositoryImpl implements InboxRepository {
    /** Rows asked per page. */
    public static final int PAGE_SIZE = 20;

    private final InboxWebService webService;

    public InboxRepositoryImpl(InboxWebService webService) {
        this.webService = webService;
    }

    @Override
    public Single<Response<List<InboxListItemResponseModel>, Throwable>> getInboxMainMessages(int page) {
        return execute(() -> webService.getMainInboxList(page, PAGE_SIZE));
    }

    @Override
    public Single<Response<List<InboxListItemResponseModel>, Throwable>> getInboxFolderMessages(String folderName, int page) {
        return execute(() -> webService.getInboxFolder(folderName, page, PAGE_SIZE));
    }

    @Override
    public Single<Response<ResponseModel, Throwable>> markAllAsRead() {
        return execute(webService::markAllAsRead);
    }

    @Override
    public Single<Response<InboxUnreadCount, Throwable>> getInboxUnreadCount() {
        return execute(webService::getInboxUnreadCount);
    }

    @Override
    public int getLastKnownMessageCount(Context context) {
        return PrefsManager.getInstance(context).getInt(PrefKey.Push, "INBOX_UNREAD_COUNT", 0);
    }

    @Override
    public void setInboxUnreadCount(Context context, int count) {
        PrefsManager prefs = PrefsManager.getInstance(context);
        prefs.putInt(PrefKey.Push, "INBOX_UNREAD_COUNT", count);
        prefs.putBoolean(PrefKey.Push, "INBOX_NEW_MESSAGE", count > 0);
    }

    @Override
    public void setInboxUnreadCountAndLastMessageId(Context context, InboxUnreadCount count) {
        setInboxUnreadCount(context, count.getUnread());
        PrefsManager.getInstance(context).putLong(PrefKey.Push, "INBOX_LAST_MESSAGE_ID", count.getLastMessageId());
    }

    /** Makes a fresh call per subscription. */
    private interface CallFactory<T> {
        Call<T> create();
    }

    private static <T> Single<Response<T, Throwable>> execute(CallFactory<T> factory) {
        return Single.<Response<T, Throwable>>fromCallable(() -> {
            retrofit2.Response<T> response = factory.create().execute();
            if (response.isSuccessful() && response.body() != null) {
                return new Success<>(response.body());
            }
            return new Failure<>(new HttpException(response));
        }).onErrorReturn(Failure::new).subscribeOn(Schedulers.io());
    }
}
