/*
 * Converts HomeQuizResponse.Publisher to and from a JSON object using Moshi's streaming reader and
 * writer. fromJson collects each known key into a nullable local, skips unknown keys, and builds
 * the Publisher only once the object is closed. name, slug and uuid are required: an explicit null
 * fails at once, and a missing key fails at construction. toJson writes the ten keys in a fixed
 * order, and the order of keys in the input does not matter.
 */
package media.idn.data.remote.model.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HomeQuizResponse_PublisherJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HomeQuizResponse.Publisher>() {

    /**
     * The position of each name is the index that selectName returns, so 0 is description and 9 is
     * text_color; reordering this list without renumbering the when branches would put values into
     * the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "description",
        "name",
        "slug",
        "uuid",
        "alternate_image",
        "background_color",
        "image_dark_url",
        "image_url",
        "publisher_type",
        "text_color"
    )

    /**
     * Reads the seven optional fields, where a JSON null becomes a Kotlin null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "description"
    )

    /**
     * Shared by the three required fields; a null it returns is turned into an error by the
     * caller.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "name"
    )

    override fun toString(): String {
        // The capacity of 48 matches the literal's length: 21 for the prefix, 17 for
        // HomeQuizResponse., 9 for Publisher and 1 for the closing parenthesis.
        return buildString(48) { append("GeneratedJsonAdapter(HomeQuizResponse.Publisher)") }
    }

    override fun fromJson(reader: JsonReader): HomeQuizResponse.Publisher {
        // Each local starts as null, so after the loop a null required field means its key never
        // appeared.
        var description: kotlin.String? = null
        var name: kotlin.String? = null
        var slug: kotlin.String? = null
        var uuid: kotlin.String? = null
        var alternateImage: kotlin.String? = null
        var backgroundColor: kotlin.String? = null
        var imageDarkUrl: kotlin.String? = null
        var imageUrl: kotlin.String? = null
        var publisherType: kotlin.String? = null
        var textColor: kotlin.String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index of a matching name or -1; if a key repeats, the later
            // value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> description = nullableStringAdapter.fromJson(reader)
                // An explicit JSON null for a required field fails here with the field's name and
                // the reader's path.
                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> slug = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("slug", "slug", reader)
                3 -> uuid = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                4 -> alternateImage = nullableStringAdapter.fromJson(reader)
                5 -> backgroundColor = nullableStringAdapter.fromJson(reader)
                6 -> imageDarkUrl = nullableStringAdapter.fromJson(reader)
                7 -> imageUrl = nullableStringAdapter.fromJson(reader)
                8 -> publisherType = nullableStringAdapter.fromJson(reader)
                9 -> textColor = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Both the unknown name and its whole value, including any nested object or
                    // array, are consumed so the reader stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Required fields still null here were absent, so missingProperty is thrown; optional
        // fields simply stay null.
        return HomeQuizResponse.Publisher(
            description = description,
            name = name ?: throw Util.missingProperty("name", "name", reader),
            slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            alternateImage = alternateImage,
            backgroundColor = backgroundColor,
            imageDarkUrl = imageDarkUrl,
            imageUrl = imageUrl,
            publisherType = publisherType,
            textColor = textColor
        )
    }

    override fun toJson(writer: JsonWriter, value_: HomeQuizResponse.Publisher?) {
        // A null Publisher is rejected here; callers that need to write null must use the
        // nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // All ten keys are written every time, with optional values passed to the nullable adapter
        // even when they are null.
        writer.beginObject()
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("slug")
        stringAdapter.toJson(writer, value_.slug)
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("alternate_image")
        nullableStringAdapter.toJson(writer, value_.alternateImage)
        writer.name("background_color")
        nullableStringAdapter.toJson(writer, value_.backgroundColor)
        writer.name("image_dark_url")
        nullableStringAdapter.toJson(writer, value_.imageDarkUrl)
        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("publisher_type")
        nullableStringAdapter.toJson(writer, value_.publisherType)
        writer.name("text_color")
        nullableStringAdapter.toJson(writer, value_.textColor)
        writer.endObject()
    }
}
