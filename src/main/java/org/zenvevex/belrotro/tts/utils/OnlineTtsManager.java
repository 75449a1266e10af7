/*
 * Fetches spoken audio for text instructions through TtsClient and keeps it in memory, keyed by
 * text, ahead of playback. Instructions are registered with line numbers. requestSpeech records
 * the line being played and then serves stored bytes, fetches on demand, or fails. requestBuffer
 * starts a background loop that downloads one unfetched, unblocked instruction at or after that
 * line, then runs again after 1 second on success or 10 seconds on failure. The loop stops when
 * nothing is left or 10 items are already held ahead. instructionMap is guarded by its own
 * monitor; isBuffering keeps a single loop running; disposables holds the loop's pending work for
 * cancelBuffer and reset.
 */
package org.zenvevex.belrotro.tts.utils;

import android.content.Context;
import android.os.Build;

import client.TtsClient;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.zenvevex.belrotro.logger.Logger;

import m9.f_2;

import model.TtsInstruction;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import r9.b_2;

import response.ErrorResponse;
import response.Result;
import response.Success;

import tools.StringHelper;

public class OnlineTtsManager {

    private static final String TAG = "onlineTts";

    public final TtsClient ttsClient;
    /**
     * Every access in this class synchronizes on the map itself.
     */
    public final HashMap<String, TtsInstruction> instructionMap;
    public String speaker;
    public b_2 disposables;
    /**
     * Line being played, set by requestSpeech; buffering skips instructions numbered below it.
     */
    public int currentLineNumber;
    /**
     * Next line number handed out by addInstruction; it advances on duplicates too.
     */
    public int instructionCounter;
    /**
     * True while a buffering loop is in flight. It is set under this object's lock in
     * requestBuffer and cleared when the loop ends or is cancelled.
     */
    public volatile boolean isBuffering;
    public LogEventListener logListener;

    public OnlineTtsManager(Context context, String speaker) {
        ttsClient = TtsClient.getInstance(context);
        instructionMap = new HashMap<>();

        isBuffering = false;
        disposables = new b_2();
        this.speaker = speaker;
    }


    public void setSpeaker(String speaker) {
        this.speaker = speaker;

        // Only the downloaded flag is reset, so stored audio from the old speaker is fetched again
        // before it is served.
        resetBufferedFlags();
    }

    public void setLogEventListener(LogEventListener logListener) {
        this.logListener = logListener;
    }

    public void addInstruction(TtsInstruction instruction) {
        synchronized (this.instructionMap) {

            String key = StringHelper.toKey(instruction.getText());
            String bufferStatus;
            if (!instructionMap.containsKey(key)) {
                // Only the first instruction with a given key is stored and numbered; a repeat is
                // only logged. Adding A, B, A, C numbers A 0, B 1 and C 3, because the counter
                // still advances for the repeat.
                instruction.setLineNumber(instructionCounter);
                instructionMap.put(key, instruction);

                bufferStatus = "BUFFERED";
            } else {
                bufferStatus = "DUPLICATED";
            }

            addLog2(TAG,
                    String.valueOf(instructionCounter),
                    "init instructions(" + bufferStatus + ")",
                    instruction.getText()
            );

            instructionCounter++;
        }
    }

    public void reset() {
        cancelBuffer();

        // A fresh container is needed because scheduleBuffer does nothing once the old one is
        // disposed.
        disposables = new b_2();
        instructionCounter = 0;
        currentLineNumber = 0;

        synchronized (this.instructionMap) {
            instructionMap.clear();
        }
    }

