/*
 * Converts between a JSON object with the keys name, image_url, uuid and is_follow and a
 * QuizResponse.AuthorResponse, in both directions. fromJson matches each key against the options
 * table and reads its value into a local, using the shared String adapter or the Boolean adapter.
 * The object is built only after the whole JSON object has been consumed. toJson writes the four
 * keys back in a fixed order, and all four properties are required and non-null.
 */
package media.idn.data.remote.model.quiz

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class QuizResponse_AuthorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<QuizResponse.AuthorResponse>() {

    /**
     * selectName returns an index into this table, so the when branches in fromJson depend on this
     * order; reordering the keys without renumbering the branches would put values into the wrong
     * property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "image_url",
        "uuid",
        "is_follow"
    )

    /**
     * One String adapter serves name, image_url and uuid alike.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name",
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "isFollow",
    )

    override fun toString(): String {
        // The capacity of 49 is exactly the length of the label, so the builder never grows.
        return buildString(49) {
            append("GeneratedJsonAdapter(QuizResponse.AuthorResponse)")
        }
    }

    override fun fromJson(reader: JsonReader): QuizResponse.AuthorResponse {
        reader.beginObject()
        var name: String? = null
        var imageUrl: String? = null
        var uuid: String? = null
        var isFollow: Boolean? = null
        // Keys may arrive in any order, and a repeated key overwrites the earlier value. A JSON
        // null for any key fails at once, while a key that never appears fails only after the
        // object ends.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName alone leaves the value unread; skipValue consumes it, including any
                    // nested object or array.
                    reader.skipValue()
                }
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull(
                            "name", "name", reader,
                        )
                    }
                }
                1 -> {
                    imageUrl = stringAdapter.fromJson(reader)
                    if (imageUrl == null) {
                        throw Util.unexpectedNull(
                            "imageUrl", "image_url", reader,
                        )
                    }
                }
                2 -> {
                    uuid = stringAdapter.fromJson(reader)
                    if (uuid == null) {
                        throw Util.unexpectedNull(
                            "uuid", "uuid", reader,
                        )
                    }
                }
                3 -> {
                    isFollow = booleanAdapter.fromJson(reader)
                    if (isFollow == null) {
                        throw Util.unexpectedNull(
                            "isFollow", "is_follow", reader,
                        )
                    }
                }
            }
        }
        reader.endObject()
        // Each elvis throws missingProperty naming both the property and its JSON key; for
        // example, an object lacking is_follow fails with isFollow and is_follow.
        var result = QuizResponse.AuthorResponse(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "image_url", reader),
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            isFollow = isFollow ?: throw Util.missingProperty("isFollow", "is_follow", reader),
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value_: QuizResponse.AuthorResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("is_follow")
        booleanAdapter.toJson(writer, value_.isFollow)
        writer.endObject()
    }
}
