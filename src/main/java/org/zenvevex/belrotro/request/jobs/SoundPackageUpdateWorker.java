/*
 * WorkManager job that downloads and installs recorded speaker sound packages that need an update,
 * one package per run. doWork picks a package, downloads its zip into the app files directory and
 * checks it against the md5 response header. It then unzips the package and records the new
 * version. While more packages were pending it asks for another run, and enqueue schedules the job
 * under the unique name sound_package_update.
 */
package org.zenvevex.belrotro.request.jobs;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import app.main.core.data.voice.SpeakerPreferences;

import org.belrotro.utils.FileHashUtil;
import org.zenvevex.belrotro.prefs.PrefKey;
import org.zenvevex.belrotro.prefs.PrefsManager;
import org.zenvevex.belrotro.setting.speaker.data.remote.VoiceDownloader;
import org.zenvevex.belrotro.tts.utils.RecordedTtsUtil;

import org.zenvevex.belrotro.data.local.database.speaker.RecordedSpeakerHelper;
import org.zenvevex.belrotro.setting.speaker.data.model.RecordedSpeakerModel;

import tools.FileHelper;

import retrofit2.Call;
import retrofit2.Response;

public class SoundPackageUpdateWorker extends Worker {


	public SoundPackageUpdateWorker(Context context, WorkerParameters workerParams) {
		super(context, workerParams);
	}

	/**
	 * Asks for one run once a network is up; a run already waiting is kept.
	 */
	public static void enqueue(Context context) {
		Constraints constraints = new Constraints.Builder()
				.setRequiredNetworkType(NetworkType.CONNECTED)
				.build();
		OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(SoundPackageUpdateWorker.class)
				.setConstraints(constraints)
				.build();
		WorkManager.getInstance(context).enqueueUniqueWork("sound_package_update", ExistingWorkPolicy.KEEP, request);
	}

	@Override
	public ListenableWorker.Result doWork() {
		List<RecordedSpeakerModel> needToUpdateList = RecordedSpeakerHelper.getAllNeedToUpdate(getApplicationContext());
		if (needToUpdateList.size() == 0) {
			return ListenableWorker.Result.success();
		}

		// Keys packages by name; with duplicate names the later entry wins.
		Map<String,RecordedSpeakerModel> packages = new HashMap<>();
		for (RecordedSpeakerModel recordedSpeakerModel : needToUpdateList) {
			packages.put(recordedSpeakerModel.getName(), recordedSpeakerModel);
		}

		// Prefers the speaker package in use when it needs an update, otherwise the first in the
		// list: for pending [A, B] with B selected, B is fetched; with C selected, A is.
		String packageName = needToUpdateList.get(0).getName();
		if (packages.containsKey(SpeakerPreferences.getInstance(getApplicationContext()).getSpeakerPackage())){
			packageName = SpeakerPreferences.getInstance(getApplicationContext()).getSpeakerPackage();
		}

		Call<ResponseBody> soundCall = VoiceDownloader.getWebServices().downloadFileWithDynamicUrlSync(packages.get(packageName).getOfflineUrl());

		try {
			Response<ResponseBody> response = soundCall.execute();
			String md5 = response.headers().get("md5");
			String soundPackagePath = getApplicationContext().getFilesDir() + "/" + packageName + ".zip";
			// Writes the body to <files dir>/<package name>.zip.
			boolean isSaveSuccess = FileHelper.writeToDisk(response.body(), soundPackagePath);
			File file = new File(soundPackagePath);
			if (isSaveSuccess) {
				// A checksum mismatch deletes the zip and fails the run.
				if (!FileHashUtil.checkMD5(md5, file)) {
					FileHelper.delete(new File(soundPackagePath));
					return ListenableWorker.Result.failure();
				}
				RecordedTtsUtil.unzipPackage(getApplicationContext(), packageName);
				RecordedSpeakerHelper.setCurrentVersion(getApplicationContext(), packageName,packages.get(packageName).getVersion());
				// More than one pending package asks for another run, so the rest are handled in
				// later runs.
				if (needToUpdateList.size()>1){
					return ListenableWorker.Result.retry();
				} else {
					// After the last pending package, the speaker switches to Farangis with its
					// fixed title when the model's current version was -1 and the autoFarangis
					// preference is on.
					if (packageName.equals("Farangis") &&
							packages.get(packageName) != null && packages.get(packageName).getCurrentVersion() == -1
							&& PrefsManager.getInstance(getApplicationContext()).getBoolean(PrefKey.General, "autoFarangis", false)) {
						SpeakerPreferences.getInstance(getApplicationContext()).setSpeakerPackage("Farangis");
						SpeakerPreferences.getInstance(getApplicationContext()).setSpeakerTitle("\u0641\u0631\u0646\u06af\u06cc\u0633");
					}

					return ListenableWorker.Result.success();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// A save that returns false, or an I/O error, ends here as failure.
		return ListenableWorker.Result.failure();
	}


}
