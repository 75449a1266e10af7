package unnamed;

import android.content.Context;

import org.zenvevex.belrotro.logger.offlineLogger.LogRecord;
import org.zenvevex.belrotro.logger.offlineLogger.OfflineLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Offline log kept in the app's files folder: records are queued by log and appended to
 * offline-log.txt, one "time tag message" line each, by flush.
 */
public final class FileOfflineLogger implements OfflineLogger {
    private final File file;
    private final List<LogRecord> queue = new ArrayList<>();

    public FileOfflineLogger(Context context) {
        this.file = new File(context.getFilesDir(), "offline-log.txt");
    }

    @Override
    public synchronized void log(String tag, String message) {
        queue.add(new LogRecord(tag, message, System.currentTimeMillis()));
    }

    /**
     * Appends the queued records to the file. On a write failure they stay queued for the next
     * flush.
     */
    @Override
    public synchronized void flush() {
        if (queue.isEmpty()) return;
        StringBuilder text = new StringBuilder();
        for (LogRecord record : queue) {
            text.append(record.getTimeMillis()).append(' ').append(record.getTag());
            if (record.getMessage() != null) text.append(' ').append(record.getMessage());
            text.append('\n');
        }
        try (FileOutputStream out = new FileOutputStream(file, true)) {
            out.write(text.toString().getBytes(StandardCharsets.UTF_8));
            queue.clear();
        } catch (IOException e) {
            org.zenvevex.belrotro.logger.Logger.logException(e);
        }
    }

    @Override
    public synchronized void dispose() {
        flush();
        queue.clear();
    }
}
