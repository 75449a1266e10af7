package unnamed

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class DownloadTask(
    val url: String,
    val directory: String,
    val fileName: String,
    val resumable: Boolean,
    private val downloader: DownloadService,
) {

    /**
     * @param headers Request headers; a Range header is added to resume the download from the temp file's size
     * @return Total file size
     */
    suspend fun download(
        headers: MutableMap<String, String>,
        onStart: suspend (Long) -> Unit,
        onProgress: suspend (current: Long, total: Long, speed: Float) -> Unit,
    ): Long? {
        // The temp file sits next to the target and is renamed onto it only after the whole body
        // has been written.
        val file = File(directory, fileName)
        val tempFile = FileHelper.getTempFile(file)
        // When resuming is on, the resume offset is whatever the temp file already holds; otherwise,
        // or with no temp file, it is 0 and no Range header is sent.
        var startOffsetSize =
            with(tempFile) {
                if (resumable && exists()) length() else 0L
            }
        if (startOffsetSize != 0L) headers["Range"] = "bytes=$startOffsetSize-"

        var requestResult = downloader.request(url, headers)
        if (requestResult.b() == 416 || hasUrlChanged(
                requestResult.h().W().k().toString(),
            )
        ) {
            // Range not satisfiable or redirected: delete the partial file and download it from the beginning
            requestResult.a()?.close()
            tempFile.delete()

            // Drop the Range header and reset the offset so the retry asks for the whole body and
            // counts from zero.
            headers.remove("Range")
            startOffsetSize = 0
            requestResult = downloader.request(url, headers)
        }

        val response = requestResult.a()
        val responseCode = requestResult.b()
        if (responseCode !in 200..299 || response == null) {
            throw IOException(
                "Something went wrong, response code: ${requestResult.b()}, responseBody null: ${response == null}",
            )
        }
        if (responseCode != 206) startOffsetSize = 0
        val fileSize = response.f()
        // With an offset of 1000 and 4000 bytes left, the total is 5000; it is 0 when the length
        // is unknown or resuming is off.
        val totalSize = if (fileSize < 0 || !resumable) 0L else startOffsetSize + fileSize

        var loaded = startOffsetSize

        // When resuming, the temp file is opened for appending so bytes from an earlier attempt stay
        // ahead of the new ones.
        response.b().use { byteStream ->
            val out = FileOutputStream(
                tempFile,
                startOffsetSize > 0,
            )

            out.use {
                onStart(totalSize)

                val bufferSize = 8192
                val chunk = ByteArray(bufferSize)
                val progressStep: Long = 1500 // Call onProgress only after this period

                var readBytes = byteStream.read(chunk)
                var downloadedBytes: Long = 0
                var lastProgressTime = System.currentTimeMillis()
                onProgress(0, 0, 0f)
                while (readBytes >= 0) {
                    out.write(chunk, 0, readBytes)
                    loaded += readBytes
                    downloadedBytes += readBytes
                    readBytes = byteStream.read(chunk)

                    val elapsedTime = System.currentTimeMillis() - lastProgressTime
                    if (elapsedTime >= progressStep) {
                        lastProgressTime = System.currentTimeMillis()
                        // Speed is bytes per millisecond over the window, e.g. 3,000,000 bytes in
                        // 1500 ms gives 2000.
                        val downloadSpeed =
                            (downloadedBytes.toFloat() / elapsedTime).toFloat()
                        downloadedBytes = 0

                        // Never report more than the total size
                        if (loaded > totalSize) loaded = totalSize

                        // A total of 0 means the size is unknown, so no intermediate progress is
                        // reported.
                        if (totalSize > 0) {
                            onProgress(loaded, totalSize, downloadSpeed)
                        }
                    }
                }

                onProgress(totalSize, totalSize, 0f)
            }
        }

        // If the rename fails, the temp file is kept and nothing is returned as a size.
        return when (tempFile.renameTo(file)) {
            true -> totalSize
            false -> return Failures.fail("Temp file rename failed")
        }
    }

    private fun hasUrlChanged(newUrl: String) = newUrl != url

    companion object {
    }
}
