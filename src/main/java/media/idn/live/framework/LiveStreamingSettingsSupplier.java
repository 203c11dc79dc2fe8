/*
 * Supplies one streaming setting on demand, and the int type fixed at construction decides which
 * value invoke produces. Type 0 reads the raw streaming config string from remote config and
 * parses it. Types 1 and 3 pick the audience and streamer sections out of the settings'
 * streamingConfig value. The remaining types read single fields from audienceConfig or
 * getStreamerConfig() and fall back to fixed defaults only when that section is null. JSON errors
 * from org.json pass unchanged through the catch rather than being turned into defaults.
 */
package media.idn.live.framework;

import kotlin.jvm.functions.Function0;

import media.idn.core.extension.JsonExtKt;
import media.idn.domain.interactor.appConfig.GetAppRemoteConfig;
import media.idn.domain.model.live.LiveStreamQuality;

import org.json.JSONObject;

public final class LiveStreamingSettingsSupplier implements Function0 {
    /**
     * Selects the branch in invoke: 0 to 9 pick specific settings, and any other value falls to
     * the video_resolution_plus branch.
     */
    public final int type;
    public final LiveRemoteConfig.StreamingSettings settings;

    public LiveStreamingSettingsSupplier(LiveRemoteConfig.StreamingSettings settings, int type) {
        this.type = type;
        this.settings = settings;
    }

    @Override
    public final Object invoke() {
        try {
            float interval;
            switch (this.type) {
                case 0:
                    GetAppRemoteConfig getAppRemoteConfig = this.settings.getAppRemoteConfig;
                    // setKey changes the key on the interactor held by the settings and must come
                    // before getString, which reads whichever key was set last.
                    getAppRemoteConfig.setKey(LiveRemoteConfig.StreamingSettings.Key.STREAMING_CONFIG);
                    String configJson = getAppRemoteConfig.getString();
                    // A missing remote value yields null rather than an empty object, so anything
                    // reading the parsed config has to handle null.
                    if (configJson != null) {
                        return JsonExtKt.parseJsonObject(configJson);
                    }
                    return null;
                case 1:
                    JSONObject configForAudience = (JSONObject) this.settings.streamingConfig.getValue();
                    if (configForAudience != null) {
                        // getJSONObject throws if the section is absent or is not an object, so a
                        // config without an audience section fails instead of returning null.
                        return configForAudience.getJSONObject("audience");
                    }
                    return null;
                case 2:
                    LiveStreamQuality liveStreamQuality = LiveStreamQuality.SD;
                    JSONObject audienceConfig = (JSONObject) this.settings.audienceConfig.getValue();
                    // The SD fallback covers a null audience config and a resolution string that
                    // byValue does not recognise; a config lacking the key throws from getString
                    // instead.
                    if (audienceConfig != null) {
                        String maxResolution = audienceConfig.getString("video_resolution_max");
                        if (maxResolution != null) {
                            liveStreamQuality = LiveStreamQuality.Companion.byValue(maxResolution);
                            if (liveStreamQuality == null) {
                                liveStreamQuality = LiveStreamQuality.SD;
                            }
                        } else {
                            liveStreamQuality = LiveStreamQuality.SD;
                        }
                    }
                    return liveStreamQuality;
                case 3:
                    JSONObject configForStreamer = (JSONObject) this.settings.streamingConfig.getValue();
                    if (configForStreamer != null) {
                        return configForStreamer.getJSONObject("streamer");
                    }
                    return null;
                case 4:
                    JSONObject initBitrateConfig = this.settings.getStreamerConfig();
                    // The default applies only when the streamer config is null: with no config
                    // this returns 1500000, while a config that lacks the key throws from getInt.
                    return Integer.valueOf(initBitrateConfig != null ? initBitrateConfig.getInt("video_init_bitrate") : 1500000);
                case 5:
                    JSONObject maxBitrateConfig = this.settings.getStreamerConfig();
                    // Same pattern as the start value, so with no streamer config the bitrate
                    // range is 500000 to 3500000 around the 1500000 start.
                    return Integer.valueOf(maxBitrateConfig != null ? maxBitrateConfig.getInt("video_max_bitrate") : 3500000);
                case 6:
                    JSONObject minBitrateConfig = this.settings.getStreamerConfig();
                    return Integer.valueOf(minBitrateConfig != null ? minBitrateConfig.getInt("video_min_bitrate") : 500000);
                case 7:
                    JSONObject keyFrameConfig = this.settings.getStreamerConfig();
                    if (keyFrameConfig != null) {
                        // Read as a double and narrowed to float, so a configured 2.5 stays
                        // 2.5.
                        interval = (float) keyFrameConfig.getDouble("key_frame_interval");
                    } else {
                        // With no streamer config the interval is 2.0, boxed as a Float just like
                        // a parsed value.
                        interval = 2.0f;
                    }
                    return Float.valueOf(interval);
                case 8:
                    JSONObject audioConfig = this.settings.getStreamerConfig();
                    return Integer.valueOf(audioConfig != null ? audioConfig.getInt("audio_bitrate") : 128000);
                case 9:
                    LiveStreamQuality resolutionQuality = LiveStreamQuality.SD;
                    JSONObject resolutionConfig = this.settings.getStreamerConfig();
                    if (resolutionConfig != null) {
                        String resolution = resolutionConfig.getString("video_resolution");
                        if (resolution != null) {
                            resolutionQuality = LiveStreamQuality.Companion.byValue(resolution);
                            if (resolutionQuality == null) {
                                resolutionQuality = LiveStreamQuality.SD;
                            }
                        } else {
                            resolutionQuality = LiveStreamQuality.SD;
                        }
                    }
                    return resolutionQuality;
                default:
                    // Unlike the other resolution branches this one falls back to HD, both for a
                    // null streamer config and for an unrecognised value.
                    LiveStreamQuality plusQuality = LiveStreamQuality.HD;
                    JSONObject resolutionPlusConfig = this.settings.getStreamerConfig();
                    if (resolutionPlusConfig != null) {
                        String plusResolution = resolutionPlusConfig.getString("video_resolution_plus");
                        if (plusResolution != null) {
                            plusQuality = LiveStreamQuality.Companion.byValue(plusResolution);
                            if (plusQuality == null) {
                                plusQuality = LiveStreamQuality.HD;
                            }
                        } else {
                            plusQuality = LiveStreamQuality.HD;
                        }
                    }
                    return plusQuality;
            }
        } catch (Throwable throwable) {
            // sneakyThrow never returns normally; the throw keyword only ends the branch, and the
            // original exception, checked or not, reaches the caller unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
