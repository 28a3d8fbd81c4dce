/*
 * Takes JSON array text, puts its first entry at the front of the default profile's outbounds,
 * then hands every entry to a callback. Parsing runs at once on the calling thread; the profile
 * read, rewrite and callback run in a coroutine on the activity's lifecycleScope, which is
 * cancelled if the activity is destroyed first.
 */
package io.nekohasekai.foxspirit.ui

import androidx.lifecycle.lifecycleScope
import io.nekohasekai.foxspirit.ui.profile.DefaultProfile
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

class DummyDataCallback(
    private val activity: MainActivity,
    private val defaultProfile: DefaultProfile,
    private val callback: (List<JsonObject>) -> Unit
) : (String?) -> Unit {

    override fun invoke(result: String?) {
        // result must be non-null and parse to a JsonArray with at least one entry, or the cast or
        // index throws before any coroutine starts.
        val jsonElement = parseAndOperateJson(result!!)
        val jsonArray = jsonElement as JsonArray
        val dt = jsonArray[0]

        activity.lifecycleScope.launch {
            val config = defaultProfile.readConfig()
            val jsonElement = parseAndOperateJson(config)

            // Put the first entry in front of the config's outbounds
            val updatedJsonObject = if (jsonElement is JsonObject) {
                val outbounds = jsonElement["outbounds"] as JsonArray
                val updatedOutbounds = JsonArray(listOf(dt) + outbounds)
                jsonElement.toMutableMap().apply {
                    put("outbounds", updatedOutbounds)
                }.let { JsonObject(it) }
            } else {
                // A config that is not a JSON object is replaced by an empty object.
                JsonObject(mutableMapOf())
            }

            val newValue = Json.encodeToString(JsonObject.serializer(), updatedJsonObject)
            defaultProfile.changeConfig(newValue)

            val mutableJsonArray = mutableListOf<JsonObject>()
            jsonArray.forEach { element ->
                mutableJsonArray.add(element as JsonObject)
            }

            // The callback gets entries in array order, only after changeConfig has returned.
            callback.invoke(mutableJsonArray)
        }
    }
}
