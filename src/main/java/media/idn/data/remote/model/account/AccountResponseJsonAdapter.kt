/*
 * Converts an account object between JSON and AccountResponse in both directions, using Moshi's
 * streaming reader and writer. The constructor asks the supplied Moshi instance for one adapter
 * per value type and keeps each in a field that fromJson and toJson share. As a result, a single
 * string adapter serves every text property, and one list adapter serves both permissions and
 * user_role. fromJson matches each key against a fixed name table, fills local variables, and
 * builds the result only after the closing brace. toJson writes the same keys in the same order.
 * Nested values such as city, province, country and referral_program go to the adapters Moshi
 * supplies for their types.
 */
package media.idn.data.remote.model.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * @see AccountResponse
 */
class AccountResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AccountResponse>() {

    /**
     * The position of each key is the index selectName returns and the branch fromJson takes:
     * "username" is 0 and "referral_program" is 35. Inserting or reordering a name here shifts
     * every later index, and values land in the wrong properties unless the when block is
     * renumbered to match. Matching is exact, so "birthDateLegacy" matches only that camel-case
     * spelling.
     */
    private val options = JsonReader.Options.of(
        "username",
        "username_acc",
        "name",
        "avatar",
        "bio_description",
        "birthDateLegacy",
        "birth_date",
        "email",
        "phone_number",
        "gender",
        "is_email_valid",
        "is_phone_valid",
        "is_follow",
        "is_password_empty",
        "city",
        "province",
        "country",
        "token",
        "refresh_token",
        "permissions",
        "uuid",
        "idn_acc_status",
        "cover_image",
        "age",
        "acquisition_type",
        "registration_start_date",
        "registration_date",
        "last_login",
        "signup_from",
        "user_general_type",
        "user_role",
        "user_status",
        "is_verified",
        "is_point_hidden",
        "short_id",
        "referral_program",
    )

    /**
     * Requested once, labelled with the first property that uses it, and shared by all eighteen
     * string-valued keys for both reading and writing.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "usernameNew",
    )

    /**
     * Requested through the boxed Java class, for which Moshi's built-in adapter accepts JSON
     * null. It serves birth_date, registration_date and last_login.
     */
    private val nullableLongAdapter = moshi.adapter<Long?>(
        Long::class.javaObjectType,
        emptySet(),
        "birthDate",
    )

