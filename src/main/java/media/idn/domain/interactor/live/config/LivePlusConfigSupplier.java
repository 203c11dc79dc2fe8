/*
 * Two suppliers for GetLivePlusConfig. Type 0 fetches the "live_plus" remote config. Any other
 * type parses the build-type string of the config held by useCase.firstLazy into a JsonObject, and
 * returns null when either that config or its string is null.
 */
package media.idn.domain.interactor.live.config;

import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function0;

import media.idn.domain.model.appConfig.AppRemoteConfig;
import media.idn.domain.util.GsonUtil;

public final class LivePlusConfigSupplier implements Function0 {
    public final int type;
    public final GetLivePlusConfig useCase;

    public LivePlusConfigSupplier(GetLivePlusConfig getLivePlusConfig, int i) {
        this.type = i;
        this.useCase = getLivePlusConfig;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        String configByBuildType;
        switch (this.type) {
            case 0:
                // getData's result is returned as it is, with only a cast.
                return (AppRemoteConfig) this.useCase.appConfigRepository.getRemoteConfig("live_plus").getData();
            default:
                int i = GetLivePlusConfig.DEFAULT_INT;
                GetLivePlusConfig getLivePlusConfig = this.useCase;
                JsonObject jsonObject = null;
                if (((AppRemoteConfig) getLivePlusConfig.firstLazy.getValue()) != null) {
                    AppRemoteConfig appRemoteConfig = (AppRemoteConfig) getLivePlusConfig.firstLazy.getValue();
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
