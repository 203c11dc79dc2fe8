/*
 * Runs one of thirty small callback bodies behind a single one-argument function, chosen by the
 * fixed caseIndex. Each body casts the three values captured at construction, plus the argument
 * passed at call time, to the types that body needs. The bodies configure client builders, build
 * view states, attach share or retry callbacks, and forward profile or follow actions. Some
 * captured values are mutable boxes (Ref.IntRef, Ref.BooleanRef, Ref.ObjectRef) or a
 * CountDownLatch. Changes made to them through invoke stay visible to whoever created the
 * function, and in case 27 they carry over to the next call.
 */
package androidx.datastore.core

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MediatorLiveData
import androidx.sqlite.db.SupportSQLiteDatabase
import aws.sdk.kotlin.runtime.auth.credentials.SsoCredentialsProvider
import aws.sdk.kotlin.runtime.auth.credentials.StsAssumeRoleCredentialsProvider
import aws.sdk.kotlin.runtime.auth.credentials.StsWebIdentityCredentialsProvider
import aws.sdk.kotlin.runtime.auth.credentials.internal.sso.SsoClient
import aws.sdk.kotlin.runtime.auth.credentials.internal.sts.StsClient
import aws.sdk.kotlin.services.cognitoidentity.CognitoIdentityClient
import aws.smithy.kotlin.runtime.client.LogMode
import aws.smithy.kotlin.runtime.client.SdkClientOption
import aws.smithy.kotlin.runtime.collections.Attributes
import aws.smithy.kotlin.runtime.telemetry.TelemetryProvider
import com.amplifyframework.auth.cognito.RealAWSCognitoAuthPlugin
import com.amplifyframework.auth.plugins.core.CognitoClientFactory
import com.amplifyframework.auth.plugins.core.data.AWSCognitoIdentityPoolConfiguration
import com.amplifyframework.core.Consumer
import com.amplifyframework.statemachine.StateChangeListenerToken
import com.amplifyframework.statemachine.codegen.states.AuthState
import com.clevertap.android.sdk.cryption.CryptMigrator
import com.clevertap.android.sdk.cryption.EncryptionLevel
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import io.ktor.client.plugins.cache.HttpCacheKt
import io.ktor.http.content.OutgoingContent
import java.io.File
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.tasks.TasksKt
import media.idn.core.extension.ToastExtKt
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.core.presentation.eventTracker.EventTrackerLogViewModel
import media.idn.core.presentation.eventTracker.EventTrackerLogViewState
import media.idn.core.presentation.widget.bottomsheet.ServerErrorBottomSheet
import media.idn.core.presentation.widget.bottomsheet.share.IDNShareBottomSheet
import media.idn.core.presentation.widget.profile.FollowCountBottomSheetDataView
import media.idn.core.presentation.widget.profile.ProfileBottomSheet
import media.idn.core.presentation.widget.profile.ProfileBottomSheetDataView
import media.idn.core.presentation.widget.profile.ProfileBottomSheetIntent
import media.idn.core.presentation.widget.profile.ProfileSideSheet
import media.idn.core.util.IDNShareHelper
import media.idn.core.util.InstagramStoryUtil
import media.idn.core.util.link.IDNDeeplink
import media.idn.domain.model.Result
import media.idn.domain.model.ResultKt
import media.idn.domain.model.live.LiveCategory
import media.idn.explore.presentation.eventcommunitydetail.EventCommunityDetailFragment
import media.idn.explore.presentation.eventcommunitydetail.view.EventCommunityDetailDataView
import media.idn.explore.presentation.exploredetail.ExploreDetailScreen
import media.idn.explore.presentation.exploredetail.ExploreDetailViewModel
import media.idn.explore.presentation.exploredetail.ExploreDetailViewState
import media.idn.explore.presentation.exploredetail.view.ArticleItemDataView
import media.idn.explore.presentation.exploredetail.view.ExploreDetailDataView
import media.idn.explore.presentation.search.news.SearchNewsDataView
import media.idn.explore.presentation.search.news.SearchNewsFragment
import media.idn.explore.presentation.search.quiz.SearchQuizDataView
import media.idn.explore.presentation.search.quiz.SearchQuizFragment
import media.idn.live.eventTracker.LiveRoomAudienceTracker
import media.idn.live.presentation.BaseLiveRoomAudienceIntent
import media.idn.live.presentation.LiveAdDataView
import media.idn.live.presentation.categories.LiveCategoryDataView
import media.idn.live.presentation.create.LiveCreateFragment
import media.idn.live.presentation.create.LiveCreateFragmentAction
import media.idn.live.presentation.create.LiveCreateViewState
import media.idn.live.presentation.plus.LivePlusPreviewDataView
import media.idn.live.presentation.plus.LivePlusPreviewViewState
import media.idn.live.presentation.plus.audience.LivePlusRoomAudienceFragment
import media.idn.live.presentation.plus.audience.LivePlusRoomAudienceViewState
import media.idn.live.presentation.room.audience.LiveRoomAudienceDataView
import media.idn.payment.revenuecat.IDNRevenueCat
import app.share.ShareActionListener
import kotlin.Pair
import kotlin.collections.CollectionsKt
import kotlin.jvm.internal.Ref