    /**
     * Shared by the six boolean keys, from is_email_valid at index 10 to is_point_hidden at index
     * 33.
     */
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType,
        emptySet(),
        "isEmailValid",
    )

    /**
     * City, Province and Country each get their own adapter from Moshi. A failure inside one of
     * them aborts the whole outer read.
     */
    private val nullableCityAdapter = moshi.adapter<AccountResponse.City?>(
        AccountResponse.City::class.java,
        emptySet(),
        "city",
    )

    private val nullableProvinceAdapter = moshi.adapter<AccountResponse.Province?>(
        AccountResponse.Province::class.java,
        emptySet(),
        "province",
    )

    private val nullableCountryAdapter = moshi.adapter<AccountResponse.Country?>(
        AccountResponse.Country::class.java,
        emptySet(),
        "country",
    )

    /**
     * One instance parameterised as List<String> serves both permissions (index 19) and user_role
     * (index 30).
     */
    private val nullableListOfStringAdapter = moshi.adapter<List<String>>(
        Types.newParameterizedType(
            List::class.java,
            String::class.java,
        ),
        emptySet(),
        "permissions",
    )

    private val nullableReferralProgramAdapter = moshi.adapter<AccountResponse.ReferralProgram?>(
        AccountResponse.ReferralProgram::class.java,
        emptySet(),
        "referralProgram",
    )

    /**
     * Reads and writes the value stored under idn_acc_status.
     */
    private val nullableStatusAdapter = moshi.adapter<AccountResponse.Status?>(
        AccountResponse.Status::class.java,
        emptySet(),
        "status",
    )

    /**
     * Used only for age, through the boxed Int class, like the Long and Boolean adapters above.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(
        Int::class.javaObjectType,
        emptySet(),
        "age",
    )

    private val nullableUserGeneralTypeAdapter = moshi.adapter<AccountResponse.UserGeneralType?>(
        AccountResponse.UserGeneralType::class.java,
        emptySet(),
        "generalType",
    )

    /**
     * Reads one JSON object into an AccountResponse. A key absent from the input leaves its
     * property null. A key that appears twice is assigned twice, so the last occurrence wins. Keys
     * not in options are discarded.
     */
    override fun fromJson(reader: JsonReader): AccountResponse {
        // Every property starts null and stays null unless its key appears, so an empty object {}
        // yields an AccountResponse with all 36 properties null.
        var usernameNew: String? = null
        var usernameOld: String? = null
        var name: String? = null
        var avatar: String? = null
        var description: String? = null
        var birthDateLegacy: String? = null
        var birthDate: Long? = null
        var email: String? = null
        var phoneNumber: String? = null
        var gender: String? = null
        var isEmailValid: Boolean? = null
        var isPhoneValid: Boolean? = null
        var isFollow: Boolean? = null
        var isPasswordEmpty: Boolean? = null
        var city: AccountResponse.City? = null
        var province: AccountResponse.Province? = null
        var country: AccountResponse.Country? = null
        var token: String? = null
        var refreshToken: String? = null
        var permissions: List<String>? = null
        var uuid: String? = null
        var status: AccountResponse.Status? = null
        var cover: String? = null
        var age: Int? = null
        var acquisitionType: String? = null
        var registrationDateLegacy: String? = null
        var registrationDate: Long? = null
        var lastLogin: Long? = null
        var signUpFrom: String? = null
        var generalType: AccountResponse.UserGeneralType? = null
        var roles: List<String>? = null
        var userStatus: String? = null
        var isVerified: Boolean? = null
        var isPointHidden: Boolean? = null
        var shortID: String? = null
        var referralProgram: AccountResponse.ReferralProgram? = null

        // Throws unless the next token opens an object, so a bare JSON null fails here; a nullable
        // result needs the adapter wrapped with nullSafe().
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName compares the next key with options and returns its index, or -1 when the
            // key is not listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched key is not consumed by selectName, so both the name and its
                    // whole value, including any nested object or array, must be skipped.
                    // Otherwise the next pass would read the value as a key.
                    reader.skipName()
                    reader.skipValue()
                }

                // Each branch consumes exactly one value. An explicit JSON null sets the property
                // to null, just as a missing key would. A value the nested adapter cannot read
                // throws and abandons the whole object.
                0 -> usernameNew = nullableStringAdapter.fromJson(reader)
                1 -> usernameOld = nullableStringAdapter.fromJson(reader)
                2 -> name = nullableStringAdapter.fromJson(reader)
                3 -> avatar = nullableStringAdapter.fromJson(reader)
                4 -> description = nullableStringAdapter.fromJson(reader)
                5 -> birthDateLegacy = nullableStringAdapter.fromJson(reader)
                6 -> birthDate = nullableLongAdapter.fromJson(reader)
                7 -> email = nullableStringAdapter.fromJson(reader)
                8 -> phoneNumber = nullableStringAdapter.fromJson(reader)
                9 -> gender = nullableStringAdapter.fromJson(reader)
                10 -> isEmailValid = nullableBooleanAdapter.fromJson(reader)
                11 -> isPhoneValid = nullableBooleanAdapter.fromJson(reader)
                12 -> isFollow = nullableBooleanAdapter.fromJson(reader)
                13 -> isPasswordEmpty = nullableBooleanAdapter.fromJson(reader)
                14 -> city = nullableCityAdapter.fromJson(reader)
                15 -> province = nullableProvinceAdapter.fromJson(reader)
                16 -> country = nullableCountryAdapter.fromJson(reader)
                17 -> token = nullableStringAdapter.fromJson(reader)
                18 -> refreshToken = nullableStringAdapter.fromJson(reader)
                19 -> permissions = nullableListOfStringAdapter.fromJson(reader)
                20 -> uuid = nullableStringAdapter.fromJson(reader)
                // idn_acc_status fills the property named status; user_status at index 31 is a
                // separate plain string stored in userStatus.
                21 -> status = nullableStatusAdapter.fromJson(reader)
                22 -> cover = nullableStringAdapter.fromJson(reader)
                23 -> age = nullableIntAdapter.fromJson(reader)
                24 -> acquisitionType = nullableStringAdapter.fromJson(reader)
                // registration_start_date fills registrationDateLegacy as text, while
                // registration_date at index 26 fills registrationDate as a Long.
                25 -> registrationDateLegacy = nullableStringAdapter.fromJson(reader)
                26 -> registrationDate = nullableLongAdapter.fromJson(reader)
                27 -> lastLogin = nullableLongAdapter.fromJson(reader)
                28 -> signUpFrom = nullableStringAdapter.fromJson(reader)
                29 -> generalType = nullableUserGeneralTypeAdapter.fromJson(reader)
                // user_role is stored in roles, using the same list adapter as permissions.
                30 -> roles = nullableListOfStringAdapter.fromJson(reader)
                31 -> userStatus = nullableStringAdapter.fromJson(reader)
                32 -> isVerified = nullableBooleanAdapter.fromJson(reader)
                33 -> isPointHidden = nullableBooleanAdapter.fromJson(reader)
                34 -> shortID = nullableStringAdapter.fromJson(reader)
                35 -> referralProgram = nullableReferralProgramAdapter.fromJson(reader)
            }
        }
        // Consumes the closing brace, leaving the reader just past this object for whatever
        // encloses it.
        reader.endObject()

        // The object is built only after every key has been read, so a parse that throws midway
        // never produces a partial AccountResponse.
        return AccountResponse(
            usernameNew = usernameNew,
            usernameOld = usernameOld,
            name = name,
            avatar = avatar,
            description = description,
            birthDateLegacy = birthDateLegacy,
            birthDate = birthDate,
            email = email,
            phoneNumber = phoneNumber,
            gender = gender,
            isEmailValid = isEmailValid,
            isPhoneValid = isPhoneValid,
            isFollow = isFollow,
            isPasswordEmpty = isPasswordEmpty,
            city = city,
            province = province,
            country = country,
            token = token,
            refreshToken = refreshToken,
            permissions = permissions,
            uuid = uuid,
            status = status,
            cover = cover,
            age = age,
            acquisitionType = acquisitionType,
            registrationDateLegacy = registrationDateLegacy,
            registrationDate = registrationDate,
            lastLogin = lastLogin,
            signUpFrom = signUpFrom,
            generalType = generalType,
            roles = roles,
            userStatus = userStatus,
            isVerified = isVerified,
            isPointHidden = isPointHidden,
            shortID = shortID,
            referralProgram = referralProgram,
        )
    }

    /**
     * Writes every property under the key fromJson reads it from, in the same order as options, so
     * its output maps back onto the same properties when read again.
     */
    override fun toJson(writer: JsonWriter, value: AccountResponse?) {
        // A null AccountResponse is rejected rather than written as JSON null; the message points
        // callers to nullSafe() instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every name below is written unconditionally, whether or not the property holds a value.
        writer.beginObject()
        // Null properties are still passed to their adapter, which writes JSON null. Whether the
        // key then appears in the output depends on the writer's serializeNulls setting.
        writer.name("username").let { nullableStringAdapter.toJson(it, value.usernameNew) }
        writer.name("username_acc").let { nullableStringAdapter.toJson(it, value.usernameOld) }
        writer.name("name").let { nullableStringAdapter.toJson(it, value.name) }
        writer.name("avatar").let { nullableStringAdapter.toJson(it, value.avatar) }
        writer.name("bio_description").let { nullableStringAdapter.toJson(it, value.description) }
        writer.name("birthDateLegacy")
            .let { nullableStringAdapter.toJson(it, value.birthDateLegacy) }
        writer.name("birth_date").let { nullableLongAdapter.toJson(it, value.birthDate) }
        writer.name("email").let { nullableStringAdapter.toJson(it, value.email) }
        writer.name("phone_number").let { nullableStringAdapter.toJson(it, value.phoneNumber) }
        writer.name("gender").let { nullableStringAdapter.toJson(it, value.gender) }
        writer.name("is_email_valid").let { nullableBooleanAdapter.toJson(it, value.isEmailValid) }
        writer.name("is_phone_valid").let { nullableBooleanAdapter.toJson(it, value.isPhoneValid) }
        writer.name("is_follow").let { nullableBooleanAdapter.toJson(it, value.isFollow) }
        writer.name("is_password_empty")
            .let { nullableBooleanAdapter.toJson(it, value.isPasswordEmpty) }
        writer.name("city").let { nullableCityAdapter.toJson(it, value.city) }
        writer.name("province").let { nullableProvinceAdapter.toJson(it, value.province) }
        writer.name("country").let { nullableCountryAdapter.toJson(it, value.country) }
        writer.name("token").let { nullableStringAdapter.toJson(it, value.token) }
        writer.name("refresh_token").let { nullableStringAdapter.toJson(it, value.refreshToken) }
        writer.name("permissions").let { nullableListOfStringAdapter.toJson(it, value.permissions) }
        writer.name("uuid").let { nullableStringAdapter.toJson(it, value.uuid) }
        writer.name("idn_acc_status").let { nullableStatusAdapter.toJson(it, value.status) }
        writer.name("cover_image").let { nullableStringAdapter.toJson(it, value.cover) }
        writer.name("age").let { nullableIntAdapter.toJson(it, value.age) }
        writer.name("acquisition_type")
            .let { nullableStringAdapter.toJson(it, value.acquisitionType) }
        // registrationDateLegacy is written under registration_start_date, the key it is read
        // from, not under a name built from the property.
        writer.name("registration_start_date")
            .let { nullableStringAdapter.toJson(it, value.registrationDateLegacy) }
        writer.name("registration_date")
            .let { nullableLongAdapter.toJson(it, value.registrationDate) }
        writer.name("last_login").let { nullableLongAdapter.toJson(it, value.lastLogin) }
        writer.name("signup_from").let { nullableStringAdapter.toJson(it, value.signUpFrom) }
        writer.name("user_general_type")
            .let { nullableUserGeneralTypeAdapter.toJson(it, value.generalType) }
        // roles is written under user_role, mirroring index 30 in options.
        writer.name("user_role").let { nullableListOfStringAdapter.toJson(it, value.roles) }
        writer.name("user_status").let { nullableStringAdapter.toJson(it, value.userStatus) }
        writer.name("is_verified").let { nullableBooleanAdapter.toJson(it, value.isVerified) }
        writer.name("is_point_hidden")
            .let { nullableBooleanAdapter.toJson(it, value.isPointHidden) }
        writer.name("short_id").let { nullableStringAdapter.toJson(it, value.shortID) }
        writer.name("referral_program").let { nullableReferralProgramAdapter.toJson(it, value.referralProgram) }
        // Closes the object opened above; every beginObject needs this match before the writer
        // holds complete JSON.
        writer.endObject()
    }

    /**
     * Returns GeneratedJsonAdapter(AccountResponse). The capacity of 15 is the length of
     * "AccountResponse", giving 21 + 15 + 1 = 37 characters, the exact final length.
     */
    override fun toString(): String = buildString(
        capacity = "GeneratedJsonAdapter(".length + 15 + ")".length,
    ) {
        append("GeneratedJsonAdapter(")
        append("AccountResponse")
        append(')')
    }
}
