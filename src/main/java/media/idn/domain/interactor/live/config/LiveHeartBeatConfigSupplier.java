/*
 * Two suppliers for GetLiveHeartBeatConfig. Type 0 fetches the "live_room_heartbeat" remote
 * config. Any other type parses the build-type string of the config held by useCase.firstLazy into
 * a JsonObject, and returns null when either that config or its string is null.
 */
package media.idn.domain.interactor.live.config;

import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function0;

import media.idn.domain.model.appConfig.AppRemoteConfig;
import media.idn.domain.util.GsonUtil;

public final class LiveHeartBeatConfigSupplier implements Function0 {
    public final int type;
    public final GetLiveHeartBeatConfig useCase;

    public LiveHeartBeatConfigSupplier(GetLiveHeartBeatConfig getLiveHeartBeatConfig, int i) {
        this.type = i;
        this.useCase = getLiveHeartBeatConfig;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        String configByBuildType;
        switch (this.type) {
            case 0:
                // getData's result is returned as it is, with only a cast.
                return (AppRemoteConfig) this.useCase.appConfigRepository.getRemoteConfig("live_room_heartbeat").getData();
            default:
                int i = GetLiveHeartBeatConfig.DEFAULT_INT;
                GetLiveHeartBeatConfig getLiveHeartBeatConfig = this.useCase;
                JsonObject jsonObject = null;
                if (((AppRemoteConfig) getLiveHeartBeatConfig.firstLazy.getValue()) != null) {
                    AppRemoteConfig appRemoteConfig = (AppRemoteConfig) getLiveHeartBeatConfig.firstLazy.getValue();
                    if (appRemoteConfig != null) {
                        configByBuildType = appRemoteConfig.getConfigByBuildType();
                    } else {
                        configByBuildType = null;
                    }
                    if (configByBuildType != null) {
                        // Parsing happens on every invoke; this branch stores no result.
                        jsonObject = GsonUtil.toJsonObject(configByBuildType);
                    }
                }
                return jsonObject;
        }
    }
}
