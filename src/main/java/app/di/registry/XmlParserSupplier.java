/*
 * Supplier that binds an XmlPullParser and an Fl source and returns the result of one of eight Fl
 * helpers, each called with the parser first and the source second. Kinds 0 to 6 choose c, a, d,
 * g, e, f and b, and any other kind chooses h.
 */
package app.di.registry;

import com.inmobi.media.Fl;

import kotlin.jvm.functions.Function0;

import org.xmlpull.v1.XmlPullParser;

public final class XmlParserSupplier implements Function0 {
    public final int kind;
    public final XmlPullParser parser;
    public final Fl source;
    public XmlParserSupplier(XmlPullParser xmlPullParser, Fl source, int i) {
        this.kind = i;
        // Only a reference is kept, so the helper sees the parser in whatever position it is in
        // when invoke runs.
        this.parser = xmlPullParser;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Fl.c(this.parser, this.source);
            case 1:
                return Fl.a(this.parser, this.source);
            case 2:
                return Fl.d(this.parser, this.source);
            case 3:
                return Fl.g(this.parser, this.source);
            case 4:
                return Fl.e(this.parser, this.source);
            case 5:
                return Fl.f(this.parser, this.source);
            case 6:
                return Fl.b(this.parser, this.source);
            default:
                return Fl.h(this.parser, this.source);
        }
    }
}
