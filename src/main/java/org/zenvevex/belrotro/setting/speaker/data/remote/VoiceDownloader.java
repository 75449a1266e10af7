/*
 * Downloads one voice file from a URL to a destination path through a shared Retrofit client and
 * reports the outcome through DownloadListener. download() replaces any running call with a new
 * asynchronous one, writes the response body to disk and, when md5Check is set, verifies it
 * against an MD5 taken from the constructor or else from the response's "md5" header.
 * cancelDownload() sets a flag so the failure raised by the cancel is not passed on to the
 * listener.
 */
package org.zenvevex.belrotro.setting.speaker.data.remote;

import androidx.annotation.Nullable;

import java.io.File;
import java.util.Objects;

import org.belrotro.utils.FileHashUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Url;

import org.zenvevex.belrotro.logger.Logger;

import okhttp3.ResponseBody;

import tools.FileHelper;

import org.zenvevex.belrotro.data.remote.ServerConfig;

public class VoiceDownloader {

    /**
     * Built on the first getWebServices() call and then reused by every instance, so the base URL
     * is read from ServerConfig only once.
     */
    public static Retrofit retrofit;
    public String url;
    public String destination;
    public Call<ResponseBody> call;
    @Nullable
    public String md5;
    public DownloadListener listener;
    public boolean md5Check;
    /**
     * Set by cancelDownload() so onFailure stays silent for the cancelled call.
     */
    public boolean cancelled = false;


    public interface DownloadListener {
        void onFailure(Throwable throwable);

        void onFileCorrupt(String md5);

        void onFileDownloadComplete(File file);
    }

    public interface DownloadWebServices {
        @GET
        Call<ResponseBody> downloadFileWithDynamicUrlSync(@Url String fileUrl);
    }

    /**
     * @param url      file url
     * @param ds       destination for final downloaded file
     * @param listener callback
     */
    public VoiceDownloader(String url, String ds, boolean destMd5Check, @Nullable String md5, DownloadListener listener) {
        this.url = url;
        this.destination = ds;
        this.md5Check = destMd5Check;
        this.md5 = md5;

        this.listener = listener;
    }

    public static DownloadWebServices getWebServices() {
        if (retrofit == null) {
            String baseUrl = ServerConfig.getBaseUrl();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl + "iran-map-api/").build();
        }
        return retrofit.create(DownloadWebServices.class);
    }

    public void download() {

        // Cancels an earlier call on this instance that is still running, so only the latest
        // request keeps going.
        if (call != null && call.isExecuted() && !call.isCanceled())
            call.cancel();
        Logger.tag("SoundPackage").log(url);

        call = getWebServices().downloadFileWithDynamicUrlSync(url);


        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (cancelled == false && !call.isCanceled())
                    listener.onFailure(t);
                // Reset so a later download() on this instance reports failures again.
                cancelled = false;
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if (response.isSuccessful()) {
                    // An MD5 given to the constructor wins. The header is read only when none was
                    // given, and the value found stays in the field for later downloads.
                    if (md5 == null) {
                        md5 = response.headers().get("md5");
                    }

                    // With checking on and no hash from either source, nothing is written and the
                    // listener gets this fixed text instead of a hash.
                    if (md5Check && md5 == null) {
                        listener.onFileCorrupt("MD5 not found");

                    } else {
                        boolean writtenToDisk = FileHelper.writeToDisk(Objects.requireNonNull(response.body()), destination);
                        File f = new File(destination);

                        if (writtenToDisk) {
                            // check md5
                            if (md5Check && !FileHashUtil.checkMD5(md5, f)) {
                                // The mismatching file is removed so no corrupt copy is left at
                                // the destination.
                                FileHelper.delete(new File(destination));
                                listener.onFileCorrupt(md5);
                            } else {
                                listener.onFileDownloadComplete(f);
                            }

                        } else {
                            listener.onFailure(new Throwable("Couldn't write file to storage"));
                        }

                    }


                } else {
                    listener.onFailure(new Throwable("Request Failed, Response Code: " + response.code()));
                }
            }
        });

    }

    public void cancelDownload() {
        cancelled = true;
        call.cancel();

    }


}
