package unnamed

import kotlinx.coroutines.tasks.await

/**
 * Private constructor, so instances come only from create; both fields are never null but may be
 * empty strings.
 */
class InstallationId private constructor(
    val installationId: String,
    val authToken: String
) {
    companion object {
        suspend fun create(instance: ji7): InstallationId {
            // The token is requested before the id; either falls back to "" on failure.
            val authToken = try {
                instance.a(false).await().b()
            } catch (e: Exception) {
                ""
            }
            val installationId = try {
                instance.id.await()
            } catch (e: Exception) {
                ""
            }
            return InstallationId(installationId, authToken)
        }
    }
}
