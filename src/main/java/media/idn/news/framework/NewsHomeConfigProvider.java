/*
 * Computes one news-home remote config value on demand, chosen by kind, and casts config to the
 * subtype each branch needs. Kinds 0 to 2 treat config as a HomeTagSection: kind 0 parses the
 * tag-section key as JSON, kind 1 reads the same key as a boolean, and kind 2 takes a limit from
 * the section's cached JSON. Any other kind treats config as a Home and reads the headline key as
 * a boolean.
 */
package media.idn.news.framework;

import kotlin.jvm.functions.Function0;

import media.idn.core.extension.JsonExtKt;
import media.idn.domain.interactor.appConfig.GetAppRemoteConfig;

import org.json.JSONObject;

public final class NewsHomeConfigProvider implements Function0 {
    // Selects which home config value invoke() computes
    public final int kind;
    public final NewsRemoteConfig config;

    public NewsHomeConfigProvider(NewsRemoteConfig config, int kind) {
        this.kind = kind;
        this.config = config;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // This cast throws ClassCastException if config is not a HomeTagSection, so
                // whoever constructs this object must pair kind with a matching config subtype.
                GetAppRemoteConfig remoteConfig = ((NewsRemoteConfig.HomeTagSection) config).remoteConfig;
                remoteConfig.setKey(NewsRemoteConfig.HomeTagSection.Key.TAG_SECTION);
                String json = remoteConfig.getString();
                return json != null ? JsonExtKt.parseJsonObject(json) : null;
            }
            case 1: {
                GetAppRemoteConfig remoteConfig = ((NewsRemoteConfig.HomeTagSection) config).remoteConfig;
                remoteConfig.setKey(NewsRemoteConfig.HomeTagSection.Key.TAG_SECTION);
                return Boolean.valueOf(GetAppRemoteConfig.getBoolean(remoteConfig));
            }
            case 2: {
                JSONObject sectionJson = (JSONObject) ((NewsRemoteConfig.HomeTagSection) config).sectionJson.getValue();
                // The limit falls back to 4 only when the section JSON is null; JSON without a
                // "limit" entry gives 0, because optInt returns 0 for a missing key.
                return Integer.valueOf(sectionJson != null ? sectionJson.optInt("limit") : 4);
            }
            // Every kind above 2, and any negative kind, casts config to Home rather than
            // HomeTagSection.
            default: {
                GetAppRemoteConfig remoteConfig = ((NewsRemoteConfig.Home) config).remoteConfig;
                remoteConfig.setKey(NewsRemoteConfig.Home.Key.HEADLINE);
                return Boolean.valueOf(GetAppRemoteConfig.getBoolean(remoteConfig));
            }
        }
    }
}
