package media.idn.gridPagerSnapHelper;

public final class R {
    public static final class id {
    }

    public static final class layout {
        public static final int fragment_grid_pager_snap = 2131558575;
    }

    public static final class color {
    }
}
