/*
 * Converts AnnouncementResponse values to and from JSON objects with the keys title, message, url
 * and hyperlink_text, using Moshi. fromJson reads the object in one pass, matches each key against
 * a prebuilt options table, holds the values in locals, and then checks that message was seen
 * before building the result. toJson writes all four keys in a fixed order. Both directions share
 * the two string adapters that are taken from the Moshi instance at construction.
 */
package media.idn.data.remote.model.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AnnouncementResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AnnouncementResponse>() {

    /**
     * The position of each name is the index that selectName returns, so the numbered branches in
     * fromJson depend on this order; hyperlink_text feeds textLink.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "message",
        "url",
        "hyperlink_text"
    )

    /**
     * This adapter is shared by title, url and textLink, and each of them may be null both in JSON
     * and in the model.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "message")

    override
    fun fromJson(reader: JsonReader): AnnouncementResponse {
        var title: String? = null
        var message: String? = null
        var url: String? = null
        var textLink: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> title = nullableStringAdapter.fromJson(reader)
                // An explicit JSON null for message fails here at once, which is a different error
                // from a key that is absent.
                1 -> message = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("message", "message", reader)

                2 -> url = nullableStringAdapter.fromJson(reader)
                3 -> textLink = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // This check catches a message key that never appeared. For example, {"title":"x"} ends up
        // here and throws, while title, url and textLink keep their null defaults.
        if (message == null) {
            throw Util.missingProperty("message", "message", reader)
        }

        return AnnouncementResponse(
            title = title,
            message = message,
            url = url,
            textLink = textLink
        )
    }

    override
    fun toJson(writer: JsonWriter, value_: AnnouncementResponse?) {
        when (value_) {
            // Nulls are refused; callers that need null output must wrap the adapter with
            // nullSafe().
            null ->
                throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values."
                )
            else -> {
                writer.beginObject()

                writer.name("title")
                nullableStringAdapter.toJson(writer, value_.title)
                writer.name("message")
                stringAdapter.toJson(writer, value_.message)
                writer.name("url")
                nullableStringAdapter.toJson(writer, value_.url)
                writer.name("hyperlink_text")
                nullableStringAdapter.toJson(writer, value_.textLink)
                writer.endObject()
            }
        }
    }

    override
    fun toString(): String =
        buildString(42) {
            append("GeneratedJsonAdapter(AnnouncementResponse)")
        }
}
