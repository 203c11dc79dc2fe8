/*
 * Two suppliers for GetLiveRoomSuggestionConfig. Type 0 fetches the "live_room_suggestions" remote
 * config. Any other type parses the build-type string of the config held by useCase.primaryConfig
 * into a JsonObject, and returns null when either that config or its string is null.
 */
package media.idn.domain.interactor.live.config;

import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function0;

import media.idn.domain.model.appConfig.AppRemoteConfig;
import media.idn.domain.util.GsonUtil;

public final class LiveRoomSuggestionConfigSupplier implements Function0 {
    public final int type;
    public final GetLiveRoomSuggestionConfig useCase;

    public LiveRoomSuggestionConfigSupplier(GetLiveRoomSuggestionConfig getLiveRoomSuggestionConfig, int i) {
        this.type = i;
        this.useCase = getLiveRoomSuggestionConfig;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        String configByBuildType;
        switch (this.type) {
            case 0:
                // getData's result is returned as it is, with only a cast.
                return (AppRemoteConfig) this.useCase.appConfigRepository.getRemoteConfig("live_room_suggestions").getData();
            default:
                int i = GetLiveRoomSuggestionConfig.DEFAULT_VALUE;
                GetLiveRoomSuggestionConfig getLiveRoomSuggestionConfig = this.useCase;
                JsonObject jsonObject = null;
                if (((AppRemoteConfig) getLiveRoomSuggestionConfig.primaryConfig.getValue()) != null) {
                    AppRemoteConfig appRemoteConfig = (AppRemoteConfig) getLiveRoomSuggestionConfig.primaryConfig.getValue();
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
