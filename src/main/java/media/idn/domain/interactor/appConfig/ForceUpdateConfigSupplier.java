/*
 * Three suppliers behind GetForceUpdateConfig, chosen by type. Type 0 parses the build-type string
 * of the "core_force_update" remote config into a JsonObject. Type 1 turns the "tags" array of
 * useCase.forceUpdateJson into a map from ForceUpdateTag to per-tag Config, and any other type
 * wraps the whole JSON in a single Config. Types 1 and default read forceUpdateJson, the current
 * account data and appInfo at call time, and bundle them into each Config.
 */
package media.idn.domain.interactor.appConfig;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Iterator;
import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function0;

import media.idn.domain.model.ResultKt;
import media.idn.domain.model.appConfig.ForceUpdateTag;
import media.idn.domain.util.GsonUtil;

public final class ForceUpdateConfigSupplier implements Function0 {
    public final int type;
    public final GetForceUpdateConfig useCase;

    public ForceUpdateConfigSupplier(GetForceUpdateConfig useCase, int type) {
        this.type = type;
        this.useCase = useCase;
    }

    @Override
    public final Object invoke() {
        String configByBuildType;
        switch (this.type) {
            case 0:
                configByBuildType = this.useCase.appConfigRepository.getRemoteConfig("core_force_update").getData().getConfigByBuildType();
                // A null build-type string yields null rather than an empty JsonObject.
                if (configByBuildType != null) {
                    return GsonUtil.toJsonObject(configByBuildType);
                }
                return null;
            case 1:
                // A LinkedHashMap keeps tags in array order. If two entries resolve to the same
                // ForceUpdateTag, the later entry's config replaces the earlier one but keeps the
                // first entry's position.
                LinkedHashMap tagConfigs = new LinkedHashMap();
                JsonObject jsonObject = this.useCase.forceUpdateJson.getValue();
                JsonArray tags = null;
                if (jsonObject != null) {
                    JsonElement tagsElement = jsonObject.get("tags");
                    // A missing or JSON-null "tags" value leaves tags null, so an empty map is
                    // returned.
                    if (tagsElement != null && !(tagsElement instanceof JsonNull)) {
                        tags = tagsElement.getAsJsonArray();
                    }
                }
                if (tags != null) {
                    Iterator it = tags.iterator();
                    while (it.hasNext()) {
                        JsonObject tagJson = ((JsonElement) it.next()).getAsJsonObject();
                        JsonElement idElement = tagJson.get("id");
                        ForceUpdateTag forceUpdateTag = null;
                        // An entry whose "id" is missing or JSON null is skipped, and so is one
                        // whose id Companion.find maps to null.
                        String id = (idElement != null && !(idElement instanceof JsonNull)) ? idElement.getAsString() : null;
                        if (id != null) {
                            forceUpdateTag = ForceUpdateTag.Companion.find(id);
                        }
                        if (forceUpdateTag != null) {
                            // The account is fetched again for each accepted tag. Each Config
                            // carries that tag's own JSON object, not the whole document.
                            tagConfigs.put(forceUpdateTag, new GetForceUpdateConfig.Config(ResultKt.getData(this.useCase.accountRepository.getAccount()), tagJson, this.useCase.appInfo));
                        }
                    }
                }
                return tagConfigs;
            default:
                // Wraps the complete force-update JSON, which may be null, together with the
                // account data and appInfo.
                return new GetForceUpdateConfig.Config(ResultKt.getData(this.useCase.accountRepository.getAccount()), this.useCase.forceUpdateJson.getValue(), this.useCase.appInfo);
        }
    }
}
