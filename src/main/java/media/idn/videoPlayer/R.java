package media.idn.videoPlayer;

public final class R {

    public static final class array {
    }

    public static final class font {
    }

    public static final class layout {
    }
}
