/*
 * Builds one no-argument callback out of many: invoke branches on the fixed integer kind and casts
 * the fixed target to the type that branch expects. Several branches package a fragment argument
 * or bottom sheet fields with parametersOf, and others build an adapter or an
 * ImageRequest.Builder, or read a current UI state. The rest do teardown work on network objects
 * and return Unit, such as cancelling, closing, and emptying socket and connection collections. A
 * target whose type doesn't match its kind fails with ClassCastException only when invoke runs,
 * not at construction.
 */
package media.idn.live.presentation.summary.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ConcatAdapter
import coil.request.ImageRequest
import com.amplifyframework.api.graphql.GraphQLOperation
import com.clevertap.android.sdk.network.api.CtApiWrapper
import com.inmobi.media.A0
import com.inmobi.media.Ed
import com.inmobi.media.Ic
import com.inmobi.media.L0
import com.inmobi.media.V5
import com.inmobi.media.Wm
import com.inmobi.media.a2_2
import com.inmobi.media.bb
import com.inmobi.media.fd
import java.io.Closeable
import java.io.IOException
import java.net.Socket
import java.security.cert.X509Certificate
import java.util.logging.Level
import media.idn.core.presentation.widget.bottomsheetV2.bottomsheets.showLoginBottomSheet
import media.idn.live.presentation.topGifter.allTime.AllTimeTopGifterFragment
import media.idn.live.presentation.topGifter.streamer.StreamerTopGifterBottomSheet
import media.idn.live.presentation.widget.ban.BanUserBottomSheet
import media.idn.live.presentation.widget.mute.MuteUserBottomSheet
import media.idn.live.util.log.LiveLogger
import media.idn.news.presentation.home.NewsHomeFragment
import media.idn.news.presentation.home.NewsHomeViewState
import media.idn.news.presentation.home.view.NewsHomeAdapter
import media.idn.profile.presentation.rankwriter.RankType
import media.idn.profile.presentation.rankwriter.view.RankWriterFragment
import media.idn.profile.presentation.usertier.UserTierProgressBarAdapter
import media.idn.quiz.presentation.home.QuizHomeViewModel
import media.idn.norberia.presentation.detail.info.synopsis.NorbeRiaSynopsisFragment
import mockwebserver3.MockWebServer
import okhttp3.Handshake
import okhttp3.internal.closeQuietly
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.ws.RealWebSocket
import okhttp3.internal.ws.WebSocketWriter
import org.koin.androidx.viewmodel.ext.android.b
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

/**
 * Shared no-argument lambda; [kind] selects which body runs on [target].
 */
