/*
 * Suspending contract for storing, reading and deleting string values by key.
 */
package link.idn.lifestream.storage

interface SecureStorage {
    suspend fun putString(key: String, value: String)
    suspend fun getString(key: String): String?
    suspend fun remove(key: String)
    suspend fun clear()
}
