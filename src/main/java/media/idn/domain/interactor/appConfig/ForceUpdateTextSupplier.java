package media.idn.domain.interactor.appConfig;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function0;

import media.idn.domain.model.Result;

/**
 * Reads one text field from the config JSON. Type 0 reads "title", 1 reads "subtitle", 2 reads
 * "cta_button" and any other type reads "image_url".
 */
public final class ForceUpdateTextSupplier implements Function0 {
    public final int type;
    public final GetForceUpdateConfig.Config config;

    public ForceUpdateTextSupplier(GetForceUpdateConfig.Config config, int i) {
        this.type = i;
        this.config = config;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                JsonObject jsonObject = this.config.json;
                if (jsonObject != null) {
                    JsonElement element = jsonObject.get("title");
                    if (element != null) {
                        // A JSON null counts the same as a missing key.
                        JsonElement value = element instanceof JsonNull ? null : element;
                        String text;
                        // The value must be a JSON primitive for getAsString. Numbers and booleans
                        // come back in their string form.
                        if (value != null && (text = value.getAsString()) != null) {
                            return new Result.Success(text, null, null, null);
                        }
                    }
                }
                break;
            case 1:
                JsonObject jsonObject2 = this.config.json;
                if (jsonObject2 != null) {
                    JsonElement element = jsonObject2.get("subtitle");
                    if (element != null) {
                        JsonElement value = element instanceof JsonNull ? null : element;
                        String text;
                        if (value != null && (text = value.getAsString()) != null) {
                            return new Result.Success(text, null, null, null);
                        }
                    }
                }
                break;
            case 2:
                JsonObject jsonObject3 = this.config.json;
                if (jsonObject3 != null) {
                    JsonElement element = jsonObject3.get("cta_button");
                    if (element != null) {
                        JsonElement value = element instanceof JsonNull ? null : element;
                        String text;
                        if (value != null && (text = value.getAsString()) != null) {
                            return new Result.Success(text, null, null, null);
                        }
                    }
                }
                break;
            default:
                JsonObject jsonObject4 = this.config.json;
                if (jsonObject4 != null) {
                    JsonElement element = jsonObject4.get("image_url");
                    if (element != null) {
                        JsonElement value = element instanceof JsonNull ? null : element;
                        String text;
                        if (value != null && (text = value.getAsString()) != null) {
                            return new Result.Success(text, null, null, null);
                        }
                    }
                }
                break;
        }
        // No JSON, a missing key or a null value all end in the same Error, with no hint of which
        // one applied.
        return new Result.Error();
    }
}