// Several lambda bodies merged into one class; caseIndex selects the body that invoke runs.
class h : (Any?) -> Any? {
    /**
     * Set once in a constructor and never changed. The values 0 to 28 select a named branch of
     * invoke. Any other value falls through to the final else branch, which handles the follow
     * click.
     */
    val caseIndex: Int
    /**
     * The meaning of first, second and third depends on caseIndex. The constructors do not check
     * their types; a mismatch only shows up as a ClassCastException when invoke runs the branch.
     */
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        caseIndex: Int,
    ) {
        this.caseIndex = caseIndex
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * The parameters are declared in the order second, first, third, so a caller's first
     * positional argument is stored in the field second. Typing first and third as Function1 lets
     * callers pass lambdas directly.
     */
    constructor(
        second: Any?,
        first: Function1<*, *>?,
        third: Function1<*, *>?,
        caseIndex: Int,
    ) {
        this.caseIndex = caseIndex
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Builds a case-19 instance. Because context is not a Function1, this call resolves to the
     * primary constructor, giving first = function, second = context and third = s. These match
     * the casts in branch 19.
     */
    constructor(context: Context?, s: String?, function: Function1<*, *>?) : this(function, context, s, 19)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        // The when expression is the return value. Branches that only have side effects end in
        // Unit. The others return a row count, a new view state or whatever the forwarded helper
        // returns.
        return when (caseIndex) {
            0 -> {
                // The argument is cast to Throwable?, so a null argument is accepted and passed on
                // as null.
                SimpleActor.a(
                    first as (Any?) -> Any?,
                    second as SimpleActor<*>,
                    third as (Any?, Any?) -> Any?,
                    arg as Throwable?,
                )
            }
            1 -> {
                // first is passed as the table argument of SupportSQLiteDatabase.delete, and
                // second and third as the where clause and its bound arguments. The call returns
                // the number of deleted rows. A null where clause removes every row of the table.
                val sql = first as String
                val selection = second as String?
                val selectionArgs = third as Array<Any?>?
                val db = arg as SupportSQLiteDatabase
                db.delete(sql, selection, selectionArgs)
            }
            2 -> {
                // A builder block: it mutates the SSO client config passed in as the argument and
                // returns Unit. It copies two members from the credentials provider, sets the
                // telemetry provider, and reads the log mode from the captured attributes.
                val credentialsProvider: SsoCredentialsProvider = first as SsoCredentialsProvider
                val telemetryProvider: TelemetryProvider = second as TelemetryProvider
                val attributes: Attributes = third as Attributes
                val builder: SsoClient.Config.Builder = arg as SsoClient.Config.Builder
                builder.d = credentialsProvider.d
                builder.d(credentialsProvider.f)
                builder.j = telemetryProvider
                // The cast is to a nullable LogMode, so an attributes set without this key leaves
                // the builder's field null instead of throwing.
                builder.i = attributes.b(SdkClientOption.d) as LogMode?
                Unit
            }
            3 -> {
                val credentialsProvider: StsAssumeRoleCredentialsProvider = first as StsAssumeRoleCredentialsProvider
                val telemetryProvider: TelemetryProvider = second as TelemetryProvider
                val attributes: Attributes = third as Attributes
                val builder: StsClient.Config.Builder = arg as StsClient.Config.Builder
                // When the provider's c is null, the literal "aws-global" is stored instead. For
                // example, a provider with no value there yields "aws-global".
                builder.d = credentialsProvider.c ?: "aws-global"
                builder.g = credentialsProvider.a
                builder.d(credentialsProvider.d)
                builder.k = telemetryProvider
                builder.j = attributes.b(SdkClientOption.d) as LogMode?
                Unit
            }
            4 -> {
                // Same shape as case 3, but with no fallback value and no assignment to g.
                val credentialsProvider: StsWebIdentityCredentialsProvider = first as StsWebIdentityCredentialsProvider
                val telemetryProvider: TelemetryProvider = second as TelemetryProvider
                val attributes: Attributes = third as Attributes
                val builder: StsClient.Config.Builder = arg as StsClient.Config.Builder
                builder.d = credentialsProvider.b
                builder.d(credentialsProvider.d)
                builder.k = telemetryProvider
                builder.j = attributes.b(SdkClientOption.d) as LogMode?
                Unit
            }
            5 -> {
                // Forwards to the plugin's static helper l with a state-change token and a latch.
                // The latch is the object held by the code that created this function.
                val plugin: RealAWSCognitoAuthPlugin = first as RealAWSCognitoAuthPlugin
                val listenerToken: StateChangeListenerToken = second as StateChangeListenerToken
                val countDownLatch: CountDownLatch = third as CountDownLatch
                val authState: AuthState = arg as AuthState
                RealAWSCognitoAuthPlugin.l(plugin, listenerToken, countDownLatch, authState)
            }
            6 -> {
                // Mirrors case 5, but passes a success consumer instead of a latch.
                val plugin: RealAWSCognitoAuthPlugin = first as RealAWSCognitoAuthPlugin
                val listenerToken: StateChangeListenerToken = second as StateChangeListenerToken
                val onSuccess: Consumer<*> = third as Consumer<*>
                val authState: AuthState = arg as AuthState
                RealAWSCognitoAuthPlugin.p(plugin, listenerToken, onSuccess, authState)
            }
            7 -> {
                // The captured pool configuration and two strings are passed with the config
                // builder to the factory's static helper a. Whatever it returns becomes the result
                // of invoke.
                CognitoClientFactory.a(
                    first as AWSCognitoIdentityPoolConfiguration,
                    second as String,
                    third as String,
                    arg as CognitoIdentityClient.Config.Builder
                )
            }
            8 -> {
                // The trailing 4 selects which body of the multi-case runnable class runs. The
                // argument of invoke is placed between the captured ref and the MediatorLiveData.
                val runnable = androidx.camera.core.processing.a_2(
                    first as Ref.ObjectRef<*>,
                    second as androidx.camera.camera2.internal.compat.workaround.a_2,
                    arg,
                    third as MediatorLiveData<*>,
                    4
                )
                ArchTaskExecutor.d().a(runnable)
                Unit
            }
            9 -> {
                val articleItem = first as ArticleItemDataView
                val context = second as Context
                val screen = third as ExploreDetailScreen
                val idnShareBottomSheet = arg as IDNShareBottomSheet
                // Replaces any callback already on the sheet. The final 0 is the
                // ShareActionListener case selector.
                idnShareBottomSheet.shareCallback = ShareActionListener(articleItem, context, screen, 0)
                Unit
            }
            10 -> {
                // The argument order differs from the fields: second comes first, then first, then
                // third, then the string argument.
                HttpCacheKt.a(second as OutgoingContent, first as (Any?) -> Any?, third as (Any?) -> Any?, arg as String)
            }
            11 -> {
                val cryptMigrator: CryptMigrator = first as CryptMigrator
                val encryptionLevelTemp: EncryptionLevel = second as EncryptionLevel
                val success: Ref.BooleanRef = third as Ref.BooleanRef
                val accountId: String = arg as String
                // success is a shared BooleanRef, so a value written to it during this call can be
                // read afterwards by the creator of this function.
                CryptMigrator.a(cryptMigrator, encryptionLevelTemp, success, accountId)
            }
            12 -> {
                // The activity and the list lead, and the two captured lambdas follow in field
                // order.
                IDNRevenueCat.handleList(second as FragmentActivity, arg as List<*>, first as (Any?) -> Any?, third as (Any?) -> Any?)
                Unit
            }
            13 -> {
                // The argument may be null and is passed on unchanged.
                TasksKt.a(
                    first as CancellationTokenSource,
                    second as Deferred<*>,
                    third as TaskCompletionSource<*>,
                    arg as Throwable?,
                )
            }

            14 -> {
                val tag: CharSequence = first as CharSequence
                val vm: EventTrackerLogViewModel = second as EventTrackerLogViewModel
                val status: EventTrackerLogViewState.Status = third as EventTrackerLogViewState.Status

                // The argument is ignored. vm.logs is read at call time, so the state holds
                // whatever the view model has at that moment.
                EventTrackerLogViewState(
                    tag,
                    vm.logs,
                    status,
                )
            }
            15 -> {
                val tag: CharSequence = first as CharSequence
                val data: ArrayList<*> = second as ArrayList<*>
                val status: EventTrackerLogViewState.Status = third as EventTrackerLogViewState.Status

                // Same as case 14, but with a list captured at construction instead of one read
                // from a view model.
                EventTrackerLogViewState(
                    tag,
                    data,
                    status,
                )
            }
            16 -> {
                val profileBottomSheet = first as ProfileBottomSheet
                val authorDataView = second as ProfileBottomSheetDataView
                val followCountView = third as FollowCountBottomSheetDataView
                val profileIntent = arg as ProfileBottomSheetIntent

                // The view model sees every intent before any listener runs. An intent that is
                // neither OpenProfile nor FollowAccount is still processed, then an "Error" toast
                // is shown.
                profileBottomSheet.getProfileViewModel().processIntent(profileIntent)

                when (profileIntent) {
                    is ProfileBottomSheetIntent.OpenProfile -> {
                        // The listener is nullable. If none is set, the intent is processed but no
                        // further action follows.
                        profileBottomSheet.openProfileListener?.invoke(authorDataView, followCountView)
                    }
                    is ProfileBottomSheetIntent.FollowAccount -> {
                        profileBottomSheet.followAccountListener?.invoke()
                    }
                    else -> {
                        ToastExtKt.showToast(profileBottomSheet.requireContext(), 0, "Error")
                    }
                }
                Unit
            }
            17 -> {
                val profileSideSheet = first as ProfileSideSheet
                val authorDataView = second as ProfileBottomSheetDataView
                val followCountView = third as FollowCountBottomSheetDataView
                val profileIntent = arg as ProfileBottomSheetIntent

                // Mirrors case 16 for the side sheet. The error toast uses the sheet's context
                // property rather than requireContext.
                profileSideSheet.getSideSheetViewModel().processIntent(profileIntent)

                when (profileIntent) {
                    is ProfileBottomSheetIntent.OpenProfile -> {
                        profileSideSheet.onOpenProfile?.invoke(authorDataView, followCountView)
                    }
                    is ProfileBottomSheetIntent.FollowAccount -> {
                        profileSideSheet.onFollowAccount?.invoke()
                    }
                    else -> {
                        ToastExtKt.showToast(profileSideSheet.context, 0, "Error")
                    }
                }
                Unit
            }
            18 -> {
                val seeMoreListener = first as (Any?, Any?, Any?) -> Any?
                val idnShareHelper = second as IDNShareHelper
                val onClickResult = third as IDNShareHelper.Channel
                val view = arg as View

                // The share URL is fetched here for the listener and fetched again below for the
                // story intent's content_url extra.
                val url = idnShareHelper.getShareUrl()
                val context = idnShareHelper.context
                // Any Exception from the package check or image creation yields a null intent, so
                // the listener still runs with the URL and channel.
                val instagramStoryIntent: Intent? = try {
                    val appInstalledOrNot = try {
                        // getPackageInfo throws NameNotFoundException when the package is absent.
                        // The inner catch turns that into false.
                        context.packageManager.getPackageInfo("com.instagram.android", 0)
                        true
                    } catch (e: PackageManager.NameNotFoundException) {
                        false
                    }

                    if (appInstalledOrNot) {
                        // The image is made from the view passed in as the argument. It is only
                        // built when the package is installed.
                        val mediaUrl: Uri = InstagramStoryUtil.createImageUri(view, context)
                        Intent("com.instagram.share.ADD_TO_STORY").apply {
                            setDataAndType(mediaUrl, "image/jpg")
                            // Assigning flags replaces any existing ones and grants the receiving
                            // app read access to the image URI.
                            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                            putExtra("content_url", idnShareHelper.getShareUrl())
                        }
                    } else null
                } catch (e: Exception) {
                    null
                }

                // The listener always gets the URL and channel. The third value is the story
                // intent, or null when it could not be built.
                seeMoreListener.invoke(url, onClickResult, instagramStoryIntent)
                Unit
            }
            19 -> {
                val deeplinkAction = first as (Any?) -> Any?
                val userContext = second as Context
                val linkSuffix = third as String?
                val pendingData = arg as PendingDynamicLinkData?
                if (pendingData != null) {
                    // A null link returns Unit from invoke itself, skipping the handler. A null
                    // pendingData also ends with Unit, through the outer if.
                    val link = pendingData.a?.b ?: return Unit
                    IDNDeeplink.handle(userContext, Uri.parse(link), linkSuffix, deeplinkAction)
                }
                Unit
            }
            20 -> {
                val view = first as EventCommunityDetailDataView
                val fragment = second as EventCommunityDetailFragment
                val detailDataView = third as EventCommunityDetailDataView
                val idnShareBottomSheet = arg as IDNShareBottomSheet

                // The sheet passes itself as the fourth constructor argument, so the listener can
                // refer back to it.
                idnShareBottomSheet.shareCallback = ShareActionListener(view, fragment, detailDataView, idnShareBottomSheet)
                Unit
            }
            21 -> {
                val viewModel = first as ExploreDetailViewModel
                val detailDataView = second as ExploreDetailDataView
                val status: ExploreDetailViewState.Status = (third as ExploreDetailViewState.Status)

                // The item count is the current number of articles. For example, 20 loaded
                // articles give a count of 20.
                ExploreDetailViewState(
                    status,
                    viewModel.screenType,
                    detailDataView,
                    detailDataView.articles.size,
                    viewModel.isLastPage,
                )
            }
            22 -> {
                val detailDataView: ExploreDetailDataView = first as ExploreDetailDataView
                val nextDataSet: ArrayList<ArticleItemDataView> = second as ArrayList<ArticleItemDataView>
                val viewModel: ExploreDetailViewModel = third as ExploreDetailViewModel

                // Copies all metadata but swaps in nextDataSet as the articles, with the status
                // fixed to SuccessLoadingMore. For example, 20 old articles and a 30-item
                // nextDataSet give a view of 30 with a count of 20.
                ExploreDetailViewState(
                    ExploreDetailViewState.Status.SuccessLoadingMore,
                    viewModel.screenType,
                    ExploreDetailDataView(
                        detailDataView.name,
                        detailDataView.slug,
                        detailDataView.imageUrl,
                        detailDataView.alternateImageUrl,
                        detailDataView.total,
                        detailDataView.backgroundColor,
                        nextDataSet,
                    ),
                    // Size of the articles before this page was added
                    detailDataView.articles.size,
                    viewModel.isLastPage,
                )
            }
            23 -> {
                val searchTrackers = first as SearchNewsFragment
                val view = second as SearchNewsDataView
                val context = third as Context
                val idnShareBottomSheet = arg as IDNShareBottomSheet

                // The trailing 1 selects the news-search body of the multi-case listener class.
                idnShareBottomSheet.shareCallback = kotlinx.coroutines.channels.b_2(searchTrackers, view, context, 1)
                Unit
            }
            24 -> {
                val searchTrackers = first as SearchQuizFragment
                val view = second as SearchQuizDataView
                val context = third as Context
                val idnShareBottomSheet = arg as IDNShareBottomSheet

                // Same as case 23; the trailing 2 selects the quiz-search body.
                idnShareBottomSheet.shareCallback = kotlinx.coroutines.channels.b_2(searchTrackers, view, context, 2)
                Unit
            }
            25 -> {
                val title: String? = first as String?
                val message: String = second as String
                val fragment: LiveCreateFragment = third as LiveCreateFragment
                val serverErrorBottomSheet = arg as ServerErrorBottomSheet

                // title may be null, but message must not be, because it is cast to a non-null
                // String.
                serverErrorBottomSheet.title = title
                serverErrorBottomSheet.message = message
                // Retry and cancel share one action class; selectors 4 and 5 choose the fragment
                // action that runs.
                serverErrorBottomSheet.onRetry = LiveCreateFragmentAction(fragment, 4)
                serverErrorBottomSheet.onCancel = LiveCreateFragmentAction(fragment, 5)
                Unit
            }
            26 -> {
                val view: Result<*> = first as Result<*>
                val chachedBlurBitmap: File? = second as File?
                val slideStatusTriple = third as String
                val createState: LiveCreateViewState = arg as LiveCreateViewState

                // Every mapped category starts with its fourth field false. If the result holds no
                // data, newCategories is null.
                val newCategories = (ResultKt.getData(view) as List<LiveCategory>?)?.map {
                    LiveCategoryDataView(
                        it.slug,
                        it.name,
                        it.isRecommended,
                        false,
                    )
                }
                // Derived from the same data through CollectionsKt.B; it stays null when the data
                // is null or B returns null.
                val defaultCategory = (ResultKt.getData(view) as List<LiveCategory>?)
                    ?.let { CollectionsKt.B(it) as LiveCategory? }
                    ?.slug
                // copy keeps every other field of the incoming state and replaces only these four.
                createState.copy(
                    createCategories = newCategories,
                    selectedCategorySlug = defaultCategory,
                    chachedBlurFile = chachedBlurBitmap,
                    slideStatus = slideStatusTriple,
                )
            }
            27 -> {
                val currentAdIndex: Ref.IntRef = first as Ref.IntRef
                val uniqueDisplayedAds = second as List<String>
                // The argument is cast but its value is never used. The function still requires it
                // to be an Int.
                arg as Int

                // The index is advanced before it is read, so a counter starting at 0 shows entry
                // 1 first. With 3 ads and an index of 2, it becomes 3, is out of range, and resets
                // to 0, which shows entry 0.
                currentAdIndex.element++
                val adsDisplayed: String = if (currentAdIndex.element < 0 || currentAdIndex.element >= uniqueDisplayedAds.size) {
                    currentAdIndex.element = 0

                    uniqueDisplayedAds[0]
                } else {
                    uniqueDisplayedAds[currentAdIndex.element]
                }

                // Fixed 320 by 50 size, with the chosen ad string sent as the "pos" targeting
                // pair.
                LiveAdDataView(
                    "/000000000/ExampleAndroid/ExampleLive",
                    320,
                    50,
                    Pair("pos", adsDisplayed),
                )
            }
            28 -> {
                val room: LivePlusPreviewDataView.Room = second as LivePlusPreviewDataView.Room
                val status = first as LivePlusPreviewViewState.Status
                val errorMessage = third as Int?
                val state = arg as LivePlusPreviewViewState

                // A positional copy: status, room and a nullable error message replace the first
                // three fields of the incoming state.
                state.copy(status, room, errorMessage)
            }
            else -> {
                // Reached for case 29 and for any caseIndex outside 0 to 28.
                val fragment = first as LivePlusRoomAudienceFragment
                val streamerDataView = second as LiveRoomAudienceDataView.Room.Streamer
                val roomDataView = third as LiveRoomAudienceDataView.Room
                val view = arg as View

                // The follow intent is sent before the analytics event is built.
                fragment.getAudienceViewModel().sendIntent(
                    BaseLiveRoomAudienceIntent.FollowAccount(
                        streamerDataView.uuid
                    )
                )

                // The index is read from the current state after the intent is sent. The cast
                // requires that state to be a LivePlusRoomAudienceViewState.
                val analyticsData = LiveRoomAudienceTracker.ClickFollow(
                    roomDataView,
                    (fragment.getAudienceViewModel().currentState() as LivePlusRoomAudienceViewState).index
                )
                IDNFirebaseAnalytics.logEvent(analyticsData)

                // The follow message is shown only when the view model allows it. It is anchored
                // on the root of the clicked view.
                if (fragment.getAudienceViewModel().canShowFollowMessage()) {
                    fragment.showFollowMessage(
                        view.getRootView(),
                        roomDataView.creator.name
                    )
                }
                Unit
            }
        }
    }
}
