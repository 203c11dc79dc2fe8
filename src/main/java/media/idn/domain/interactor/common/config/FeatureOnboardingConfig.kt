/*
 * Reads feature onboarding entries from the remote app config, filters them by tag and pairs each
 * with a locally cached record. The remote config is lazy, but tags is initialized at
 * construction, so building an instance already reads the repository's remote config.
 * getFeaturesByTag joins the config entries with cached records by slug, and saveFeatures writes
 * the cache that later lookups read.
 */
package media.idn.domain.interactor.common.config

import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import media.idn.domain.model.appConfig.AppBuildConfig
import media.idn.domain.model.common.FeatureOnboarding
import media.idn.domain.model.common.FeatureOnboardingCache
import media.idn.domain.model.common.toTag
import media.idn.domain.repository.appconfig.IAppConfigRepository
import media.idn.domain.util.GsonUtil

class FeatureOnboardingConfig constructor(
    private val appBuildConfig: AppBuildConfig,
    private val appConfigRepository: IAppConfigRepository,
) {
    companion object

    private val remoteConfig: JsonObject? by lazy {
        GsonUtil.toJsonObject(appConfigRepository.getRemoteAppConfig("core_feature_onboarding").data.configByBuildType)
    }

    private val tags: JsonArray? = remoteConfig?.get("tags")?.takeIf { it !is JsonNull }?.asJsonArray

    fun getFeaturesByTag(tag: FeatureOnboarding.TAG) : List<FeatureOnboarding>? {
        // Cached records are keyed by slug; if two records share a slug, the last one wins.
        val strapis: Map<String, FeatureOnboardingCache>? = appConfigRepository.getOnboardingFeatures()?.associateBy {
            it.slug
        }

        return tags?.asSequence()?.filter {
            !it.asJsonObject["done"].asBoolean
        }?.filter {
            it.asJsonObject["tags"].asJsonArray.map { tag ->
                tag.asString.toTag()
            }.contains(tag)
        }?.filter {
            // Only for ACCOUNT must an entry already have a cached record with the same slug;
            // entries for other tags are kept regardless.
            if (tag == FeatureOnboarding.TAG.ACCOUNT)
                strapis?.containsKey(it.asJsonObject["slug"]?.asString) == true
            else
                true
        }?.mapNotNull {
            FeatureOnboarding(
                title = it.asJsonObject["title"]?.asString ?: return@mapNotNull null,
                description = it.asJsonObject["description"]?.asString ?: return@mapNotNull null,
                imageUrl = it.asJsonObject["image"]?.asString ?: return@mapNotNull null,
                slug = it.asJsonObject["slug"]?.asString ?: return@mapNotNull null,
                strapi = strapis?.get(it.asJsonObject["slug"]?.asString),
            )
        }?.toList()
    }

    /** Records the features the onboarding sheet has shown, so they are not offered again. */
    fun saveFeatures(features: List<FeatureOnboardingCache>) =
        appConfigRepository.saveOnboardingFeatures(ArrayList(features))
}