    public void requestBuffer() {
        addLog2(TAG, "request buffer", "isBuffering=" + isBuffering);

        // The check and set happen under one lock, so only one caller starts a loop and the others
        // return at once.
        synchronized (this) {
            if (isBuffering) {
                return;
            }

            isBuffering = true;
        }

        ArrayList<TtsInstruction> nonBufferedList = new ArrayList<>();
        ArrayList<TtsInstruction> bufferedList = new ArrayList<>();
        Collection<TtsInstruction> values;
        synchronized (this.instructionMap) {
            // The values are copied under the map lock so the filtering below runs without holding
            // it.
            values = new ArrayList<>(this.instructionMap.values());
        }

        for (TtsInstruction instruction : values) {
            // Downloaded, unplayed items at or after currentLineNumber count toward the 10-item
            // read-ahead limit in startDownload.
            boolean isInstructionAudioBuffered = instruction.isDownloaded() && !instruction.isPlayed();

            if (isInstructionAudioBuffered) {
                // check if this instruction is not played yet!
                if (instruction.getLineNumber() >= currentLineNumber) {
                    bufferedList.add(instruction);
                }
            }

            // Undownloaded, unblocked items are fetch candidates; played ones can be included, and
            // the sort puts them last.
            boolean isInstructionAudioNotBuffered = !instruction.isDownloaded() && !instruction.isBlocked();
            if (isInstructionAudioNotBuffered) {
                // check if this instruction is not played yet!
                if (instruction.getLineNumber() >= currentLineNumber) {
                    nonBufferedList.add(instruction);
                }
            }
        }

        // Both branches sort with compareInstructions; List.sort needs API 24.
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            nonBufferedList.sort((o1, o2) -> {
                return compareInstructions(o1, o2);
            });
        } else {
            // Sort the non buffered list
            Collections.sort(nonBufferedList, OnlineTtsManager::compareInstructions);
        }

