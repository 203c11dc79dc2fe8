package media.idn.core;

public final class R {
    public R() {
    }

    public static final class anim {
        public anim() {
        }
    }

    public static final class array {
        public array() {
        }
    }

    public static final class attr {
        public attr() {
        }
    }

    public static final class color {
        public color() {
        }
    }

    public static final class dimen {
        public dimen() {
        }
    }

    public static final class drawable {
        public drawable() {
        }
    }

    public static final class font {
        public font() {
        }
    }

    public static final class id {
        public id() {
        }
    }

    public static final class layout {
        public layout() {
        }
    }

    public static final class raw {
        public raw() {
        }
    }

    public static final class string {
        public string() {
        }
    }

    public static final class style {
        public style() {
        }
    }

    public static final class styleable {
        public static final int[] IDNBoxedInput = new int[]{2130969212, 2130969213, 2130969214, 2130969215, 2130969216};
        public static final int[] IDNButton = new int[]{2130969811};
        public static final int[] IDNButtonAppearance = new int[]{2130969637, 2130969778, 2130969952};
        public static final int[] IDNDropdown = new int[]{2130969081, 2130969344, 2130969429, 2130970216};
        public static final int[] MaterialSwitch = new int[]{16842913, 2130969728, 2130969729, 2130969730, 2130969731, 2130969732};
        public static final int[] TileLayout = new int[]{2130969829, 2130969830};
        public static final int[] TooltipLayout = new int[]{2130969648, 2130969840};
        public static final int[] WidgetAttributes = new int[]{2130970237, 2130970238, 2130970239, 2130970240, 2130970243, 2130970244, 2130970245, 2130970248};
        public static final int[] WidgetStyle = new int[]{2130969370};
        public static final int[] WidgetLayout = new int[]{2130968684, 2130968692};
        public static final int[] WidgetTheme = new int[]{2130969991};

        public styleable() {
        }
    }

    public static final class xml {
        public xml() {
        }
    }
}
