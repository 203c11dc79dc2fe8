/*
 * Two suppliers for GetLiveSuggestionConfig. Type 0 fetches the "live_room_suggestion_gold" remote
 * config. Any other type parses the build-type string of the config held by
 * useCase.suggestionConfig into a JsonObject, and returns null when either that config or its
 * string is null.
 */
package media.idn.domain.interactor.live.config;

import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function0;

import media.idn.domain.model.appConfig.AppRemoteConfig;
import media.idn.domain.util.GsonUtil;

public final class LiveSuggestionConfigSupplier implements Function0 {
    public final int type;
    public final GetLiveSuggestionConfig useCase;

    public LiveSuggestionConfigSupplier(GetLiveSuggestionConfig getLiveSuggestionConfig, int i) {
        this.type = i;
        this.useCase = getLiveSuggestionConfig;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        String configByBuildType;
        switch (this.type) {
            case 0:
                // getData's result is returned as it is, with only a cast.
                return (AppRemoteConfig) this.useCase.appConfigRepository.getRemoteConfig("live_room_suggestion_gold").getData();
            default:
                int i = GetLiveSuggestionConfig.DEFAULT_VALUE;
                GetLiveSuggestionConfig getLiveSuggestionConfig = this.useCase;
                JsonObject jsonObject = null;
                if (((AppRemoteConfig) getLiveSuggestionConfig.suggestionConfig.getValue()) != null) {
                    AppRemoteConfig appRemoteConfig = (AppRemoteConfig) getLiveSuggestionConfig.suggestionConfig.getValue();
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
