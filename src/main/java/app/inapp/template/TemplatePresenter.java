/*
 * Presents an in-app custom function by forwarding to one of three system template classes, chosen
 * by kind and bound to one InAppActionHandler. onPresent casts the incoming CustomTemplateContext
 * to CustomTemplateContext.FunctionContext before the call, so a context of any other subtype
 * fails with ClassCastException, whichever kind is set.
 */
package app.inapp.template;

import com.clevertap.android.sdk.inapp.InAppActionHandler;
import com.clevertap.android.sdk.inapp.customtemplates.CustomTemplateContext;
import com.clevertap.android.sdk.inapp.customtemplates.FunctionPresenter;
import com.clevertap.android.sdk.inapp.customtemplates.system.OpenUrlTemplate;
import com.clevertap.android.sdk.inapp.customtemplates.system.PlayStoreAppRatingTemplate;
import com.clevertap.android.sdk.inapp.customtemplates.system.PushPermissionTemplate;

public final class TemplatePresenter implements FunctionPresenter {

    // Selects which system template presents the function.
    public final int kind;

    public final InAppActionHandler handler;

    public TemplatePresenter(InAppActionHandler handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final void onPresent(CustomTemplateContext context) {
        switch (kind) {
            case 0:
                OpenUrlTemplate.a(handler, (CustomTemplateContext.FunctionContext)context);
                return;
            case 1:
                PlayStoreAppRatingTemplate.b(handler, (CustomTemplateContext.FunctionContext)context);
                return;
            // Kinds other than 0 and 1 all reach the push permission template, including negative
            // values, so an unexpected kind still presents something rather than failing.
            default:
                PushPermissionTemplate.b(handler, (CustomTemplateContext.FunctionContext)context);
                return;
        }
    }
}
