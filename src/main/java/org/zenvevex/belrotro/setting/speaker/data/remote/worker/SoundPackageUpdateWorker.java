/*
 * Updates voice packages in the background: each installed and pending speaker package is
 * downloaded, checked against the md5 value sent with the download, then installed and recorded if
 * it matches. The speaker manager is refreshed once if any package installed, and doWork reports
 * success only when every package did.
 */
package org.zenvevex.belrotro.setting.speaker.data.remote.worker;

import android.content.Context;

import java.util.Objects;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.zenvevex.belrotro.core.BaseApplication;

import unnamed.ApiClient;
import unnamed.BaseWorker;
import unnamed.ErrorLogger;
import unnamed.FileDownloader;
import unnamed.FileHelper;
import unnamed.Md5FileVerifier;
import unnamed.SpeakerInstaller;
import unnamed.SpeakerPackage;
import unnamed.SpeakerRepository;
import unnamed.vfh;
import unnamed.yfh;

public class SoundPackageUpdateWorker extends BaseWorker {
    public SoundPackageUpdateWorker(String workerName) {
        super(workerName);
    }

    @Override
    public boolean doWork(Context context) {
        List<SpeakerPackage> speakerPackages = SpeakerRepository.getInstalledPackages(context);
        // A package found in both lists is processed and counted twice.
        speakerPackages.addAll(SpeakerRepository.getPendingPackages(context));
        // With nothing to update, the run counts as a success.
        if (speakerPackages.isEmpty()) return true;

        int success = 0;
        for (SpeakerPackage speakerPackage : speakerPackages) {
            try {
                vfh<yfh> response = ApiClient.getInstance().download(speakerPackage.getUrl()).h();
                String md5 = response.e().a("md5");
                String path = context.getFilesDir() + "/" + speakerPackage.getName() + ".zip";
                yfh body = response.a();
                // A missing body skips the package without counting it, so the run then returns
                // false.
                if (body == null) continue;
                if (FileDownloader.saveToFile(body, path)) {
                    // A failed checksum deletes the saved archive and leaves the package
                    // uncounted.
                    if (!Md5FileVerifier.verify(md5, new File(path)))
                        FileHelper.delete(new File(path));
                    else {
                        SpeakerInstaller.install(context, speakerPackage.getName());
                        SpeakerRepository.markInstalled(context, speakerPackage.getName(), speakerPackage.getVersion());
                        success++;
                    }
                }
            } catch (IOException e) {
                // An I/O error on one package is logged, and the loop moves on to the next
                // package.
                ErrorLogger.log(e);
            }
        }
        if (success > 0)
            BaseApplication.getInstance().getAppComponent().getSpeakerManager().refresh();
        // For example, 3 packages with 2 installed gives 2 >= 3, which returns false.
        return success >= speakerPackages.size();
    }
}
