/*
 * Builds a sample account and two balances. The account gathers the location, status, user type,
 * permissions and subscription values built above it. A single timestamp and a single enabled flag
 * each fill several of its fields.
 */
package media.idn.domain

import media.idn.domain.model.IDNCurrency
import media.idn.domain.model.account.Account
import media.idn.domain.model.account.AccountBalance

private val country: Account.Country = Account.Country(
    id = "abcd", name = "abcd"
)

private val province: Account.Province = Account.Province(
    id = "abcd", name = "abcd"
)

private val city: Account.City = Account.City(
    id = "abcd", name = "abcd"
)

private val status: Account.Status = Account.Status(
    email = "capt@america.com",
    verification = "otp-verification",
    onboarding = "oke",
    smsTokenizer = "tokenizer"
)

private val userType: Account.UserGeneralType = Account.UserGeneralType(
    name = "Verified Writer", slug = "verified-writer"
)

/**
 * The three permission strings are passed as is, and the account's permissions are exactly this
 * list.
 */
private val permissions: List<String> = listOf(
    "read", "write", "livestream.create-plus"
)

/**
 * Passed to the account as its subscriptions list.
 */
private val emails: List<String> = listOf("livestream@app.example")

/**
 * Fills lastUpdated, registeredAt and registeredOn, so changing it moves all three.
 */
private val timestamp: Long = 1664439307

/**
 * Drives both smsVerification and emailVerification, while mediaVerified is set to false
 * separately.
 */
private val enabled: Boolean = true

private val account: Account = Account(
    id = "username",
    token = "token",
    refreshToken = "refresh-token",
    name = "name",
    photo = "https://asaos.com/xx.png",
    bio = "Lorem ipsum dolor sit ame.",
    lastUpdated = timestamp,
    birthdate = "1992-04-18",
    email = "username@mail.com",
    phoneNumber = "08123456789",
    gender = "laki-laki",
    smsVerification = enabled,
    emailVerification = enabled,
    mediaVerified = false,
    city = city,
    province = province,
    country = country,
    permissions = permissions,
    hash = "123456sos",
    status = status,
    badge = "https://oasoasoas.png",
    socmedCount = 20,
    slug = "example-media",
    memberSince = "19 Desember 1990 11:10:09",
    registeredAt = timestamp,
    registeredOn = timestamp,
    platform = "app",
    userType = userType,
    subscriptions = emails,
    isAuthor = false,
    interestedTopics = "",
    hasRegisterGroup = false,
    subscriptionGroup = "23kjsdf"
)

/**
 * Built with positional arguments, so it depends on the constructor's parameter order, whereas the
 * points balance below names its arguments.
 */
private val goldBalance: AccountBalance = AccountBalance(1000, IDNCurrency.GOLD)

private val pointsBalance = AccountBalance(
    amount = 500,
    currency = IDNCurrency.POINTS
)
