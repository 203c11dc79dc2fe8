package link.idn.lifestream;

public final class R {
    private R() {
    }
}
