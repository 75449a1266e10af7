package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Handles the pulled sync messages: each message id is handled once (the processed ids are kept in
 * {@link ProcessedSyncMessageIdsRepository}), then the message is broadcast inside the app so the
 * part that owns its type can act on it.
 */
public final class SyncMessageProcessor {
    /**
     * The action of the in-app broadcast carrying a pulled message.
     */
    public static final String ACTION_SYNC_MESSAGE = "org.zenvevex.belrotro.SYNC_MESSAGE";
    public static final String EXTRA_MESSAGE_ID = "messageId";
    public static final String EXTRA_PAYLOAD = "payload";
    public static final String EXTRA_TYPE = "type";
    /**
     * Who pulled the message: the main screen or the background sync worker.
     */
    public static final String EXTRA_SOURCE = "source";

    private final Context context;
    private final ProcessedSyncMessageIdsRepository processedIds;

    public SyncMessageProcessor(Context context, ProcessedSyncMessageIdsRepository processedIds) {
        this.context = context.getApplicationContext();
        this.processedIds = processedIds;
    }

    /**
     * Handles one message; returns false when its id was processed already.
     */
    public boolean process(String messageId, String payload, String type, int source) {
        if (messageId == null || !processedIds.add(messageId)) {
            return false;
        }
        Intent intent = new Intent(ACTION_SYNC_MESSAGE)
                .setPackage(context.getPackageName())
                .putExtra(EXTRA_MESSAGE_ID, messageId)
                .putExtra(EXTRA_PAYLOAD, payload)
                .putExtra(EXTRA_TYPE, type)
                .putExtra(EXTRA_SOURCE, source);
        context.sendBroadcast(intent);
        return true;
    }
}
