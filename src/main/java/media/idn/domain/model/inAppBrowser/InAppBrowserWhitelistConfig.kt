package media.idn.domain.model.inAppBrowser

class InAppBrowserWhitelistConfig {
    // positional calls with [2] args
}
