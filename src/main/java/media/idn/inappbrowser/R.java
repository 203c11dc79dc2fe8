package media.idn.inappbrowser;

public final class R {
    public static final class id {
        public static final int backButton = 2131361969;
        public static final int bottomBar = 2131363143;
        public static final int closeButton = 2131361973;
        public static final int containerLayout = 2131361888;
        public static final int fragment_container = 2131362252;
        public static final int icon = 2131362788;
        public static final int loadingBar = 2131363240;
        public static final int menuButton = 2131363166;
        public static final int refreshButton = 2131363267;
        public static final int shareButton = 2131363494;
        public static final int stopButton = 2131364198;
        public static final int titleText = 2131364110;
        public static final int toolbar = 2131363809;
        public static final int webContainer = 2131364240;
        public static final int webView = 2131364292;
    }

    public static final class layout {
        public static final int activity_inapp_browser = 2131558436;
        public static final int fragment_inapp_browser = 2131558577;
    }

    public static final class style {
    }
}
