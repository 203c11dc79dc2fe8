/*
 * Two suppliers for GetLiveCreateConfig. Type 0 fetches the "live_create_setting" remote config.
 * Any other type takes the config held by useCase.firstLazy and parses its build-type string into
 * a JsonObject. In that branch, a null config or a null build-type string yields null rather than
 * an empty object.
 */
package media.idn.domain.interactor.live.config;

import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function0;

import media.idn.domain.model.appConfig.AppRemoteConfig;
import media.idn.domain.util.GsonUtil;

public final class LiveCreateConfigSupplier implements Function0 {
    public final int type;
    public final GetLiveCreateConfig useCase;

    public LiveCreateConfigSupplier(GetLiveCreateConfig getLiveCreateConfig, int i) {
        this.type = i;
        this.useCase = getLiveCreateConfig;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        String configByBuildType;
        switch (this.type) {
            case 0:
                // getData's result is returned as it is, with only a cast.
                return (AppRemoteConfig) this.useCase.appConfigRepository.getRemoteConfig("live_create_setting").getData();
            default:
                int i = GetLiveCreateConfig.DEFAULT_INT;
                GetLiveCreateConfig getLiveCreateConfig = this.useCase;
                JsonObject jsonObject = null;
                if (((AppRemoteConfig) getLiveCreateConfig.firstLazy.getValue()) != null) {
                    AppRemoteConfig appRemoteConfig = (AppRemoteConfig) getLiveCreateConfig.firstLazy.getValue();
                    if (appRemoteConfig != null) {
                        // Uses the build-type variant of the config string, not its raw value.
                        configByBuildType = appRemoteConfig.getConfigByBuildType();
                    } else {
                        configByBuildType = null;
                    }
                    if (configByBuildType != null) {
                        jsonObject = GsonUtil.toJsonObject(configByBuildType);
                    }
                }
                return jsonObject;
        }
    }
}
