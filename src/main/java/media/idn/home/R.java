package media.idn.home;

public final class R {
    public static final class id {
        public static final int coordinator = 2131361946;
        public static final int icon = 2131362788;
        public static final int labelTextView = 2131362805;
        public static final int tabLayout = 2131363714;
        public static final int title = 2131363982;
        public static final int viewPager = 2131364280;
    }

    public static final class drawable {
    }

    public static final class layout {
        public static final int fragment_home_container = 2131558576;
    }

    public static final class string {
    }

    public static final class style {
    }
}
