/*
 * Builds fixed instances of the referral domain models as private top-level values: a code, a
 * banner, a social share, friend progress and code rewards. Being private, they are visible only
 * within this file, and every field is a literal.
 */
package media.idn.domain

import media.idn.domain.model.IDNCurrency
import media.idn.domain.model.referral.ReferralBanner
import media.idn.domain.model.referral.ReferralCode
import media.idn.domain.model.referral.ReferralCodeRewards
import media.idn.domain.model.referral.ReferralFriendProgress
import media.idn.domain.model.referral.ReferralFriendsProgress
import media.idn.domain.model.referral.ReferralSocialShare

private val referralCode = ReferralCode(code = "kode")

private val banner = ReferralBanner(
    benefit = "3 periode",
    code = "kode-kodean",
    cover = "cover",
    header = "text",
    referrer = ReferralBanner.Referrer(
        name = "asa",
        slug = "referrer"
    ),
    title = "big",
    button = "button",
    quest = ReferralBanner.Quest("quest-slug"),
    name = "name",
    slug = "slug"
)

private val socialShare = ReferralSocialShare(
    metadata = ReferralSocialShare.Metadata(title = "meta title", subTitle = "meta sub"),
    image = "image",
    text = "deskripsi"
)

private val friendProgress = ReferralFriendProgress(
    name = "Rina Wulandari",
    photo = "cdn.example/rina-wulandari.jpg",
    progress = 0.25f,
    isReceived = false,
    uuid = "d3ace97e-a60c-498e-bfe9-dd29a80f7135"
)

private val friendsProgress = ReferralFriendsProgress(
    count = 7,
    friendsProgress = listOf(friendProgress)
)

/**
 * One reward of 10 in IDNCurrency.POINTS, wrapped below in a single-item rewards list.
 */
private val reward = ReferralCodeRewards.Reward(10, IDNCurrency.POINTS)

private val referrer = ReferralCodeRewards.Referrer("123453oso", "captain")

private val codeRewards = ReferralCodeRewards(
    rewards = listOf(reward),
    message = "This is a message",
    referrer = referrer
)
