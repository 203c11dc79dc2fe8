/*
 * Three suppliers for GetLiveRoomSettingsConfig. Type 0 parses the build-type string of
 * "live_room_setting" into a JsonObject. Type 1 returns the "audience" settings array and any
 * other type the "streamer" settings array, both read from useCase.generalSettings. Type 0 passes
 * the lookup through ResultKt.getData and checks the config for null before reading its string.
 */
package media.idn.domain.interactor.live.config;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function0;

import media.idn.domain.model.ResultKt;
import media.idn.domain.model.appConfig.AppRemoteConfig;
import media.idn.domain.util.GsonUtil;

public final class LiveRoomSettingsConfigSupplier implements Function0 {
    public final int type;
    public final GetLiveRoomSettingsConfig useCase;

    public LiveRoomSettingsConfigSupplier(GetLiveRoomSettingsConfig getLiveRoomSettingsConfig, int i) {
        this.type = i;
        this.useCase = getLiveRoomSettingsConfig;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        String configByBuildType;
        JsonObject audience;
        JsonObject streamer;
        JsonElement audienceSettings;
        JsonElement streamerSettings;
        switch (this.type) {
            case 0:
                AppRemoteConfig appRemoteConfig = (AppRemoteConfig) ResultKt.getData(this.useCase.appConfigRepository.getRemoteConfig("live_room_setting"));
                if (appRemoteConfig != null) {
                    configByBuildType = appRemoteConfig.getConfigByBuildType();
                } else {
                    configByBuildType = null;
                }
                // Either a null config or a null build-type string yields null.
                if (configByBuildType != null) {
                    return GsonUtil.toJsonObject(configByBuildType);
                }
                return null;
            case 1:
                JsonArray jsonArray = null;
                int i = GetLiveRoomSettingsConfig.DEFAULT_VALUE;
                JsonObject jsonObject = (JsonObject) this.useCase.generalSettings.getValue();
                // Any missing link gives null: no settings object, no "audience" object, or no
                // "settings" key. So {"audience":{"settings":[1,2]}} returns [1,2], while {}
                // returns null. A "settings" value that is not an array, JSON null included, makes
                // getAsJsonArray throw IllegalStateException.
                if (!(jsonObject == null || (audience = jsonObject.getAsJsonObject("audience")) == null || (audienceSettings = audience.get("settings")) == null)) {
                    jsonArray = audienceSettings.getAsJsonArray();
                }
                return jsonArray;
            default:
                JsonArray jsonArray2 = null;
                int i2 = GetLiveRoomSettingsConfig.DEFAULT_VALUE;
                JsonObject jsonObject2 = (JsonObject) this.useCase.generalSettings.getValue();
                // Same chain for "streamer": each missing level returns null, and a non-array
                // "settings" throws.
                if (!(jsonObject2 == null || (streamer = jsonObject2.getAsJsonObject("streamer")) == null || (streamerSettings = streamer.get("settings")) == null)) {
                    jsonArray2 = streamerSettings.getAsJsonArray();
                }
                return jsonArray2;
        }
    }
}
