package media.idn.videoPlayer;

public final class BuildConfig {
}
