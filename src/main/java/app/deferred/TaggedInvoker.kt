/*
 * Runs one of many unrelated deferred actions, chosen by the integer tag and applied to the single
 * captured payload, and returns the result as Any?. Most branches cast the payload to the type
 * that branch expects, so a tag paired with a payload of another type throws a ClassCastException
 * only when invoke runs. The branches fall into a few groups: view refreshes and side effects that
 * return Unit, remote-config readers that turn a build-specific config into a JSON object,
 * log-message builders, and an IPv6 text formatter. The invoker keeps no state besides the two
 * fields it is built with.
 */
package app.deferred

import android.app.job.JobScheduler
import android.os.Build

import androidx.activity.result.ActivityResultCallerLauncher
import androidx.activity.result.`ActivityResultCallerLauncher$resultContract$2$1`
import androidx.camera.core.featuregroup.GroupableFeature
import androidx.camera.core.featuregroup.impl.feature.FeatureTypeInternal
import androidx.camera.video.internal.workaround.DefaultEncoderProfilesProvider
import androidx.lifecycle.CoroutineLiveData
import androidx.lifecycle.SavedStateHandleSupport
import androidx.lifecycle.ViewModelStoreOwner
import androidx.room.coroutines.PassthroughConnectionPool
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistryOwner
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.background.systemjob.JobSchedulerExtKt
import androidx.work.impl.background.systemjob.SystemJobScheduler
import androidx.work.impl.utils.EnqueueRunnable

import aws.sdk.kotlin.runtime.auth.credentials.SsoCredentialsProvider
import aws.sdk.kotlin.runtime.auth.credentials.profile.RoleArn
import aws.smithy.kotlin.runtime.auth.awssigning.CanonicalRequest
import aws.smithy.kotlin.runtime.client.endpoints.Endpoint
import aws.smithy.kotlin.runtime.client.region.RegionProvider
import aws.smithy.kotlin.runtime.http.engine.HttpClientEngine
import aws.smithy.kotlin.runtime.http.response.HttpResponseBuilderView
import aws.smithy.kotlin.runtime.net.IpV4Addr
import aws.smithy.kotlin.runtime.net.IpV6Addr
import aws.smithy.kotlin.runtime.net.`IpV6Addr$address$2$formatted$1$Span`

import com.faltenreich.skeletonlayout.recyclerview.SkeletonRecyclerView
import com.faltenreich.skeletonlayout.viewpager2.SkeletonViewPager2

import media.idn.domain.interactor.article.config.GetArticleAdultWarningConfig
import media.idn.domain.interactor.article.config.GetArticleBackStepSuggestionConfig
import media.idn.domain.interactor.article.config.GetArticleCommunityWriterConfig
import media.idn.domain.interactor.article.config.GetArticleRelateSwipeConfig
import media.idn.domain.interactor.article.config.GetNewsDetailAdsRemoteConfig
import media.idn.domain.interactor.article.config.GetNewsDetailPreviewConfig
import media.idn.domain.interactor.article.config.GetNewsSwipeGestureConfig
import media.idn.domain.interactor.home.config.GetHomeAdsConfig
import media.idn.domain.interactor.home.config.GetHomeHighlightConfig
import media.idn.domain.model.appConfig.AppRemoteConfig
import media.idn.domain.util.GsonUtil
import media.idn.news.presentation.detail.adapter.FooterAdapter

/**
 * Deferred action picked by [tag] and run against the captured [payload].
 */
@OptIn(ExperimentalUnsignedTypes::class)
class TaggedInvoker(@JvmField val payload: Any?, @JvmField val tag: Int) : Function0<Any?> {

