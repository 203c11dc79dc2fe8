/*
 * Pairs a CustomTemplate with one of two DefineTemplatesRequestBodyKt helpers, c for type 0 and b
 * for any other type. Each helper receives the template and the JSONObject argument, which is cast
 * unchecked.
 */
package o0;

import com.clevertap.android.sdk.inapp.customtemplates.CustomTemplate;
import com.clevertap.android.sdk.network.api.DefineTemplatesRequestBodyKt;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

public final class CustomTemplateCallback implements Function1 {
    public final CustomTemplate template;

    public CustomTemplateCallback(CustomTemplate customTemplate, int i) {
        // type is a final field declared below; it is set once here, whatever its position in the
        // class.
        this.type = i;
        this.template = customTemplate;
    }

    public final int type;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                JSONObject jsonArgs = (JSONObject) obj;
                return DefineTemplatesRequestBodyKt.c(this.template, jsonArgs);
            default:
                JSONObject jsonArgs2 = (JSONObject) obj;
                return DefineTemplatesRequestBodyKt.b(this.template, jsonArgs2);
        }
    }
}
