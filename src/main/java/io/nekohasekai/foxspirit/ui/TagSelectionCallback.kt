/*
 * Ensures the saved tag names an entry in a fetched list, falling back to the first entry: it
 * saves that entry's tag, prepends the entry to the default profile's outbounds and then runs
 * then. Both the match and the saved value use JsonElement.toString(), which keeps a string tag's
 * JSON quotes, so selectedTag must be in that same quoted form.
 */
package io.nekohasekai.foxspirit.ui

import androidx.lifecycle.lifecycleScope
import io.nekohasekai.foxspirit.ui.profile.DefaultProfile
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

class TagSelectionCallback(
    private val tfc: TheFileController,
    private val activity: MainActivity,
    private val selectedTag: String,
    private val defaultProfile: DefaultProfile,
    private val then: () -> Unit
) : (List<JsonObject>) -> Unit {

    /**
     * Acts only when no entry matches selectedTag; a match leaves the config unchanged. Either
     * way, then runs once the config is final.
     */
    override fun invoke(data: List<JsonObject>) {
        val selected = data.find { it["tag"].toString() == selectedTag }
        if (selected == null) {
            // When nothing matches, data must be non-empty, or data[0] throws.
            tfc.saveToThePath("selectedTag", data[0]["tag"].toString())

            activity.lifecycleScope.launch {
                val result = defaultProfile.readConfig()
                val jsonElement = parseAndOperateJson(result)

                // Put the first entry in front of the config's outbounds
                val updatedJsonObject = if (jsonElement is JsonObject) {
                    val outbounds = jsonElement["outbounds"] as JsonArray
                    val updatedOutbounds = JsonArray(listOf(data[0]) + outbounds)
                    jsonElement.toMutableMap().apply {
                        put("outbounds", updatedOutbounds)
                    }.let { JsonObject(it) }
                } else {
                    // A config that is not a JSON object is replaced by an empty object.
                    JsonObject(mutableMapOf())
                }

                val newValue = Json.encodeToString(JsonObject.serializer(), updatedJsonObject)
                defaultProfile.changeConfig(newValue)
                // then runs only after changeConfig returns, inside the lifecycle coroutine.
                then()
            }
        } else {
            then()
        }
    }
}
