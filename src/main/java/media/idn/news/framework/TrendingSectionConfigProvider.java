/*
 * Computes one trending-section remote config value on demand, chosen by kind. Kind 0 sets the
 * trending-section key and parses the returned string into a JSONObject. Kind 1 sets the same key
 * and reads it as a boolean. Any other kind reads a limit from the section's cached JSON.
 */
package media.idn.news.framework;

import kotlin.jvm.functions.Function0;

import media.idn.core.extension.JsonExtKt;
import media.idn.domain.interactor.appConfig.GetAppRemoteConfig;

import org.json.JSONObject;

public final class TrendingSectionConfigProvider implements Function0 {
    // Selects which trending section config value invoke() computes
    public final int kind;
    public final NewsRemoteConfig.HomeTrendingSection section;

    public TrendingSectionConfigProvider(NewsRemoteConfig.HomeTrendingSection section, int kind) {
        this.kind = kind;
        this.section = section;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                GetAppRemoteConfig remoteConfig = section.remoteConfig;
                remoteConfig.setKey(NewsRemoteConfig.HomeTrendingSection.Key.TRENDING_SECTION);
                String json = remoteConfig.getString();
                // A null string from remote config returns null rather than an empty object.
                return json != null ? JsonExtKt.parseJsonObject(json) : null;
            }
            case 1: {
                GetAppRemoteConfig remoteConfig = section.remoteConfig;
                remoteConfig.setKey(NewsRemoteConfig.HomeTrendingSection.Key.TRENDING_SECTION);
                return Boolean.valueOf(GetAppRemoteConfig.getBoolean(remoteConfig));
            }
            default: {
                JSONObject sectionJson = (JSONObject) section.sectionJson.getValue();
                // The limit falls back to 10 only when the section JSON is null. JSON that has no
                // "limit" entry gives 0, because optInt returns 0 for a missing key.
                return Integer.valueOf(sectionJson != null ? sectionJson.optInt("limit") : 10);
            }
        }
    }
}
