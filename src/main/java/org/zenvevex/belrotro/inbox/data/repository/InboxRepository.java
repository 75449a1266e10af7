/*
 * Contract for inbox data: paged main and folder lists, mark-all-read and the unread count, each a
 * Single whose Response holds a result or a Throwable. Callers pass only a page number, so page
 * size is left to the implementation. The Context methods read or store a local message count, and
 * one also stores a last message id.
 */
package org.zenvevex.belrotro.inbox.data.repository;

import android.content.Context;

import java.util.List;

import io.reactivex.Single;

import org.zenvevex.belrotro.explore.views.utils.baseResponse.Response;
import org.zenvevex.belrotro.inbox.model.oldinbox.InboxUnreadCount;
import org.zenvevex.belrotro.inbox.model.response.InboxListItemResponseModel;

import org.zenvevex.belrotro.contribution.domain.model.ResponseModel;

public interface InboxRepository {
    Single<Response<List<InboxListItemResponseModel>, Throwable>> getInboxMainMessages(int page);

    Single<Response<List<InboxListItemResponseModel>, Throwable>> getInboxFolderMessages(String folderName, int page);

    Single<Response<ResponseModel, Throwable>> markAllAsRead();

    Single<Response<InboxUnreadCount, Throwable>> getInboxUnreadCount();

    int getLastKnownMessageCount(Context context);

    void setInboxUnreadCount(Context context, int count);

    void setInboxUnreadCountAndLastMessageId(Context context, InboxUnreadCount count);
}
