/*
 * Converts between JSON objects and AccountCache values for Moshi, using thirteen keys that share
 * their property names. Each property is read or written through one of six delegate adapters
 * taken from the Moshi instance at construction, one per distinct property type. fromJson collects
 * values into locals and records in a bitmask which of five tracked properties appeared. After the
 * object closes it calls the plain constructor, or, when any tracked key was absent, a
 * reflectively found default-argument constructor cached in constructorRef. toJson needs a
 * non-null value and emits every key in a fixed order.
 */
package media.idn.data.cache.model.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AccountCacheJsonAdapter(moshi: Moshi) : JsonAdapter<AccountCache>() {
    /**
     * Key order fixes the indices selectName returns, so reordering means renumbering the when
     * branches; the mask bits instead follow constructor parameter positions (uuid is parameter 6,
     * hence 0x40).
     */
    private val options: JsonReader.Options = JsonReader.Options.of("username", "token",
        "refreshToken", "name", "avatar", "permissions", "uuid", "status", "email", "phoneNumber",
        "age", "isPointHidden", "shortID")

    /**
     * One adapter per type serves every property of that type; the trailing name only labels the
     * lookup, so this one also reads token, refreshToken and name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "username")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "avatar")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        String::class.java), emptySet(), "permissions")

    private val nullableStatusAdapter: JsonAdapter<AccountCache.Status?> =
        moshi.adapter(AccountCache.Status::class.java, emptySet(), "status")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "age")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "isPointHidden")

    /**
     * Set by the first decode that needs the default-argument constructor and reused afterwards;
     * concurrent first calls may each do the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AccountCache>? = null

    /**
     * 34 is the exact length of GeneratedJsonAdapter(AccountCache).
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("AccountCache").append(')')
    }

    override fun fromJson(reader: JsonReader): AccountCache {
        var username: String? = null
        var token: String? = null
        var refreshToken: String? = null
        var name: String? = null
        var avatar: String? = null
        var permissions: List<String>? = null
        var uuid: String? = null
        var status: AccountCache.Status? = null
        var email: String? = null
        var phoneNumber: String? = null
        var age: Int? = null
        var isPointHidden: Boolean? = null
        var shortID: String? = null
        // All bits start set; each tracked key clears its own bit when present, and a bit still
        // set tells the default-argument constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName gave -1 for an unknown key, so the name and its whole value,
                    // nested content included, are discarded.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null for a required key fails here at once; a key that never appears
                // fails only after endObject through missingProperty. A repeated key overwrites
                // the earlier value.
                0 -> username = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("username", "username", reader)
                1 -> token = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("token", "token", reader)
                2 -> refreshToken = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("refreshToken", "refreshToken", reader)
                3 -> name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                // avatar and shortID clear no mask bit, so when absent they reach the constructor
                // as null rather than as a default.
                4 -> avatar = nullableStringAdapter.fromJson(reader)
                5 -> permissions = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("permissions", "permissions", reader)
                6 -> {
                    uuid = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, so an explicit null is
                    // kept instead of falling back to the default.
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    status = nullableStatusAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    phoneNumber = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    age = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> isPointHidden = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isPointHidden", "isPointHidden", reader)
                12 -> shortID = nullableStringAdapter.fromJson(reader)

            }
        }
        reader.endObject()
        // -1985 is -1 minus 0x7C0 (1984), that is, bits 0x40 through 0x400 cleared, so this holds
        // only when uuid, status, email, phoneNumber and age all appeared and no reflection is
        // needed.
        if (mask0 == -1985) {
            return AccountCache(
                username ?: throw Util.missingProperty("username", "username", reader),
                token ?: throw Util.missingProperty("token", "token", reader),
                refreshToken ?: throw Util.missingProperty("refreshToken", "refreshToken", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                avatar,
                permissions ?: throw Util.missingProperty("permissions", "permissions", reader),
                uuid,
                status,
                email,
                phoneNumber,
                age,
                isPointHidden ?: throw Util.missingProperty("isPointHidden", "isPointHidden", reader),
                shortID
            )
        } else {
            // The synthetic constructor takes the 13 properties, then the mask and a marker, so
            // the parameter types must match exactly, with boxed Integer for age and primitive
            // boolean for isPointHidden.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<AccountCache> = this.constructorRef ?:
                AccountCache::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, List::class.java,
                String::class.java, AccountCache.Status::class.java, String::class.java,
                String::class.java, Int::class.javaObjectType, Boolean::class.javaPrimitiveType,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Example: JSON lacking only age leaves bit 0x400 set, so mask0 is -1985 + 1024 = -961
            // and the constructor substitutes age's default; the trailing null fills the marker
            // slot.
            return localConstructor.newInstance(
                username ?: throw Util.missingProperty("username", "username", reader),
                token ?: throw Util.missingProperty("token", "token", reader),
                refreshToken ?: throw Util.missingProperty("refreshToken", "refreshToken", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                avatar,
                permissions ?: throw Util.missingProperty("permissions", "permissions", reader),
                uuid,
                status,
                email,
                phoneNumber,
                age,
                isPointHidden ?: throw Util.missingProperty("isPointHidden", "isPointHidden", reader),
                shortID,
                mask0,
                null
            )
        }
    }

    /**
     * Every key is written; a null goes out as JSON null, which the writer drops together with its
     * name unless it is set to serialize nulls.
     */
    override fun toJson(writer: JsonWriter, value_: AccountCache?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("username")
        stringAdapter.toJson(writer, value_.username)
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.name("refreshToken")
        stringAdapter.toJson(writer, value_.refreshToken)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("avatar")
        nullableStringAdapter.toJson(writer, value_.avatar)
        writer.name("permissions")
        listOfStringAdapter.toJson(writer, value_.permissions)
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, value_.uuid)
        writer.name("status")
        nullableStatusAdapter.toJson(writer, value_.status)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("phoneNumber")
        nullableStringAdapter.toJson(writer, value_.phoneNumber)
        writer.name("age")
        nullableIntAdapter.toJson(writer, value_.age)
        writer.name("isPointHidden")
        booleanAdapter.toJson(writer, value_.isPointHidden)
        writer.name("shortID")
        nullableStringAdapter.toJson(writer, value_.shortID)
        writer.endObject()
    }
}
