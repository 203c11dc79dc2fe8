/*
 * Computes one news-detail remote config value on demand, chosen by kind. Kind 0 sets the ads key
 * on the detail's remoteConfig and parses the returned string into a JSONObject. Kind 1 sets the
 * swipe-gesture key and reads a boolean. Kinds 2 and 3, and every other value, read detail.adsJson
 * instead and report whether one named entry equals 1.
 */
package media.idn.news.framework;

import kotlin.jvm.functions.Function0;

import media.idn.core.extension.JsonExtKt;
import media.idn.domain.interactor.appConfig.GetAppRemoteConfig;

import org.json.JSONObject;

public final class NewsDetailConfigProvider implements Function0 {
    // Selects which detail config value invoke() computes
    public final int kind;
    public final NewsRemoteConfig.Detail detail;

    public NewsDetailConfigProvider(NewsRemoteConfig.Detail detail, int kind) {
        this.kind = kind;
        this.detail = detail;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                GetAppRemoteConfig remoteConfig = detail.remoteConfig;
                // getString() takes no key argument, so the value it returns depends on this
                // setKey call coming first.
                remoteConfig.setKey(NewsRemoteConfig.Detail.Key.ADS);
                String json = remoteConfig.getString();
                // A null string gives null rather than an empty parsed object.
                return json != null ? JsonExtKt.parseJsonObject(json) : null;
            }
            case 1: {
                GetAppRemoteConfig remoteConfig = detail.remoteConfig;
                remoteConfig.setKey(NewsRemoteConfig.Detail.Key.SWIPE_GESTURE);
                return Boolean.valueOf(GetAppRemoteConfig.getBoolean(remoteConfig));
            }
            case 2: {
                JSONObject adsJson = (JSONObject) detail.adsJson.getValue();
                // optInt returns 0 for a missing key, so a null ads object and an absent "middle1"
                // entry both give false; only exactly 1 enables it.
                return Boolean.valueOf(adsJson != null && adsJson.optInt("middle1") == 1);
            }
            case 3: {
                JSONObject adsJson = (JSONObject) detail.adsJson.getValue();
                return Boolean.valueOf(adsJson != null && adsJson.optInt("middle2") == 1);
            }
            default: {
                JSONObject adsJson = (JSONObject) detail.adsJson.getValue();
                return Boolean.valueOf(adsJson != null && adsJson.optInt("native") == 1);
            }
        }
    }
}
