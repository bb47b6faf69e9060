/*
 * Turns each value into a JSON string and back, with enums stored by name, so a read calls valueOf
 * and each write/read pair must stay symmetric. Nullable values map null to null both ways.
 */
package com.bridavio.db.converters

import com.bridavio.db.model.AiModel
import com.bridavio.db.model.HuggingSettings
import com.bridavio.db.model.Message
import com.bridavio.db.model.MessageType
import com.bridavio.db.model.WebSearchInfo
import org.json.JSONArray
import org.json.JSONObject

/**
 * The JSON forms of the column values that are not plain text or numbers: a conversation's last
 * message, a message's images and web-search sources, and the user's hugging settings.
 */
class MessageConverter {

    fun fromMessage(message: Message?): String? = message?.let {
        // JSONObject.put with a null value removes the key, so a message without threadId is
        // written with no threadId key, and toMessage's isNull treats that missing key as null.
        JSONObject()
            .put("content", it.content)
            .put("type", it.type.name)
            .put("threadId", it.threadId)
            .put("date", it.date)
            .put("llmModel", it.llmModel.name)
            .put("msgId", it.msgId)
            .toString()
    }

    fun toMessage(value: String?): Message? = value?.let {
        val json = JSONObject(it)
        Message(
            content = json.getString("content"),
            type = MessageType.valueOf(json.getString("type")),
            threadId = if (json.isNull("threadId")) null else json.getString("threadId"),
            date = json.getLong("date"),
            llmModel = AiModel.valueOf(json.getString("llmModel")),
            msgId = json.getLong("msgId")
        )
    }

    fun fromImages(images: List<String>): String = JSONArray(images).toString()

    fun toImages(value: String): List<String> {
        val array = JSONArray(value)
        // Reads each element as a string; "[]" gives an empty list, the same string fromImages
        // writes for one.
        return List(array.length()) { array.getString(it) }
    }

    fun fromSources(sources: List<WebSearchInfo>?): String? = sources?.let { list ->
        JSONArray(list.map { JSONObject().put("title", it.title).put("url", it.url) }).toString()
    }

    fun toSources(value: String?): List<WebSearchInfo>? = value?.let {
        val array = JSONArray(it)
        List(array.length()) { i ->
            val item = array.getJSONObject(i)
            // Both fields are required: getString throws JSONException when a source lacks title
            // or url.
            WebSearchInfo(item.getString("title"), item.getString("url"))
        }
    }

    fun fromHuggingSettings(settings: HuggingSettings): String =
        JSONObject().put("remainingEnabledCount", settings.remainingEnabledCount).toString()

    fun toHuggingSettings(value: String): HuggingSettings =
        HuggingSettings(JSONObject(value).optInt("remainingEnabledCount", HuggingSettings().remainingEnabledCount))
}