public class SummaryProviderFunction0(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : Function0<Any?> {

    /**
     * Nothing is cached, so each call re-reads target and builds a new parameter holder, adapter
     * or builder; any kind not matched by 0 through 28, including negatives, falls into the final
     * else branch.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> return (target as TopGifterSectionViewHolder).binding.root.context
            1 -> {
                val fragment = target as AllTimeTopGifterFragment
                // requireArguments throws if the fragment has no arguments bundle, while a missing
                // key only yields null, which is passed on inside the parameters.
                return parametersOf(fragment.requireArguments().getString("top_gifter_streamer_id"))
            }
            2 -> return parametersOf((target as StreamerTopGifterBottomSheet).roomSlug)
            3 -> {
                val sheet = target as BanUserBottomSheet
                return parametersOf(sheet.chatDataView, sheet.chatSession)
            }
            4 -> {
                val sheet = target as MuteUserBottomSheet
                return parametersOf(sheet.chatDataView, sheet.chatSession)
            }
            5 -> {
                val animation = (target as LiveLogger.GiftError).gift.animation
                // Prefers the large animation and uses the small one only when large is null, so
                // the result is null only when both are.
                return animation.large ?: animation.small
            }
            6 -> {
                showLoginBottomSheet(target as FragmentManager)
                return Unit
            }
            7 -> {
                val fragment = target as NewsHomeFragment
                // Throws ClassCastException if the view model's current state is not a
                // NewsHomeViewState.
                val highlight = (fragment.viewModel.currentState as NewsHomeViewState).highlight
                val viewLifecycleOwner = fragment.viewLifecycleOwner
                val tagSectionListener = fragment.tagSectionListener
                val trendingSectionListener = fragment.trendingSectionListener
                // The trending listener is passed before the tag listener, the reverse of the
                // order they are read above.
                return NewsHomeAdapter(highlight, viewLifecycleOwner, trendingSectionListener, tagSectionListener)
            }
            8 -> {
                val fragment = target as RankWriterFragment
                // With no arguments bundle or no period_type entry, the value is null and the cast
                // to the non-null RankType throws.
                return parametersOf(fragment.arguments?.getSerializable("period_type") as RankType)
            }
            9 -> {
                val context = (target as UserTierProgressBarAdapter.UserTierProgressBarViewHolder).binding.root.context
                // Returns an unbuilt builder bound to the holder's context; the caller still has
                // to set data and build it.
                return ImageRequest.Builder(context)
            }
            // The cast is to a nullable type, so a null target is accepted here and nothing is
            // cancelled.
            10 -> {
                (target as GraphQLOperation<*>?)?.cancel()
                return Unit
            }
            // Gives a one-time snapshot of the state, not a stream that tracks later updates.
            11 -> return (target as QuizHomeViewModel).uiState.value
            12 -> {
                val fragment = target as NorbeRiaSynopsisFragment
                return ConcatAdapter(fragment.synopsisAdapter, fragment.recommendationsAdapter)
            }
            13 -> {
                val server = target as MockWebServer
                val logger = MockWebServer.n
                // Any Throwable from the call is logged and swallowed, so the cleanup below runs
                // whether or not it failed.
                try {
                    logger.fine("$server starting to accept connections")
                    server.a()
                } catch (e: Throwable) {
                    logger.log(Level.WARNING, "$server failed unexpectedly", e)
                }
                val serverSocket = server.h
                if (serverSocket != null) {
                    // Close quietly, but let runtime exceptions through.
                    try {
                        serverSocket.close()
                    } catch (e: RuntimeException) {
                        // Checked exceptions from close are dropped, but a runtime exception
                        // escapes here and skips the socket and connection cleanup below.
                        throw e
                    } catch (_: Exception) {
                    }
                }
                // Removing through the iterator while walking avoids
                // ConcurrentModificationException, and each element is closed before removal, so
                // the collection ends up empty.
                val sockets = server.d.iterator()
                while (sockets.hasNext()) {
                    (sockets.next() as Socket).closeQuietly()
                    sockets.remove()
                }
                val connections = server.e.iterator()
                while (connections.hasNext()) {
                    (connections.next() as Closeable).closeQuietly()
                    connections.remove()
                }
                server.l.close()
                return Unit
            }
            14 -> return CtApiWrapper.a(target as CtApiWrapper)
            // Every element of the returned list is cast, so one that is not an X509Certificate
            // makes the whole call throw.
            15 -> return (target as Handshake).a().map { it as X509Certificate }
            16 -> {
                val connection = target as Http2Connection
                try {
                    connection.y.o(2, 0, false)
                } catch (e: IOException) {
                    val code = ErrorCode.PROTOCOL_ERROR
                    connection.a(code, code, e)
                }
                return Unit
            }
            17 -> {
                (target as RealWebSocket).cancel()
                return Unit
            }
            18 -> {
                (target as WebSocketWriter).closeQuietly()
                return Unit
            }
            // These kinds and the final else branch only hand target to a function of its own type
            // and return that result unchanged.
            19 -> return b(target as Fragment)
            20 -> return Scope.a(target as Scope)
            21 -> return A0.b(target as A0)
            22 -> return Ed.a(target as Ed)
            23 -> return Ic.a(target as Ic)
            24 -> return L0.a(target as L0)
            25 -> return V5.a(target as V5)
            26 -> return Wm.a(target as Wm)
            27 -> return a2_2.e(target as a2_2)
            28 -> return bb.a(target as bb)
            else -> return fd.a(target as fd)
        }
    }
}
