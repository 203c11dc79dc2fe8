/*
 * Holds the streaming settings read from remote config as lazily computed values on one object
 * that keeps its GetAppRemoteConfig. Every value is a Kotlin lazy built from a
 * LiveStreamingSettingsSupplier, given this object and an index of its own. None is computed until
 * first read, and each is kept after that.
 */
package media.idn.live.framework

import media.idn.domain.interactor.appConfig.GetAppRemoteConfig
import media.idn.domain.model.appConfig.IRemoteConfig
import media.idn.domain.model.live.LiveStreamQuality
import org.json.JSONObject

sealed class LiveRemoteConfig : IRemoteConfig {

    /**
     * The "streaming_config" remote config: the audience's maximum quality and the streamer's
     * video and audio settings. Each value is read once, on first use, by LiveStreamingSettingsSupplier.
     */
    class StreamingSettings(
        @JvmField val getAppRemoteConfig: GetAppRemoteConfig,
    ) : LiveRemoteConfig() {

        @JvmField
        val streamingConfig: Lazy<JSONObject?> = lazy(LiveStreamingSettingsSupplier(this, 0) as () -> JSONObject?)

        @JvmField
        val audienceConfig: Lazy<JSONObject?> = lazy(LiveStreamingSettingsSupplier(this, 1) as () -> JSONObject?)

        /**
         * Plain lazy is synchronized, so concurrent first reads compute once. An initializer that
         * throws is not cached and runs again on the next read.
         */
        val audienceMaxQuality: LiveStreamQuality by lazy(LiveStreamingSettingsSupplier(this, 2) as () -> LiveStreamQuality)

        val streamerConfig: JSONObject? by lazy(LiveStreamingSettingsSupplier(this, 3) as () -> JSONObject?)

        val videoInitBitrate: Int by lazy(LiveStreamingSettingsSupplier(this, 4) as () -> Int)

        val videoMaxBitrate: Int by lazy(LiveStreamingSettingsSupplier(this, 5) as () -> Int)

        val videoMinBitrate: Int by lazy(LiveStreamingSettingsSupplier(this, 6) as () -> Int)

        val keyFrameInterval: Float by lazy(LiveStreamingSettingsSupplier(this, 7) as () -> Float)

        val audioBitrate: Int by lazy(LiveStreamingSettingsSupplier(this, 8) as () -> Int)

        val videoResolution: LiveStreamQuality by lazy(LiveStreamingSettingsSupplier(this, 9) as () -> LiveStreamQuality)

        val videoResolutionPlus: LiveStreamQuality by lazy(LiveStreamingSettingsSupplier(this, 10) as () -> LiveStreamQuality)

        enum class Key(override val key: String) : IRemoteConfig.Key {
            STREAMING_CONFIG("streaming_config")
        }
    }
}
