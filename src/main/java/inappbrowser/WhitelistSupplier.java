/*
 * Reads from the stored InAppBrowserWhitelistConfig on each invoke. It calls the static
 * InAppBrowserWhitelistConfig.b(config) for mode 0 and InAppBrowserWhitelistConfig.a(config) for
 * any other mode.
 */
package inappbrowser;

import kotlin.jvm.functions.Function0;

import media.idn.domain.model.inAppBrowser.InAppBrowserWhitelistConfig;

public final class WhitelistSupplier implements Function0 {
    public final int mode;
    public final InAppBrowserWhitelistConfig config;

    public WhitelistSupplier(InAppBrowserWhitelistConfig inAppBrowserWhitelistConfig, int i) {
        this.mode = i;
        this.config = inAppBrowserWhitelistConfig;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return InAppBrowserWhitelistConfig.b(this.config);
            default:
                return InAppBrowserWhitelistConfig.a(this.config);
        }
    }
}