        startDownload(nonBufferedList, bufferedList);
    }

    /**
     * Clears isBuffering and disposes the pending work. A second call changes nothing because
     * disposables is already disposed.
     */
    public void cancelBuffer() {
        if (disposables != null && !disposables.isDisposed()) {
            isBuffering = false;
            disposables.dispose();
        }
    }

    public void markPlayed(String instructionText) {
        synchronized (this.instructionMap) {
            TtsInstruction instruction = instructionMap.get(instructionText);
            if (instruction != null) {
                instruction.setPlayed(true);
            }
        }
    }

    /**
     * A downloaded instruction emits its stored bytes. An unknown or undownloaded one fails unless
     * isBuffer is true, in which case it is fetched, although a blocked one fails without any
     * request. An exception during the lookup is logged and returned as an Unknown Exception
     * error.
     */
    public f_2<Result<byte[], ErrorResponse>> requestSpeech(int lineNumber, String text, boolean isBuffer) {
        currentLineNumber = lineNumber;

        try {
            synchronized (this.instructionMap) {
                TtsInstruction instruction = instructionMap.get(text);

                // does instruction exist
                if (instruction != null) {
                    // Check if it's downloaded
                    if (instruction.isDownloaded()) {
                        return f_2.L(subscriber -> emitInstruction(instruction, subscriber));
                    } else {
                        // if not downloaded
                        if (isBuffer) {
                            // it if is buffering request, check if it's blocked
                            if (instruction.isBlocked()) {
                                // if it is blocked, don't even request for that
                                return f_2.L(subscriber -> emitBlocked(instruction, subscriber));
                            } else {
                                // if not blocked, give next request
                                return fetchSpeech(text);
                            }
                        } else {
                            return f_2.L(subscriber -> emitNotDownloaded(instruction, subscriber));
                        }
                    }
                } else {
                    // if not exist
                    if (isBuffer) {
                        // add this instruction to the map
                        TtsInstruction newInstruction = new TtsInstruction(0, text);
                        // The new entry is numbered by the map size before insertion, so the
                        // fourth entry gets 3.
                        newInstruction.setLineNumber(instructionMap.size());
                        instructionMap.put(text, newInstruction);

                        // fetch it
                        return fetchSpeech(text);
                    } else {
                        return f_2.L(subscriber -> {
                            subscriber.onError(new Throwable("Not Exist"));
                        });
                    }
                }
            }
        } catch (Exception v) {
            Logger.logException(v);
            return f_2.L(subscriber -> {
                subscriber.onError(new Throwable("Unknown Exception"));
            });
        }
    }



    /**
     * Reactive Streams requires onSubscribe before onNext, so a Subscription is passed first, then
     * one Success carrying the stored bytes, then completion.
     */
    private static void emitInstruction(TtsInstruction instruction, Subscriber subscriber) {
        subscriber.onSubscribe(new Subscription() {
            @Override
            public void request(long n) {
            }

            @Override
            public void cancel() {
            }
        });
        subscriber.onNext(new Success<>(instruction.getData()));
        subscriber.onComplete();
    }

    private static void emitBlocked(TtsInstruction instruction, Subscriber subscriber) {
        subscriber.onError(new Throwable("Blocked! -> " + instruction.getId()));
    }

    private static void emitNotDownloaded(TtsInstruction instruction, Subscriber subscriber) {
        subscriber.onError(new Throwable("Not downloaded " + instruction.getId()));
    }

    /**
     * Unplayed items come before played ones, then ids ascend; ids 3 and 7, both unplayed, give
     * -4, so 3 comes first.
     */
    public static int compareInstructions(TtsInstruction o1, TtsInstruction o2) {
        // Put played instructions last
        if (o1.isPlayed() && !o2.isPlayed()) {
            return Integer.MAX_VALUE;
        }
        if (!o1.isPlayed() && o2.isPlayed()) {
            return Integer.MIN_VALUE;
        }

        return o1.getId() - o2.getId();
    }

    /**
     * Logs the ids held ahead, then fetches only the first candidate when fewer than 10 are
     * buffered. With no candidates, or with 10 or more buffered, the loop ends by clearing
     * isBuffering.
     */
    public final void startDownload(ArrayList<TtsInstruction> nonBufferedList, ArrayList<TtsInstruction> bufferedList) {
        // Print log for buffered list
        String bufferedListText = "";

        synchronized (this.instructionMap) {
            for (TtsInstruction instruction : this.instructionMap.values()) {
                boolean isInstructionAudioBuffered = instruction.isDownloaded() && !instruction.isPlayed();

                if (isInstructionAudioBuffered) {
                    if (instruction.getLineNumber() >= currentLineNumber) {
                        bufferedListText += instruction.getId() + ", ";

                    }
                }
            }

            addLog2(TAG, "buffered", bufferedListText);
        }

        if (nonBufferedList.size() > 0 && bufferedList.size() < 10) {
            TtsInstruction instruction = nonBufferedList.get(0);

            addLog2(TAG, "buffer", "start", String.valueOf(instruction.getId()));

            // The fallback passed with the 10-second argument emits a TimeOut error. A result goes
            // to bufferInstruction and a throwable goes to onBufferError; both end up calling
            // scheduleBuffer, which keeps the loop going.
            disposables.add(
                    fetchSpeech(instruction.getText())
                            .r0(ja.a_2.c())
                            .U(ja.a_2.c())
                            .y0(10, TimeUnit.SECONDS, f_2.L(subscriber -> emitTimeout(subscriber)))
                            .q(() -> onBufferDone())
                            .n0(v -> bufferInstruction(instruction, bufferedList, v),
                            e -> onBufferError(instruction, e))
            );
        } else {
            isBuffering = false;
        }
    }

    private static void emitTimeout(Subscriber subscriber) {
        subscriber.onError(new Throwable("TimeOut"));
    }

    private void bufferInstruction(TtsInstruction instruction, ArrayList<TtsInstruction> bufferedList, Result<byte[], ErrorResponse> v) throws Exception {
        v.onSuccess(data -> onBufferSucceeded(instruction, bufferedList, data));
        v.onFailure(data -> onBufferFailed(instruction, data));
    }

    /**
     * Every fetch, buffered or on demand, passes through onDownloaded, which stores successful
     * audio on the matching instruction.
     */
    public final f_2<Result<byte[], ErrorResponse>> fetchSpeech(String text) {
        return ttsClient.getSpeech(text, speaker)
                .R(v -> onDownloaded(text, v));
    }

    private static void onBufferDone() throws Exception {
    }

    private void onBufferSucceeded(TtsInstruction instruction, ArrayList<TtsInstruction> bufferedList, byte[] data) {
        // Save body in that instruction
        instruction.setData(data);
        instruction.setDownloaded(true);

        bufferedList.add(instruction);

        addLog2(TAG, "buffer succeed", String.valueOf(instruction.getId()));
        // After a success the next round starts in 1 second; after a failure it starts in 10.
        scheduleBuffer(1);
    }

    private void onBufferFailed(TtsInstruction instruction, ErrorResponse data) {
        // if the text is blocked
        if (data.getCode() == 400) {
            addLog2(TAG, "instruction blocked!", String.valueOf(instruction.getId()), data.getMessage());
            instruction.setBlocked(true);
        }

        // Let it go
        addLog2(TAG, "buffer failed", String.valueOf(instruction.getId()), data.getMessage());
        scheduleBuffer(10);
    }

    /**
     * Returns at once when disposables is disposed, which is how cancelBuffer and reset stop
     * further rounds. Otherwise the chain carrying delayInSec seconds and resumeBuffering is added
     * to disposables.
     */
    public final void scheduleBuffer(int delayInSec) {
        if (disposables.isDisposed()) {
            return;
        }

        disposables.add(
                m9.b_2.b()
                        .d(delayInSec, TimeUnit.SECONDS)
                        .f(() -> resumeBuffering())
                        .l(() -> onBufferTerminated(), e -> Logger.logException(e))
        );
    }

    private void resumeBuffering() throws Exception {
        // isBuffering must be cleared first, or requestBuffer would return at its guard.
        isBuffering = false;
        requestBuffer();
    }

    private static void onBufferTerminated() throws Exception {
    }

    private void onBufferError(TtsInstruction instruction, Throwable e) throws Exception {
        scheduleBuffer(10);

        addLog2(TAG, "buffer failed", String.valueOf(instruction.getId()), e.getMessage());
        Logger.logException(e);
    }

    /**
     * Stores the bytes of a successful result on the instruction found by text and marks it
     * downloaded; the result is returned unchanged either way.
     */
    private Result<byte[], ErrorResponse> onDownloaded(String text, Result<byte[], ErrorResponse> v) throws Exception {

        // find instruction for saving audio
        TtsInstruction instruction;
        synchronized (this.instructionMap) {
            instruction = instructionMap.get(text);
        }

        String successText = v.isSuccessful() ? " successfully" : "failed";

        // if we have a response for that instruction,
        if (instruction != null) {
            addLog2(TAG, "downloaded", String.valueOf(instruction.getId()), successText, "exist");

            // only save data for successful responses
            if (v.isSuccessful()) {
                v.onSuccess(data -> storeAudio(instruction, data));
            }
        } else {
            addLog2(TAG, "downloaded", text, successText, "notExist in list");
        }

        return v;
    }

    private static void storeAudio(TtsInstruction instruction, byte[] data) {
        instruction.setData(data);
        instruction.setDownloaded(true);
    }


    public final void addLog2(String... values) {
        if (logListener != null)
            logListener.addLog(values);
    }

    /**
     * Each instruction keeps its data; clearing only the flag makes requestSpeech and buffering
     * treat it as not fetched.
     */
    public final void resetBufferedFlags() {
        synchronized (this.instructionMap) {
            for (TtsInstruction instruction : instructionMap.values()) {
                instruction.setDownloaded(false);
            }
        }
    }

    public interface LogEventListener {
        void addLog(String... s);
    }
}
