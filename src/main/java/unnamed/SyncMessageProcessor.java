package unnamed;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;
import org.zenvevex.belrotro.logger.Logger;
import org.zenvevex.belrotro.pushNotification.FcmService;

/**
 * Handles the pulled sync messages: each message id is handled once (the processed ids are kept in
 * {@link ProcessedSyncMessageIdsRepository}), then the message, a push the device may have missed,
 * goes to the push handler ({@link FcmService}) as a push arrives, marked with who pulled it.
 */
public final class SyncMessageProcessor {
    /**
     * Who pulled the message: the main screen (3) or the background sync worker (4). The push
     * handler reports the message's receipt under it.
     */
    public static final String EXTRA_SOURCE = "source";

    private final Context context;
    private final ProcessedSyncMessageIdsRepository processedIds;

    public SyncMessageProcessor(Context context, ProcessedSyncMessageIdsRepository processedIds) {
        this.context = context.getApplicationContext();
        this.processedIds = processedIds;
    }

    /**
     * Handles one message whose payload holds the push's fields ("metadata", "data",
     * "intentData"); returns false when its id was processed already or its payload is unreadable.
     */
    public boolean process(String messageId, String payload, String type, int source) {
        if (messageId == null || payload == null || !processedIds.add(messageId)) {
            return false;
        }
        Intent intent = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .setClass(context, FcmService.class)
                .putExtra(EXTRA_SOURCE, String.valueOf(source));
        try {
            JSONObject fields = new JSONObject(payload);
            for (Iterator<String> keys = fields.keys(); keys.hasNext(); ) {
                String key = keys.next();
                intent.putExtra(key, fields.getString(key));
            }
        } catch (JSONException e) {
            Logger.d(e);
            return false;
        }
        context.startService(intent);
        return true;
    }
}
