/*
 * Reads one text field from a force-update Config's JSON, chosen by type: 0 reads "title", 1
 * "subtitle", 2 "cta_button", and any other type "image_url". Every branch follows the same rule:
 * it returns a Success with the string when the JSON exists and the key holds a non-null value.
 * Otherwise it breaks out of the switch to the single Error at the end.
 */
package media.idn.domain.interactor.appConfig;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

import kotlin.jvm.functions.Function0;

import media.idn.domain.model.Result;

public final class ForceUpdateTextSupplier implements Function0 {
    public final int type;
    public final GetForceUpdateConfig.Config config;

    public ForceUpdateTextSupplier(GetForceUpdateConfig.Config config, int type) {
        this.type = type;
        this.config = config;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // A Config built without JSON goes straight to the Error.
                if (this.config.json != null) {
                    JsonElement element = this.config.json.get("title");
                    if (element != null) {
                        // A JSON null counts as a missing key, because getAsString on JsonNull
                        // throws UnsupportedOperationException.
                        JsonElement value = element instanceof JsonNull ? null : element;
                        String text;
                        // getAsString returns a number's text form, so 3 becomes "3". An object
                        // value throws UnsupportedOperationException rather than producing an
                        // Error.
                        if (value != null && (text = value.getAsString()) != null) {
                            return new Result.Success(text, null, null, null);
                        }
                    }
                }
                // The branch breaks instead of returning, so every failed lookup reaches the
                // shared Error below.
                break;
            case 1:
                if (this.config.json != null) {
                    JsonElement element = this.config.json.get("subtitle");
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
                if (this.config.json != null) {
                    JsonElement element = this.config.json.get("cta_button");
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
                if (this.config.json != null) {
                    JsonElement element = this.config.json.get("image_url");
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
        // All four branches end here when their field is absent, JSON null or the JSON itself is
        // null.
        return new Result.Error();
    }
}
