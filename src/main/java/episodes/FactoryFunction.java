/*
 * Builds an object from the stored Function1 each time invoke runs. Mode 0 returns
 * ParserDslKt.a(function), and any other mode returns a new EpisodePaginationAdapter wrapping the
 * function.
 */
package episodes;

import io.ktor.http.parsing.ParserDslKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import media.idn.norberia.presentation.detail.info.episodeList.tab.EpisodePaginationAdapter;

public final class FactoryFunction implements Function0 {
    public final int mode;
    public final Function1 function;

    public FactoryFunction(int i, Function1 function1) {
        this.mode = i;
        this.function = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return ParserDslKt.a(this.function);
            default:
                // A fresh adapter is created on every call and none is cached.
                return new EpisodePaginationAdapter(this.function);
        }
    }
}
