package media.idn.norberia;

public final class BuildConfig {
}