    /**
     * Reads the payload once into a local and then dispatches on tag. Branches that only cause
     * side effects end with Unit, so every branch still yields a value for the Any? result.
     */
    override fun invoke(): Any? {
        val payload = this.payload
        return when (tag) {
            // Tags 0 and 26 call notifyDataSetChanged on a member of a skeleton view and return
            // Unit.
            0 -> {
                (payload as SkeletonRecyclerView).d.notifyDataSetChanged()
                Unit
            }
            1 -> {
                // The data is cast to the non-null AppRemoteConfig, so data that is null or of
                // another type throws here instead of producing a null result.
                val configByBuildType = ((payload as GetArticleAdultWarningConfig).repository
                    .getRemoteConfig("article_adult_warning").data as AppRemoteConfig).configByBuildType
                // Only a missing configByBuildType yields null; otherwise GsonUtil converts it to
                // a JSON object. Tags 2 to 7, 27 and 28 repeat this pattern with other keys and
                // use-case types.
                if (configByBuildType != null) GsonUtil.toJsonObject(configByBuildType) else null
            }
            2 -> {
                val configByBuildType = ((payload as GetArticleBackStepSuggestionConfig).repository
                    .getRemoteConfig("article_back_step_suggestion").data as AppRemoteConfig).configByBuildType
                if (configByBuildType != null) GsonUtil.toJsonObject(configByBuildType) else null
            }
            3 -> {
                val configByBuildType = ((payload as GetArticleCommunityWriterConfig).repository
                    .getRemoteConfig("article_community_writer").data as AppRemoteConfig).configByBuildType
                if (configByBuildType != null) GsonUtil.toJsonObject(configByBuildType) else null
            }
            4 -> {
                val configByBuildType = ((payload as GetArticleRelateSwipeConfig).repository
                    .getRemoteConfig("article_related_swipe_gesture").data as AppRemoteConfig).configByBuildType
                if (configByBuildType != null) GsonUtil.toJsonObject(configByBuildType) else null
            }
            5 -> {
                val configByBuildType = ((payload as GetNewsDetailAdsRemoteConfig).repository
                    .getRemoteConfig("article_detail_ads").data as AppRemoteConfig).configByBuildType
                if (configByBuildType != null) GsonUtil.toJsonObject(configByBuildType) else null
            }
            6 -> {
                val configByBuildType = ((payload as GetNewsDetailPreviewConfig).repository
                    .getRemoteConfig("article_detail_preview_article").data as AppRemoteConfig).configByBuildType
                if (configByBuildType != null) GsonUtil.toJsonObject(configByBuildType) else null
            }
            7 -> {
                val configByBuildType = ((payload as GetNewsSwipeGestureConfig).repository
                    .getRemoteConfig("article_swipe_gesture").data as AppRemoteConfig).configByBuildType
                if (configByBuildType != null) GsonUtil.toJsonObject(configByBuildType) else null
            }
            // Returns a new instance of the launcher's generated resultContract class, built
            // around the payload.
            8 -> `ActivityResultCallerLauncher$resultContract$2$1`(payload as ActivityResultCallerLauncher<*, *>)
            // Maps each feature type to a fixed index from 0 to 3. The when has no else, so adding
            // a constant to FeatureTypeInternal needs a new arm here.
            9 -> when ((payload as GroupableFeature).a()) {
                FeatureTypeInternal.DYNAMIC_RANGE -> 0
                FeatureTypeInternal.FPS_RANGE -> 1
                FeatureTypeInternal.VIDEO_STABILIZATION -> 2
                FeatureTypeInternal.IMAGE_FORMAT -> 3
            }
            10 -> (payload as DefaultEncoderProfilesProvider).c.r(34)
            11 -> {
                (payload as CoroutineLiveData<*>).m = null
                Unit
            }
            12 -> SavedStateHandleSupport.c(payload as ViewModelStoreOwner)
            13 -> {
                val pool = payload as PassthroughConnectionPool
                pool.a.a(pool.b)
            }
            14 -> {
                val owner = payload as SavedStateRegistryOwner
                // The Recreator is built from the same owner whose lifecycle it is passed to.
                owner.lifecycle.a(Recreator(owner))
                Unit
            }
            15 -> {
                EnqueueRunnable.a(payload as WorkContinuationImpl)
                Unit
            }
            16 -> {
                val workManager = payload as WorkManagerImpl
                val database = workManager.d
                val context = workManager.b
                // The extra cancelAll runs only on API level 34 and above. The per-job loop below
                // runs on every level.
                if (Build.VERSION.SDK_INT >= 34) {
                    JobSchedulerExtKt.b(context).cancelAll()
                }
                val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler?
                val jobs = SystemJobScheduler.e(context, jobScheduler)
                // A null or empty job list skips the loop; otherwise each listed job id is passed
                // to SystemJobScheduler.d together with the same scheduler.
                if (!jobs.isNullOrEmpty()) {
                    for (info in jobs) {
                        SystemJobScheduler.d(jobScheduler, info.id)
                    }
                }
                // These two calls run only after all the cancellation steps above have finished.
                database.B().u()
                Schedulers.b(workManager.c, database, workManager.f)
                Unit
            }
            // Tags 17 to 22 build log text. Tags 20 and 22 concatenate the payload's toString().
            17 -> "Assuming role `${(payload as RoleArn).a}`"
            18 -> "Attempting to load token using token provider for sso-session: `${(payload as SsoCredentialsProvider).e}`"
            19 -> "Canonical request:\n" + (payload as CanonicalRequest).b
            20 -> "failed to resolve region from " + (payload as RegionProvider)
            // Returns the payload itself. The cast only checks its type and throws if the payload
            // is not an HttpClientEngine.
            21 -> payload as HttpClientEngine
            22 -> "resolved endpoint: " + (payload as Endpoint)
            23 -> (payload as HttpResponseBuilderView).a.b.h()
            24 -> {
                // Formats the address in this order: the two special addresses, then the
                // IPv4-mapped form, otherwise the groups with the longest zero run compressed. A
                // scope id is added last.
                val address = payload as IpV6Addr
                val groups = address.c
                val bytes = address.a
                val scopeId = address.b
                val prefix = IpV6Addr.h
                // IPv4-mapped address when the leading bytes match the mapping prefix
                val mapped = if (prefix.indices.all { bytes[it] == prefix[it] }) {
                    // The bytes from prefix.size to the end of the array become the IPv4 part.
                    IpV4Addr(bytes.sliceArray(prefix.size until bytes.size))
                } else {
                    null
                }
                val text = when {
                    // The equality checks come before the mapped check, so these two addresses
                    // keep their fixed short forms.
                    address == IpV6Addr.f -> "::1"
                    address == IpV6Addr.g -> "::"
                    mapped != null -> "::ffff:$mapped"
                    else -> {
                        val builder = StringBuilder()
                        // current tracks the zero run being scanned. Its a holds the start index
                        // and its b the length, and the start check at b == 0 expects a new span
                        // to begin with b at 0.
                        var current = `IpV6Addr$address$2$formatted$1$Span`()
                        var longest = `IpV6Addr$address$2$formatted$1$Span`()
                        // find the longest run of zero groups
                        (groups.value as UShortArray).forEachIndexed { index, group ->
                            if (group.toInt() == 0) {
                                if (current.b == 0) {
                                    current.a = index
                                }
                                current.b++
                                if (current.b > longest.b) {
                                    // Assigning the same object means later increments of current
                                    // also grow longest, until a nonzero group replaces current
                                    // with a new span. The strict comparison keeps the first of
                                    // several equally long runs.
                                    longest = current
                                }
                            } else {
                                // A new span is created rather than the old one being reset, so
                                // the object that longest refers to keeps its values.
                                current = `IpV6Addr$address$2$formatted$1$Span`()
                            }
                        }
                        // A single zero group is not compressed. For example, groups
                        // 1,2,0,0,5,0,0,0 give a run of length 2 at index 2 and a run of length 3
                        // at index 5. That sets longest.a to 5 and longest.b to 3, so the ranges
                        // passed are 0 until 5 and 8 until 8, and the second range is empty.
                        if (longest.b > 1) {
                            // compress the run into "::"
                            address.c(builder, 0 until longest.a)
                            builder.append("::")
                            address.c(builder, longest.a + longest.b until (groups.value as UShortArray).size)
                        } else {
                            // Without a run of two or more zeros, every group index is passed in
                            // one range.
                            address.c(builder, (groups.value as UShortArray).indices)
                        }
                        builder.toString()
                    }
                }
                // A non-null scope id is appended after a percent sign, so text fe80::1 with scope
                // id 2 becomes fe80::1%2.
                if (scopeId != null) "$text%$scopeId" else text
            }
            // Returns the payload unchanged, including null, with no cast.
            25 -> payload
            26 -> {
                (payload as SkeletonViewPager2).a.notifyDataSetChanged()
                Unit
            }
            27 -> {
                val configByBuildType = ((payload as GetHomeAdsConfig).repository
                    .getRemoteConfig("article_home_ads").data as AppRemoteConfig).configByBuildType
                if (configByBuildType != null) GsonUtil.toJsonObject(configByBuildType) else null
            }
            28 -> {
                val configByBuildType = ((payload as GetHomeHighlightConfig).repository
                    .getRemoteConfig("home_highlight").data as AppRemoteConfig).configByBuildType
                if (configByBuildType != null) GsonUtil.toJsonObject(configByBuildType) else null
            }
            else -> {
                (payload as FooterAdapter).listener?.onFooterClick()
                // The else branch handles any tag outside 0 to 28 as a footer click. A null
                // listener means no callback is made, and Unit is returned either way.
                Unit
            }
        }
    }
}
