/*
 * Five suppliers for GetLiveRoomGiftingConfig, picked by type. Type 0 wraps the raw value of
 * "live_room_gift_box_animation" in a Success. Type 1 parses the build-type string of
 * "live_room_gift_announce" into JSON. Types 2, 3 and the default read the "message", "url" and
 * "login_cta" strings from useCase.giftCategories. The three string branches share one rule: they
 * return a Success holding the string when the object and the key are present and not JSON null,
 * and otherwise an Error.
 */
package media.idn.domain.interactor.live.config;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function0;

import media.idn.domain.model.Result;
import media.idn.domain.model.appConfig.AppRemoteConfig;
import media.idn.domain.util.GsonUtil;

public final class LiveRoomGiftingConfigSupplier implements Function0 {
    public final int type;
    public final GetLiveRoomGiftingConfig useCase;

    public LiveRoomGiftingConfigSupplier(GetLiveRoomGiftingConfig getLiveRoomGiftingConfig, int i) {
        this.type = i;
        this.useCase = getLiveRoomGiftingConfig;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        String configByBuildType;
        JsonElement element;
        switch (this.type) {
            case 0:
                AppRemoteConfig appRemoteConfig = (AppRemoteConfig) this.useCase.appConfigRepository.getRemoteConfig("live_room_gift_box_animation").getData();
                // The raw value is wrapped as it is, with no build-type selection and no parsing.
                return new Result.Success(appRemoteConfig.getRawValue(), null, null, null, 14, null);
            case 1:
                String configByBuildType2 = ((AppRemoteConfig) this.useCase.appConfigRepository.getRemoteConfig("live_room_gift_announce").getData()).getConfigByBuildType();
                // A null build-type string gives null, not an empty JsonObject.
                if (configByBuildType2 != null) {
                    return GsonUtil.toJsonObject(configByBuildType2);
                }
                return null;
            case 2:
                int i = GetLiveRoomGiftingConfig.DEFAULT_VALUE;
                JsonObject jsonObject = (JsonObject) this.useCase.giftCategories.getValue();
                // Folds three cases into one null: no categories object, no "message" key, or a
                // JSON null value. All three then reach the Error branch.
                if (jsonObject == null || (element = jsonObject.get("message")) == null || (element instanceof JsonNull)) {
                    element = null;
                }
                // configByBuildType is reused here only to hold the message text.
                if (element != null && (configByBuildType = element.getAsString()) != null) {
                    return new Result.Success(configByBuildType, null, null, null, 14, null);
                } else {
                    return new Result.Error(null, null, null, null, null, null, 63, null);
                }
            case 3:
                int i2 = GetLiveRoomGiftingConfig.DEFAULT_VALUE;
                JsonObject jsonObject2 = (JsonObject) this.useCase.giftCategories.getValue();
                JsonElement element2 = jsonObject2 != null ? jsonObject2.get("url") : null;
                // A JSON null counts as missing, so {"url": null} returns an Error while {"url":
                // "x"} returns Success("x").
                if (element2 != null && (element2 instanceof JsonNull)) {
                    element2 = null;
                }
                if (element2 != null && (configByBuildType = element2.getAsString()) != null) {
                    return new Result.Success(configByBuildType, null, null, null, 14, null);
                } else {
                    return new Result.Error(null, null, null, null, null, null, 63, null);
                }
            default:
                int i3 = GetLiveRoomGiftingConfig.DEFAULT_VALUE;
                JsonObject jsonObject3 = (JsonObject) this.useCase.giftCategories.getValue();
                JsonElement element3 = jsonObject3 != null ? jsonObject3.get("login_cta") : null;
                // Same rule for "login_cta": a missing key or a JSON null gives an Error.
                if (element3 != null && (element3 instanceof JsonNull)) {
                    element3 = null;
                }
                if (element3 != null && (configByBuildType = element3.getAsString()) != null) {
                    return new Result.Success(configByBuildType, null, null, null, 14, null);
                } else {
                    return new Result.Error(null, null, null, null, null, null, 63, null);
                }
        }
    }
}
