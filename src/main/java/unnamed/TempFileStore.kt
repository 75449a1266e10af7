package unnamed

import android.content.Context
import android.net.Uri
import java.io.File

/**
 * Makes the empty files a capture is written to, in a folder named by the caller: temporary ones under
 * the cache, persistent ones under the app's files. Returns the file's uri.
 */
class TempFileStore(private val context: Context) {
    fun createTempFile(folder: String): String = create(context.cacheDir, folder)

    fun createPersistentFile(folder: String): String = create(context.filesDir, folder)

    private fun create(root: File, folder: String): String {
        val dir = File(root, folder).apply { mkdirs() }
        return Uri.fromFile(File.createTempFile("capture_", null, dir)).toString()
    }
}
