/*
 * Gson model of the feature toggle payload, mapping each server key to one FeatureToggle; a key
 * absent from the JSON leaves its property null.
 */
package com.alnonia.alnonia.models.obj.featuretoggle

import com.google.gson.annotations.SerializedName

/**
 * Property names differ from the JSON keys, for example editor_v3 maps to idnEditor and
 * claim_article_event to claimArticle, so match features by the SerializedName value.
 */
data class FeatureToggleResponse(
    @SerializedName("homefeed_aggregator")
    val homeAggregator: FeatureToggle? = null,

    @SerializedName("detail_berita_aggregator")
    val newsDetailAggregator: FeatureToggle? = null,

    @SerializedName("following_follower")
    val followingFollower: FeatureToggle? = null,

    @SerializedName("pinned_question")
    val pinnedQuestion: FeatureToggle? = null,

    @SerializedName("mention")
    val mention: FeatureToggle? = null,

    @SerializedName("claim_article_event")
    val claimArticle: FeatureToggle? = null,

    @SerializedName("red_dot_notification")
    val redDot: FeatureToggle? = null,

    @SerializedName("detail_kuis_aggregator")
    val quizAggregator: FeatureToggle? = null,

    @SerializedName("idn_explore")
    val idnExplore: FeatureToggle? = null,

    @SerializedName("editor_v3")
    val idnEditor: FeatureToggle? = null,

    @SerializedName("trending_30_list")
    val trending30: FeatureToggle? = null,

    @SerializedName("idn_live")
    val idnLive: FeatureToggle? = null
)
