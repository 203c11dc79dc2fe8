/*
 * Adapts a Kotlin Function1 to one of three system in-app template builder routines, chosen by
 * kind and bound to one InAppActionHandler. invoke casts its argument to
 * CustomTemplate.FunctionBuilder and passes it with the handler to the chosen template class's
 * static method, returning that method's result unchanged.
 */
package app.inapp.template;

import com.clevertap.android.sdk.inapp.InAppActionHandler;
import com.clevertap.android.sdk.inapp.customtemplates.CustomTemplate;
import com.clevertap.android.sdk.inapp.customtemplates.system.OpenUrlTemplate;
import com.clevertap.android.sdk.inapp.customtemplates.system.PlayStoreAppRatingTemplate;
import com.clevertap.android.sdk.inapp.customtemplates.system.PushPermissionTemplate;

import kotlin.jvm.functions.Function1;

public final class TemplateBuilderAction implements Function1 {

    // Selects which system template configures the builder.
    public final int kind;

    public final InAppActionHandler handler;

    public TemplateBuilderAction(InAppActionHandler handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object builder) {
        switch (kind) {
            case 0:
                return OpenUrlTemplate.b(handler, (CustomTemplate.FunctionBuilder)builder);
            case 1:
                return PlayStoreAppRatingTemplate.a(handler, (CustomTemplate.FunctionBuilder)builder);
            // Any kind other than 0 or 1, negative values included, falls through to the push
            // permission template, so no kind is rejected.
            default:
                return PushPermissionTemplate.a(handler, (CustomTemplate.FunctionBuilder)builder);
        }
    }
}
