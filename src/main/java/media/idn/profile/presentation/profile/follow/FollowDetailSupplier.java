/*
 * Supplies values to a FollowContainerFragment on demand. Type 0 parses the follow detail, stored
 * as a JSON string in the fragment arguments, into an AccountFollowDetail with Gson. Any other
 * type delegates to the fragment's readPageType.
 */
package media.idn.profile.presentation.profile.follow;

import android.os.BaseBundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import kotlin.jvm.functions.Function0;

import media.idn.domain.model.account.follow.AccountFollowDetail;

public final class FollowDetailSupplier implements Function0 {
    // 0 reads the follow detail from the arguments, any other value the page type
    public final int type;
    public final FollowContainerFragment fragment;

    public FollowDetailSupplier(FollowContainerFragment followContainerFragment, int type) {
        this.type = type;
        this.fragment = followContainerFragment;
    }

    @Override
    public final Object invoke() {
        FollowContainerFragment followContainerFragment = this.fragment;
        switch (this.type) {
            case 0: {
                BaseBundle arguments = followContainerFragment.getArguments();
                // Missing arguments or a missing "param_user_data" key give null rather than an
                // error.
                if (arguments != null) {
                    String userData = arguments.getString("param_user_data");
                    if (userData != null) {
                        // A string that Gson cannot parse as JSON makes fromJson throw
                        // JsonSyntaxException.
                        return new Gson().fromJson(userData, TypeToken.get(AccountFollowDetail.class));
                    }
                }
                return null;
            }
            default:
                return FollowContainerFragment.readPageType(followContainerFragment);
        }
    }
}
