/*
 * Every call reads the whole file and every change rewrites it; create, update and delete hold the
 * object's lock across both steps, so concurrent changes don't drop each other. None of the
 * suspend functions actually suspend, so the file IO runs on the caller's thread.
 */
package io.nekohasekai.foxspirit.database

import io.nekohasekai.foxspirit.Application
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

/** The profiles, kept as a JSON array in filesDir/profiles.json. */
object ProfileManager {

    private val file get() = File(Application.application.filesDir, "profiles.json")

    @Synchronized
    private fun read(): MutableList<Profile> {
        // No file yet means no profiles; a malformed file throws instead.
        if (!file.exists()) return mutableListOf()
        val array = JSONArray(file.readText())
        return MutableList(array.length()) { index ->
            val item = array.getJSONObject(index)
            Profile(item.getLong("id"), item.getLong("userOrder"), item.getString("name"), TypedProfile().apply {
                path = item.getString("path")
                // Stored by enum name, so renaming a Type constant makes valueOf throw on files
                // written before.
                type = TypedProfile.Type.valueOf(item.getString("type"))
            })
        }
    }

    @Synchronized
    private fun write(profiles: List<Profile>) {
        val array = JSONArray()
        profiles.forEach {
            array.put(JSONObject().put("id", it.id).put("userOrder", it.userOrder).put("name", it.name)
                .put("path", it.typed.path).put("type", it.typed.type.name))
        }
        file.writeText(array.toString())
    }

    /**
     * sortedBy is stable, so profiles with equal userOrder keep their file order.
     */
    suspend fun list(): List<Profile> = read().sortedBy { it.userOrder }

    /**
     * Unknown ids, such as the -1 default of Settings.selectedProfile, give null.
     */
    suspend fun get(id: Long): Profile? = read().find { it.id == id }

    /** Gives the profile the next free id and stores it. */
    suspend fun create(profile: Profile): Profile = synchronized(this) {
        val profiles = read()
        // One past the highest id: ids 1 and 3 give 4, an empty file gives 1, and deleting the top
        // id lets it be handed out again.
        profile.id = (profiles.maxOfOrNull { it.id } ?: 0L) + 1
        write(profiles + profile)
        profile
    }

    /** Replaces the stored profile of the same id; an unknown id changes nothing. */
    suspend fun update(profile: Profile) = synchronized(this) {
        write(read().map { if (it.id == profile.id) profile else it })
    }

    suspend fun delete(profile: Profile) = synchronized(this) {
        write(read().filter { it.id != profile.id })
    }
}
