package org.zenvevex.belrotro.data.local.database.speaker;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import org.zenvevex.belrotro.data.local.database.BelrotroDatabase;

import org.zenvevex.belrotro.prefs.PrefKey;
import org.zenvevex.belrotro.prefs.PrefsManager;

public class RecordedSpeakerHelper
{
    public static List<RecordedSpeakerModel> getAll(Context context)
    {
        return getRecordedSpeakerDao(context).getAll();
    }

    public static List<RecordedSpeakerModel> getAllNeedToUpdate(Context context)
    {
        return getRecordedSpeakerDao(context).getNeedToUpdateLinks();
    }

    public static List<RecordedSpeakerModel> getAllRecordedOfflineSpeakers(Context context)
    {
        return getRecordedSpeakerDao(context).getAllRecordedOfflineSpeakers();
    }

    public static RecordedSpeakerModel getByPackageName(Context context, String packageName)
    {
        return getRecordedSpeakerDao(context).getByPackageName(packageName);
    }

    /**
     * The DAO is looked up through getAppDatabase on every call. This class keeps no handle of its
     * own.
     */
    public static RecordedSpeakerDao getRecordedSpeakerDao(Context context)
    {
        return BelrotroDatabase.getAppDatabase(context).getRecordedSpeakerDao();
    }

    /**
     * Makes the stored speakers match the given list. Every package name in the list goes to
     * removeExtras first, and then each entry is written, so rows kept from before are handled
     * before the new values land.
     */
    private static Completable getStoringRecordedSpeakersInDbCompletable(Context context, List<RecordedSpeakerModel> recordedSpeakerModelList)
    {
        return Completable.fromAction(() ->
        {
            RecordedSpeakerDao recordedSpeakerDao = getRecordedSpeakerDao(context);
            // An empty input list gives an empty name list here, and no entries are written
            // afterwards.
            List<String> existedPackageNameList = new ArrayList<>();
            for (RecordedSpeakerModel recordedSpeakerModel : recordedSpeakerModelList)
            {
                existedPackageNameList.add(recordedSpeakerModel.getPackageName());
            }
            recordedSpeakerDao.removeExtras(existedPackageNameList);
            for (RecordedSpeakerModel recordedSpeakerModel : recordedSpeakerModelList)
            {
                recordedSpeakerDao.insert(recordedSpeakerModel);
                // The update follows the insert so that title, language, url and version are
                // written by package name, whether or not the insert added a new row.
                recordedSpeakerDao.update(recordedSpeakerModel.getPackageName(),
                                          recordedSpeakerModel.getPackageTitle(),
                                          recordedSpeakerModel.getLanguage(),
                                          recordedSpeakerModel.getUrl(),
                                          recordedSpeakerModel.getVersion());
            }

            // These flags are checked only after all rows are written, so the auto-download marks
            // can reach speakers stored in this same run.
            if (PrefsManager.getInstance(context).getBoolean(PrefKey.General, "autoAsma", false))
            {
                recordedSpeakerDao.setAsmaAutoDownload();
            }
            if (PrefsManager.getInstance(context).getBoolean(PrefKey.General, "autoManizheh1400", false))
                recordedSpeakerDao.setManizheh1400AutoDownload();
        });
    }

    /**
     * Writes the version for one package name in the database only. No RecordedSpeakerModel
     * instance has its currentVersion changed here.
     */
    public static void setCurrentVersion(Context context, final String packageName, final int version)
    {
        Completable.fromAction(() -> getRecordedSpeakerDao(context).setCurrentVersion(packageName, version))
                .doOnError((throwable) ->
                   {
                       if (throwable.getMessage() != null) throwable.getMessage();
                   })
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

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
