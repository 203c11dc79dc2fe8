/*
 * Supplies values and actions to a PublicProfileFragment, chosen by type. It can send the login
 * intent to the view model, or build Koin parameters from the "uuid" and "username" arguments. It
 * can also return the "uuid" argument alone.
 */
package media.idn.profile.presentation.profile.publicpage;

import android.os.BaseBundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.koin.core.parameter.ParametersHolderKt;

public final class PublicProfileArgsSupplier implements Function0 {
    // 0 sends the login intent, 1 builds the view model parameters, any other value reads the uuid
    public final int type;
    public final PublicProfileFragment fragment;

    public PublicProfileArgsSupplier(PublicProfileFragment publicProfileFragment, int type) {
        this.type = type;
        this.fragment = publicProfileFragment;
    }

    @Override
    public final Object invoke() {
        PublicProfileFragment publicProfileFragment = this.fragment;
        switch (this.type) {
            case 0: {
                publicProfileFragment.getViewModel().handleIntent(PublicProfileIntent.ClickLogin.INSTANCE);
                // Unit is returned so this case fits a Kotlin no-argument function type.
                return Unit.INSTANCE;
            }
            case 1: {
                BaseBundle arguments = publicProfileFragment.getArguments();
                String uuid = arguments != null ? arguments.getString("uuid") : null;
                BaseBundle usernameArguments = publicProfileFragment.getArguments();
                // The parameters go in as uuid and then username. A missing bundle or key puts
                // null in that position, so both can be null.
                return ParametersHolderKt.parametersOf(uuid,
                        usernameArguments != null ? usernameArguments.getString("username") : null);
            }
            default: {
                BaseBundle arguments = publicProfileFragment.getArguments();
                // Null when there are no arguments or no "uuid" key.
                return arguments != null ? arguments.getString("uuid") : null;
            }
        }
    }
}
