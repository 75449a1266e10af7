/*
 * Declares a speaker entity store and adds static helpers that fetch the app's PakRepository
 * through the application component, map its paks to SpeakerInfo lists, and run writes as
 * CompletableTask chains. A save first hands every given name to removePaks and then passes the
 * mapped entities to saveUpdates. The three subscribing helpers report an error under a fixed tag
 * only when its message is non-null, then observe on the main scheduler and subscribe at once.
 */
package unnamed;

import java.util.List;
import android.content.Context;
import java.util.ArrayList;

public interface SpeakerRepository {
    SpeakerEntity findSpeaker(String name);
    List<SpeakerEntity> getInstalledSpeakers();
    List<SpeakerEntity> getAllSpeakers();
    List<SpeakerEntity> getDownloadedSpeakers();
    void saveUpdates(List<SpeakerUpdate> updates);
    void removeSpeakers(List<String> names);
    boolean isReady();
    void setSpeakerVersion(String speakerName, int version);

    public static boolean isSpeakerEnabled(Context context) {
        return getSpeakerStore(context).isReady();
    }

    public static List<SpeakerInfo> getPairedSpeakers(Context context) {
        return SpeakerMapper.toSpeakers(getSpeakerStore(context).getDownloadedPaks());
    }

    public static List<SpeakerInfo> getRecentSpeakers(Context context) {
        return SpeakerMapper.toSpeakers(getSpeakerStore(context).getInstalledPaks());
    }

    public static List<SpeakerInfo> listSpeakersWithCurrent(Context context, String currentPakName) {
        // The stored speakers are copied into a new list, so inserting the current pak never
        // touches the list returned by the mapper.
        List<SpeakerInfo> speakerState = new ArrayList<>(getStoredSpeakers(context));
        if (currentPakName != null) {

            boolean currentPakNameFound = false;
            for (SpeakerInfo speaker : speakerState) {
                if (currentPakName.equals(speaker.getName())) {
                    currentPakNameFound = true;
                    break;
                }
            }
            // The current pak is added only when it is not already listed by name and the store
            // finds it, and it goes to the front. Example: stored [a, b] with current c gives [c,
            // a, b], current a leaves [a, b], and an unknown name changes nothing.
            if (!currentPakNameFound) {
                PakRepository store = getSpeakerStore(context);
                SpeakerEntity currentPakEntity = store.findPak(currentPakName);
                if (currentPakEntity != null) {
                    speakerState.add(0, SpeakerMapper.toSpeaker(currentPakEntity));
                }
            }
        }
        return speakerState;
    }

    public static PakRepository getSpeakerStore(Context context) {
        // The application context must be a ComponentApplication, or the cast throws
        // ClassCastException; the provider is asked again on each call.
        return (PakRepository) ((ComponentApplication) context.getApplicationContext()).getComponent().getStorageComponent().getPakRepositoryProvider().get();
    }

    public static CompletableTask buildSaveSpeakersCompletable(Context context, List<SpeakerInfo> speakerState) {
        return CompletableTask.fromAction(
                () -> {
                    // The store is looked up inside the action, so the lookup happens when the
                    // action runs rather than when the chain is built.
                    PakRepository store = getSpeakerStore(context);
                    saveSpeakerNames(speakerState, store);
                    store.saveUpdates(SpeakerMapper.toEntities(speakerState));
                }
        );
    }

    public static List<SpeakerInfo> getStoredSpeakers(Context context) {
        return SpeakerMapper.toSpeakers(getSpeakerStore(context).getAllPaks());
    }

    public static void saveSpeakerNames(List<SpeakerInfo> speakerState, PakRepository store) {
        ArrayList<String> speakerNames = new ArrayList<>();
        for (SpeakerInfo speaker : speakerState) {
            speakerNames.add(speaker.getName());
        }
        store.removePaks(speakerNames);
    }

    public static void saveSpeakers(Context context, List<SpeakerInfo> speakerState) {
        buildSaveSpeakersCompletable(context, speakerState)
            .doOnError(e -> {
                if (e.getMessage() != null) {
                    AppLog.tag("Add Speaker Error").error(e);
                }
            })
            .observeOn(MainExecutor.scheduler())
            .subscribe();

    }

    public static void saveSpeakersThen(Context context, List<SpeakerInfo> speakerState, TaskAction onDone) {
        // onDone is chained after the save with andThen, so it comes only after the save action.
        buildSaveSpeakersCompletable(context, speakerState)
                .andThen(CompletableTask.fromAction(onDone))
                .doOnError(e -> {
                    if (e.getMessage() != null) {
                        AppLog.tag("Add Speaker Error").error(e);
                    }
                })
                .observeOn(MainExecutor.scheduler())
                .subscribe();
    }

    public static void setCurrentSpeaker(Context context, String currentPak, int currentVersion) {
        // Wraps setPakVersion in a CompletableTask, with the same error reporting and
        // main-scheduler observation as saveSpeakers.
        CompletableTask.fromAction(
                () -> getSpeakerStore(context).setPakVersion(currentPak, currentVersion))
                .doOnError(e -> {
                    if (e.getMessage() != null) {
                        AppLog.tag("Set Current Error").error(e);
                    }
                })
                .observeOn(MainExecutor.scheduler())
                .subscribe();
    }
}
