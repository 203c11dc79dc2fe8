/*
 * Converts one final result entry, keyed final_result_id, description, image, additional and
 * combination, to and from FinalResultResponse. The three strings are required, while additional
 * and combination may be null or absent. Absence is tracked in a bitmask so that the class's own
 * default values apply. When both optional keys are present, the primary constructor is called
 * directly; otherwise the Kotlin default-argument constructor is found by reflection once, cached,
 * and called with the mask. toJson always writes all five keys.
 */
package media.idn.data.remote.model.quiz

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class QuizResponse_BodyResponse_DataResponse_FinalResultResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<QuizResponse.BodyResponse.DataResponse.FinalResultResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "final_result_id",
        "description",
        "image",
        "additional",
        "combination",
    )

    /**
     * Shared by id, description and image; "id" is the property that the JSON key final_result_id
     * maps to.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id",
    )

    /**
     * No null check follows reads through this adapter, so a JSON null is kept as a null
     * additional.
     */
    private val nullableAdditionalResponseAdapter: JsonAdapter<QuizResponse.BodyResponse.DataResponse.FinalResultResponse.AdditionalResponse?> =
        moshi.adapter(
            QuizResponse.BodyResponse.DataResponse.FinalResultResponse.AdditionalResponse::class.java,
            emptySet(), "additional",
        )

    private val nullableCombinationResponseAdapter: JsonAdapter<QuizResponse.BodyResponse.DataResponse.FinalResultResponse.CombinationResponse?> =
        moshi.adapter(
            QuizResponse.BodyResponse.DataResponse.FinalResultResponse.CombinationResponse::class.java,
            emptySet(), "combination",
        )

    @Volatile
    private var constructorRef:
        Constructor<QuizResponse.BodyResponse.DataResponse.FinalResultResponse>? = null

    override fun toString(): String {
        return buildString(80) {
            append("GeneratedJsonAdapter(QuizResponse.BodyResponse.DataResponse.FinalResultResponse)")
        }
    }

    override fun fromJson(reader: JsonReader): QuizResponse.BodyResponse.DataResponse.FinalResultResponse {
        reader.beginObject()
        var id: String? = null
        var description: String? = null
        var image: String? = null
        var additional: QuizResponse.BodyResponse.DataResponse.FinalResultResponse.AdditionalResponse? =
            null
        var combination: QuizResponse.BodyResponse.DataResponse.FinalResultResponse.CombinationResponse? =
            null
        // Bits of the default-arguments mask are cleared for each optional property that was read.
        var mask0 = -1
        // mask0 starts as -1 with every bit set. Bit 3 (value 8) stands for additional and bit 4
        // (value 0x10) for combination, matching their positions as the fourth and fifth
        // constructor parameters.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull(
                            "id", "final_result_id", reader,
                        )
                    }
                }
                1 -> {
                    description = stringAdapter.fromJson(reader)
                    if (description == null) {
                        throw Util.unexpectedNull(
                            "description", "description", reader,
                        )
                    }
                }
                2 -> {
                    image = stringAdapter.fromJson(reader)
                    if (image == null) {
                        throw Util.unexpectedNull(
                            "image", "image", reader,
                        )
                    }
                }
                3 -> {
                    additional = nullableAdditionalResponseAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, so an explicit null
                    // replaces the default instead of falling back to it.
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    combination = nullableCombinationResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
            }
        }
        reader.endObject()
        // Both optional properties were present, so the primary constructor can be used.
        if (mask0 == -25) {
            // -1 with bits 8 and 16 cleared is -1 - 8 - 16 = -25, so this path runs only when both
            // keys were seen. If only additional was seen, mask0 is -9, and the reflective path
            // lets combination take its default.
            return QuizResponse.BodyResponse.DataResponse.FinalResultResponse(
                id = id ?: throw Util.missingProperty("id", "final_result_id", reader),
                description = description ?: throw Util.missingProperty(
                    "description", "description",
                    reader,
                ),
                image = image ?: throw Util.missingProperty("image", "image", reader),
                additional = additional,
                combination = combination,
            )
        } else {
            // Reads the volatile field once into a local, so the null check and the later call see
            // the same reference.
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // The parameters are the five properties in declaration order, followed by the Int
                // mask and the marker type. If the class's constructor signature changes, this
                // lookup throws NoSuchMethodException at runtime.
                localConstructor =
                    QuizResponse.BodyResponse.DataResponse.FinalResultResponse::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        QuizResponse.BodyResponse.DataResponse.FinalResultResponse.AdditionalResponse::class.java,
                        QuizResponse.BodyResponse.DataResponse.FinalResultResponse.CombinationResponse::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    )
                constructorRef = localConstructor
            }
            // A set bit in mask0 makes the constructor ignore the passed value, null here, and use
            // that parameter's default; the final null fills the marker parameter. The required
            // strings are still checked before the call.
            var result = localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "final_result_id", reader),
                description ?: throw Util.missingProperty("description", "description", reader),
                image ?: throw Util.missingProperty("image", "image", reader),
                additional,
                combination,
                mask0,
                null,
            )
            return result
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: QuizResponse.BodyResponse.DataResponse.FinalResultResponse?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All five keys are written in this order, and the two optional values are passed to their
        // adapters even when null.
        writer.beginObject()
        writer.name("final_result_id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("additional")
        nullableAdditionalResponseAdapter.toJson(writer, value_.additional)
        writer.name("combination")
        nullableCombinationResponseAdapter.toJson(writer, value_.combination)
        writer.endObject()
    }
}
