/*
 * Background worker that downloads each locally stored speaker sound package again from its
 * download URL. Each package is checked against the value found under "md5" in the response, then
 * unpacked, and the speaker's version is recorded. Returns true only if every package succeeds; an
 * empty speaker list counts as success.
 */
package org.zenvevex.belrotro.request.workers;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Objects;

import files.FileUtils;

import org.zenvevex.belrotro.logger.Logger;

import okhttp3.ResponseBody;

import org.zenvevex.belrotro.tts.utils.RecordedTtsUtil;
import org.zenvevex.belrotro.tts.utils.VoiceDownloader;

import repository.SpeakerRepository;

import retrofit2.Response;

import speaker.SpeakerModel;

import worker.BaseWorker;

public class SoundPackageUpdateWorker extends BaseWorker {
    public SoundPackageUpdateWorker(String data) {
        super(data);
    }

    @Override
    public boolean doWork(Context context) {

        List<SpeakerModel> mLocalSpeakersWithDynamicUrl = SpeakerRepository.getLocalSpeakers(context);
        // Both speaker groups are merged into one list, so the success count below is compared
        // with their combined size.
        mLocalSpeakersWithDynamicUrl.addAll(SpeakerRepository.getOtherLocalSpeakers(context));

        if (mLocalSpeakersWithDynamicUrl.size() == 0)
            return true;

        int downloaded = 0;

        for (SpeakerModel speakerModel : mLocalSpeakersWithDynamicUrl) {
            try {
                Response<ResponseBody> call = VoiceDownloader.getWebServices()
                        .downloadFileWithDynamicUrlSync(speakerModel.getDownloadUrl())
                        .execute();

                String md5 = call.e().a("md5");
                String path = context.getFilesDir() + "/" + speakerModel.getId() + ".zip";
                if (call.a() != null && FileUtils.writeResponseBodyToDisk(call.a(), path)) {
                    // A file whose checksum does not match is deleted and not counted, so the
                    // worker reports failure.
                    if (!FileUtils.checkMd5(md5, new File(path))) {
                        FileUtils.deleteFile(new File(path));
                    } else {
                        RecordedTtsUtil.unzipPackage(context, speakerModel.getId());
                        SpeakerRepository.updateSpeakerVersion(context, speakerModel.getId(), speakerModel.getVersion());
                        downloaded++;
                    }
                }
            } catch (IOException e) {
                // An I/O failure is logged and the loop moves on to the next speaker, leaving this
                // one uncounted.
                Logger.logException(e);
            }
        }
        // Example: 3 speakers with 2 verified gives 2 >= 3, which is false.
        return downloaded >= mLocalSpeakersWithDynamicUrl.size();
    }
}
