/*
 * Serializes ContentTypeResponse to and from JSON objects with the keys title, slug, uuid and
 * content_type, all of which must be non-null strings. fromJson reads the object once, uses an
 * index table to route each known key into a local, and discards any other key with its value.
 * After the object ends, every field must have been seen, or parsing fails with the first missing
 * one. toJson writes the four keys back in the same order through the single shared string
 * adapter.
 */
package media.idn.data.remote.model.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ContentTypeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ContentTypeResponse>(
) {
    /**
     * The branches in fromJson use the indices 0 to 3 in this order; content_type is the JSON form
     * of the contentType property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "title", "slug", "uuid", "content_type"
    )

    /**
     * One non-null string adapter serves all four fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title"
    )

    override
    fun fromJson(reader: JsonReader): ContentTypeResponse {
        var title: String? = null
        var slug: String? = null
        var uuid: String? = null
        var contentType: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and the value keeps the reader in step when it meets
                    // unexpected keys.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)

                1 -> slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug", reader)

                2 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)

                // A JSON null here raises an error that names both contentType and content_type,
                // which helps to trace a mismatch between the model and the JSON.
                3 -> contentType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentType", "content_type", reader)

            }
        }
        reader.endObject()

        // These checks tell an absent key apart from a null value, since the null case has already
        // thrown inside the loop. For example, {"title":"a","slug":"b","uuid":"c"} fails on
        // contentType.
        if (title == null) {
            throw Util.missingProperty("title", "title", reader)
        }
        if (slug == null) {
            throw Util.missingProperty("slug", "slug", reader)
        }
        if (uuid == null) {
            throw Util.missingProperty("uuid", "uuid", reader)
        }
        if (contentType == null) {
            throw Util.missingProperty("contentType", "content_type", reader)
        }

        return ContentTypeResponse(
                title = title,
                slug = slug,
                uuid = uuid,
                contentType = contentType
        )
    }

    override
    fun toJson(writer: JsonWriter, value_: ContentTypeResponse?) {
        when (value_) {
            // A null value is refused; nullSafe() is needed to write nulls.
            null ->
                throw NullPointerException(
                        "value_ was null! Wrap in .nullSafe() to write nullable values."
                )
            else -> {
                writer.beginObject()

                writer.name("title")
                stringAdapter.toJson(writer, value_.title)

                writer.name("slug")
                stringAdapter.toJson(writer, value_.slug)

                writer.name("uuid")
                stringAdapter.toJson(writer, value_.uuid)

                // The Kotlin name maps back to the snake_case key here, so the output has the same
                // shape as the input that fromJson accepts.
                writer.name("content_type")
                stringAdapter.toJson(writer, value_.contentType)

                writer.endObject()
            }
        }
    }

    override
    fun toString(): String {
        // The capacity of 41 is the exact length of the appended text.
        return buildString(41) {
            append("GeneratedJsonAdapter(ContentTypeResponse)")
        }
    }
}
