/*
 * Packs one of two deferred calls into a Kotlin Function0 so it can run later. Each constructor
 * fixes kind and stores its arguments in the untyped first and second fields. invoke then casts
 * them back to the types that constructor took and forwards them, together with flag, to a static
 * method.
 */
package app.inmobi.xml;

import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.controllers.PublisherCallbacks;
import com.inmobi.media.Fl;

import kotlin.jvm.functions.Function0;

import org.xmlpull.v1.XmlPullParser;

public final class DeferredAdAction implements Function0 {
    public final boolean flag;

    public final Object first;

    public final Object second;

    public final int kind;

    public DeferredAdAction(XmlPullParser xmlPullParser, boolean flag, Fl target) {
        this.kind = 1;
        this.first = xmlPullParser;
        this.flag = flag;
        this.second = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The two constructors are the only places kind is set, and they set only 0 or 1, so
        // default always handles the parser case.
        switch (this.kind) {
            case 0:
                return InMobiBanner.a((InMobiBanner) this.first, (PublisherCallbacks) this.second, this.flag);
            default:
                return Fl.a((XmlPullParser) this.first, this.flag, (Fl) this.second);
        }
    }

    public DeferredAdAction(InMobiBanner inMobiBanner, PublisherCallbacks publisherCallbacks, boolean flag) {
        this.kind = 0;
        this.first = inMobiBanner;
        this.second = publisherCallbacks;
        this.flag = flag;
    }
}
