/*
 * Gives static access to the stored recorded-speaker table through the DAO that
 * BelrotroDatabase.getAppDatabase returns. The read methods query on the calling thread and return
 * at once. The write methods (setCurrentVersion and both store overloads) wrap their work in a
 * Completable and subscribe it on Schedulers.io(), so they return before anything is written.
 * Storing a list runs three steps in order: the names go to deleteSpeakers, the list goes to
 * insertOrUpdate, and then two General preferences may move ArabicMiss or Manizhe2 from
 * currentVersion 0 to -1.
 */
package org.zenvevex.belrotro.data.local.database.speaker;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import org.zenvevex.belrotro.data.local.database.BelrotroDatabase;
import org.zenvevex.belrotro.setting.speaker.data.local.RecordedSpeakerDao;
import org.zenvevex.belrotro.setting.speaker.data.model.RecordedSpeakerModel;

import org.zenvevex.belrotro.prefs.PrefKey;
import org.zenvevex.belrotro.prefs.PrefsManager;

public class RecordedSpeakerHelper
{
    /**
     * Runs the DAO query synchronously on whatever thread calls it.
     */
    public static List<RecordedSpeakerModel> getAll(Context context)
    {
        return getRecordedSpeakerDao(context).getAll();
    }

    /**
     * Delegates to getNeedToDownloadSpeakers on the calling thread; which rows qualify is decided
     * by that query.
     */
    public static List<RecordedSpeakerModel> getAllNeedToUpdate(Context context)
    {
        return getRecordedSpeakerDao(context).getNeedToDownloadSpeakers();
    }

    /**
     * The visible speakers in list order, less Manizhe2 and Bizhan2, which the settings screen
     * offers with radio buttons of their own.
     */
    public static List<RecordedSpeakerModel> getAllRecordedOfflineSpeakers(Context context)
    {
        // The result keeps the order getVisibleItems returns.
        List<RecordedSpeakerModel> speakers = new ArrayList<>();
        for (RecordedSpeakerModel speaker : getRecordedSpeakerDao(context).getVisibleItems())
        {
            // Calling equals on the literal means a speaker with a null name is kept rather than
            // throwing.
            if (!"Manizhe2".equals(speaker.getName()) && !"Bizhan2".equals(speaker.getName())) speakers.add(speaker);
        }
        return speakers;
    }

    /**
     * setAutoDownload treats a null from getSpeakerModel as "no such row", so callers here should
     * be ready for null too.
     */
    public static RecordedSpeakerModel getByPackageName(Context context, String packageName)
    {
        return getRecordedSpeakerDao(context).getSpeakerModel(packageName);
    }

    /**
     * Every method in this class goes through here, fetching the database from the context on each
     * call instead of caching a DAO.
     */
    public static RecordedSpeakerDao getRecordedSpeakerDao(Context context)
    {
        return BelrotroDatabase.getAppDatabase(context).getRecordedSpeakerDao();
    }

    /**
     * Makes the stored speakers match the given list. Every package name in the list goes to
     * deleteSpeakers first, and then the entries are written, so rows kept from before are handled
     * before the new values land.
     */
    private static Completable getStoringRecordedSpeakersInDbCompletable(Context context, List<RecordedSpeakerModel> recordedSpeakerModelList)
    {
        // Nothing runs until the Completable is subscribed. Any exception thrown here stops the
        // remaining steps and ends the Completable with an error.
        return Completable.fromAction(() ->
        {
            RecordedSpeakerDao recordedSpeakerDao = getRecordedSpeakerDao(context);
            // Despite the variable name, this list is filled from getName().
            List<String> existedPackageNameList = new ArrayList<>();
            for (RecordedSpeakerModel recordedSpeakerModel : recordedSpeakerModelList)
            {
                existedPackageNameList.add(recordedSpeakerModel.getName());
            }
            // With an empty input list, deleteSpeakers receives an empty list and insertOrUpdate
            // has nothing to write.
            recordedSpeakerDao.deleteSpeakers(existedPackageNameList);
            // New rows are inserted; stored ones get the new values by name, keeping currentVersion.
            recordedSpeakerDao.insertOrUpdate(recordedSpeakerModelList);

            // The preferences are checked after the write, so setAutoDownload sees the rows just
            // stored. A missing key counts as false. For example, with autoAsma true and
            // ArabicMiss stored at currentVersion 0, the row ends at -1.
            if (PrefsManager.getInstance(context).getBoolean(PrefKey.General, "autoAsma", false))
            {
                setAutoDownload(recordedSpeakerDao, "ArabicMiss");
            }
            // This check is independent of the one above, so both speakers can be marked in the
            // same run.
            if (PrefsManager.getInstance(context).getBoolean(PrefKey.General, "autoManizheh1400", false))
                setAutoDownload(recordedSpeakerDao, "Manizhe2");
        });
    }

    /**
     * A speaker still at currentVersion 0 becomes -1, so getAllNeedToUpdate picks it up; one with
     * any other current version is untouched.
     */
    private static void setAutoDownload(RecordedSpeakerDao recordedSpeakerDao, String name)
    {
        RecordedSpeakerModel speaker = recordedSpeakerDao.getSpeakerModel(name);
        // Only a value of exactly 0 changes, so a row already at -1 or at any other version keeps
        // it.
        if (speaker != null && speaker.getCurrentVersion() == 0)
        {
            recordedSpeakerDao.updateCurrentVersion(name, -1);
        }
    }

    /**
     * Fire-and-forget: a read made right after this returns may still see the old version.
     */
    public static void setCurrentVersion(Context context, final String packageName, final int version)
    {
        Completable.fromAction(() -> getRecordedSpeakerDao(context).updateCurrentVersion(packageName, version))
                .doOnError((throwable) ->
                   {
                       if (throwable.getMessage() != null) throwable.getMessage();
                   })
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * The caller gets no signal when storing finishes or fails.
     */
    public static void store(Context context, List<RecordedSpeakerModel> recordedSpeakerModelList)
    {
        getStoringRecordedSpeakersInDbCompletable(context, recordedSpeakerModelList)
                .doOnError((throwable) ->
                   {
                       if (throwable.getMessage() != null) throwable.getMessage();
                   })
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * Through andThen, the action runs only after storing completes without error, on the same IO
     * thread and not on the caller's thread.
     */
    public static void store(Context context, List<RecordedSpeakerModel> recordedSpeakerModelList, Action action)
    {
        getStoringRecordedSpeakersInDbCompletable(context, recordedSpeakerModelList)
                .andThen(Completable.fromAction(action))
                .doOnError((throwable) ->
                   {
                       if (throwable.getMessage() != null) throwable.getMessage();
                   })
                .subscribeOn(Schedulers.io())
                .subscribe();
    }
}
