package media.idn.overview;

public final class R {

    public static final class attr {
    }

    public static final class dimen {
    }

    public static final class drawable {
    }

    public static final class id {
    }

    public static final class layout {
    }

    public static final class raw {
    }

    public static final class string {
    }

    public static final class styleable {
        public static final int[] attributeIds = {-2147418112, -2147418111, -2147418110, -2147418109};
    }
}
