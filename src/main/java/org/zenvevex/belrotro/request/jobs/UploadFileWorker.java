/*
 * Uploads the file whose path arrives in the "path" input as the multipart part "file" through
 * LoggerWebServices, and maps the response onto a WorkManager result. The local file is deleted on
 * success, on a 4xx reply, or once the attempts run out. A 5xx reply, any other non-success code
 * or an IOException asks WorkManager to retry.
 */
package org.zenvevex.belrotro.request.jobs;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.zenvevex.belrotro.data.remote.ServerConfig;
import org.zenvevex.belrotro.data.remote.ServiceFactory;
import org.zenvevex.belrotro.request.iWebService.LoggerWebServices;

import retrofit2.Response;

public class UploadFileWorker extends Worker {

    public String filePath;

    public UploadFileWorker(Context context,
                            WorkerParameters params) {
        super(context, params);
        // The input data must contain "path": new File(null) at the start of doWork throws
        // NullPointerException.
        filePath = params.getInputData().getString("path");
    }

    @Override
    public Result doWork() {

        File file = new File(filePath);

        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The part's file name is file.getName(), the last path segment, so "/a/b/log.txt" is sent
        // as "log.txt".
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

        LoggerWebServices uploadService = ServiceFactory.create(LoggerWebServices.class, ServerConfig.getBaseUrl());

        // getRunAttemptCount starts at 0, so runs 0, 1 and 2 send the request and the fourth run
        // (count 3) takes the else branch.
        if(getRunAttemptCount() < 3)
        {

            try {
                // execute() blocks, which suits doWork because WorkManager calls it off the main
                // thread.
                Response<ResponseBody> result = uploadService.upload(filePart).execute();
                if(result.isSuccessful())
                {
                    file.delete();

                    return Result.success();
                }

                else if(result.code() >= 500)
                {
                    return Result.retry();
                }
                else if(result.code() >= 400 && result.code() < 500)
                {
                    // Client errors will not succeed on retry, so the file is dropped
                    file.delete();

                    return Result.failure();
                }
                else
                    return Result.retry();
            } catch (IOException e) {

                // A network failure falls through to the retry below and keeps the file for the
                // next run.
                e.printStackTrace();
            }

            return Result.retry();
        }
        else
        {
            file.delete();

            return Result.failure();
        }

    }
}
