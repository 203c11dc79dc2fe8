/*
 * Builds a sample subscription chain: a package with its period, a portal with colors, a
 * subscription joining them, a package list, a detail and the public status. The same subscription
 * and package instances are reused at each level. The detail's single subscription and the one in
 * its list are therefore one object. Only subscriptionStatus is public.
 */
package media.idn.domain

import media.idn.domain.model.subscription.Subscription
import media.idn.domain.model.subscription.SubscriptionDetail
import media.idn.domain.model.subscription.SubscriptionPackage
import media.idn.domain.model.subscription.SubscriptionPackageList
import media.idn.domain.model.subscription.SubscriptionStatus

private val status = Subscription.Status(
    title = "Active",
    slug = "active"
)

private val period = SubscriptionPackage.Period(
    name = "Monthly",
    slug = "monthly",
    days = 30
)

/**
 * discountPercentage is set directly and not computed from price and crossedOutPrice.
 */
private val subscriptionPackage = SubscriptionPackage(
    name = "Premium Package",
    slug = "premium-package",
    voucherName = "Premium Voucher",
    description = "Access to all premium content",
    faq = "SKU123456",
    period = period,
    price = 99_000,
    skuGroup = "premium.monthly:subscription.base",
    currency = "IDR",
    crossedOutPrice = 120_000,
    discountPercentage = 20,
    freeAccess = true,
    errorPaymentStatus = null
)

/**
 * Each color field is a list holding one hex string.
 */
private val color = Subscription.Color(
    inactive = listOf("#0C468D"),
    background = listOf("#1760BC"),
    active = listOf("#F14E52"),
    text = listOf("#FFFFFF")
)

private val portal = Subscription.Portal(
    name = "Telkomsel",
    slug = "telkomsel",
    endpoint = "external",
    color = color
)

/**
 * Fills both startedAt and updatedAt, while expiredAt and nextBilling are separate literals.
 */
private val startedAt = 1724673502L

private val subscription = Subscription(
    subscriptionPackage = subscriptionPackage,
    subscriptionId = "SUBS-PARENTSUBS",
    startedAt = startedAt,
    expiredAt = 1727321995L,
    autoRenewal = true,
    invoiceId = "Y1Z1H3EIQACLHLXNQPKK-1731382890",
    nextBilling = 1758624815L,
    updatedAt = startedAt,
    status = status,
    portal = portal
)

private val packages: List<SubscriptionPackage> = listOf(subscriptionPackage)

private val packageList = SubscriptionPackageList(
    packages = packages,
    postpaid = false
)

private val subscriptionDetail = SubscriptionDetail(
    banner = "banner-url.test",
    subscription = subscription,
    subscriptions = listOf(subscription),
    packageList = packageList
)

val subscriptionStatus = SubscriptionStatus(
    subscription = subscription,
    message = null
)
