package org.zenvevex.belrotro.request.jobs;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.app.core.config.ConfigManager;
import org.app.core.config.ConfigSection;
import org.app.core.util.DownloadService;
import org.app.core.util.FileUtil;
import org.app.core.util.SoundPackageUtil;
import org.app.core.util.SpeakerSettings;

import org.zenvevex.belrotro.data.local.database.speaker.RecordedSpeakerHelper;
import org.zenvevex.belrotro.data.local.database.speaker.RecordedSpeakerModel;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Downloads and installs one pending sound package per run.
 */
public class SoundPackageUpdateWorker extends Worker {


	public SoundPackageUpdateWorker(Context context, WorkerParameters workerParams) {
		super(context, workerParams);
	}

	@Override
	public ListenableWorker.Result doWork() {
		List<RecordedSpeakerModel> needToUpdateList = RecordedSpeakerHelper.getAllNeedToUpdate(getApplicationContext());
		if (needToUpdateList.size() == 0) {
			return ListenableWorker.Result.success();
		}

		// Keyed by package name: if two entries share a name, the later one wins.
		Map<String,RecordedSpeakerModel> packages = new HashMap<>();
		for (RecordedSpeakerModel recordedSpeakerModel : needToUpdateList) {
			packages.put(recordedSpeakerModel.getPackageName(), recordedSpeakerModel);
		}

		// The speaker currently selected is updated first when it has a pending update; otherwise
		// the first pending package is used.
		String packageName = needToUpdateList.get(0).getPackageName();
		if (packages.containsKey(SpeakerSettings.getInstance(getApplicationContext()).getSpeakerPackage())){
			packageName = SpeakerSettings.getInstance(getApplicationContext()).getSpeakerPackage();
		}

		Call<ResponseBody> soundCall = DownloadService.getInstance().download(packages.get(packageName).getUrl());

		try {
			Response<ResponseBody> response = soundCall.execute();
			String md5 = response.headers().get("md5");
			// Saved as "<filesDir>/<packageName>.zip", which is the archive extracted below.
			String soundPackagePath = getApplicationContext().getFilesDir() + "/" + packageName + ".zip";
			boolean isSaveSuccess = FileUtil.saveToFile(response.body(), soundPackagePath);
			File file = new File(soundPackagePath);
			if (isSaveSuccess) {
				// A checksum mismatch against the "md5" response header deletes the partial file,
				// so no corrupt archive is extracted.
				if (!FileUtil.checkMd5(md5, file)) {
					FileUtil.deleteFile(new File(soundPackagePath));
					return ListenableWorker.Result.failure();
				}
				SoundPackageUtil.extract(getApplicationContext(), packageName);
				RecordedSpeakerHelper.setCurrentVersion(getApplicationContext(), packageName,packages.get(packageName).getVersion());
				if (needToUpdateList.size()>1){
					return ListenableWorker.Result.failure();
				} else {
					// Switches the speaker automatically only when all of these hold: this is the
					// single pending package, it is "Farangis", its model showed version -1 before
					// this update, and the "autoFarangis" config flag is true (the flag defaults
					// to false).
					if (packageName.equals("Farangis") &&
							packages.get(packageName) != null && packages.get(packageName).getCurrentVersion() == -1
							&& ConfigManager.getInstance(getApplicationContext()).getBoolean(ConfigSection.General, "autoFarangis", false)) {
						SpeakerSettings.getInstance(getApplicationContext()).setSpeakerPackage("Farangis");
						SpeakerSettings.getInstance(getApplicationContext()).setSpeakerName("\u0641\u0631\u0646\u06af\u06cc\u0633");
					}

					return ListenableWorker.Result.success();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached when saving fails or an IOException occurs; the work ends as a failure, not a
		// retry.
		return ListenableWorker.Result.failure();
	}


}
