/*
 * Packs the arguments for one of three deferred calls into a single supplier object: two
 * constructors capture view model lookup arguments and a third captures a product purchase
 * request. Each constructor sets kind and stores its values in shared Object slots, and invoke()
 * casts those slots back to the types that constructor stored before making the call. Because kind
 * is final and set only by the constructors, each cast matches what was stored.
 */
package app.viewmodel;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

import media.idn.payment.revenuecat.IDNRevenueCat;

import org.koin.androidx.viewmodel.ext.android.ViewModelLazyKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;
import org.koin.viewmodel.GetViewModelKt;

public final class ViewModelSupplier implements Function0 {
    // Selects which call invoke() makes
    public final int kind;
    /**
     * The slots hold different types depending on kind; for example primary is a Function0 for
     * kinds 0 and 2 but a List for kind 1.
     */
    public final Object subject;
    public final String key;
    public final Object primary;
    public final Object secondary;
    public final Object extras;
    public final Object qualifier;
    public final Object holder;

    public  ViewModelSupplier(KClass kClass, Function0 function0, String str, Function0 function02, Qualifier qualifier, Scope scope, Function0 function03) {
        this.kind = 0;
        this.subject = kClass;
        this.primary = function0;
        this.key = str;
        this.secondary = function02;
        this.qualifier = qualifier;
        this.holder = scope;
        this.extras = function03;
    }

    public ViewModelSupplier(Function0 function0, Function0 function02, Fragment  fragment, KClass kClass, String str, Qualifier qualifier, Function0 function03) {
        this.kind=2;
        this.primary = function0;
        this.secondary = function02;
        this.holder = fragment;
        this.subject = kClass;
        this.key = str;
        this.qualifier = qualifier;
        this.extras = function03;
    }

    /**
     * The two callback functions go into the qualifier and holder slots and the product list into
     * primary.
     */
    public ViewModelSupplier(FragmentActivity  fragmentActivity, String str, List list, String str2, Map map, Function1 function1, Function1 function12) {
        this.kind=1;
        this.subject = fragmentActivity;
        this.key = str;
        this.primary = list;
        this.secondary = str2;
        this.extras = map;
        this.qualifier = function1;
        this.holder = function12;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                    KClass kClass = (KClass) this.subject;
                    Function0 function0 = (Function0) this.primary;
                    Function0 function02 = (Function0) this.secondary;
                    Qualifier qualifier = (Qualifier) this.qualifier;
                    Scope scope = (Scope) this.holder;
                    Function0 function03 = (Function0) this.extras;
                    // Arguments are forwarded in the order the first constructor received them,
                    // with key passed through as a String without casting.
                    return GetViewModelKt.a(kClass, function0, this.key, function02, qualifier, scope, function03);
            }
            case 1: {
                FragmentActivity  fragmentActivity = (FragmentActivity ) this.subject;
                List list = (List) this.primary;
                String str = (String) this.secondary;
                Map map = (Map) this.extras;
                Function1 function1 = (Function1) this.qualifier;
                Function1 function12 = (Function1) this.holder;
                // The purchase call's own result is dropped and Unit returned, so kind 1 yields
                // Unit every time.
                IDNRevenueCat.Companion.purchaseProducts(fragmentActivity, this.key, list, str, map, function1, function12);
                return Unit.INSTANCE;
            }
            // Reached for kind 2, which only the Fragment constructor sets.
            default: {
                Function0 function0 = (Function0) this.primary;
                Function0 function02 = (Function0) this.secondary;
                Fragment fragment = (Fragment ) this.holder;
                KClass kClass = (KClass) this.subject;
                Qualifier qualifier = (Qualifier) this.qualifier;
                Function0 function03 = (Function0) this.extras;

                return ViewModelLazyKt.c(function0, function02, fragment, kClass, this.key, qualifier, function03);
            }
        }
    }
}
