package media.idn.profile.presentation.profile.follow;

import android.os.BaseBundle;

import kotlin.jvm.functions.Function0;

import org.koin.core.parameter.ParametersHolderKt;

public final class FollowListArgsSupplier implements Function0 {
    // 0 reads the tab, 1 the uuid, any other value builds the view model parameters
    public final int type;
    public final FollowListFragment fragment;

    public FollowListArgsSupplier(FollowListFragment followListFragment, int type) {
        this.type = type;
        this.fragment = followListFragment;
    }

    @Override
    public final Object invoke() {
        FollowListFragment followListFragment = this.fragment;
        switch (this.type) {
            case 0: {
                BaseBundle arguments = followListFragment.getArguments();
                // Missing arguments default to tab 0.
                return arguments != null ? arguments.getInt("PARAM_TAB") : 0;
            }
            case 1: {
                BaseBundle arguments = followListFragment.getArguments();
                if (arguments != null) {
                    String uuid = arguments.getString("PARAM_UUID");
                    if (uuid != null) {
                        return uuid;
                    }
                }
                // A missing uuid becomes an empty string rather than null.
                return "";
            }
            default:
                // Both values are read here from the arguments, uuid first and then the tab index, and they
                // are passed in that order to the view model.
                return ParametersHolderKt.parametersOf((String) new FollowListArgsSupplier(followListFragment, 1).invoke(),
                        ((Number) new FollowListArgsSupplier(followListFragment, 0).invoke()).intValue());
        }
    }
}
