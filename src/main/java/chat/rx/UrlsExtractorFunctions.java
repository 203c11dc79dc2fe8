/*
 * Wraps static helpers of the URL extractor utilities as Rx functions bound to one utils instance.
 * The mode picks the helper and must match the arity in use: one-argument calls serve modes 0, 2,
 * 3 and the default, and two-argument calls serve mode 1 and the default.
 */
package chat.rx;

import com.peldavik.sdk.chat.core.data.model.urlsextractor.ImageInfo;
import com.peldavik.sdk.chat.core.data.model.urlsextractor.PreviewData;
import com.peldavik.sdk.chat.core.util.UrlsExtractorUtils;

import java.util.AbstractMap;
import java.util.List;

import rx.functions.Func1;
import rx.functions.Func2;

public final class UrlsExtractorFunctions implements Func2, Func1 {
    public final UrlsExtractorUtils utils;
    public final int mode;

    public UrlsExtractorFunctions(UrlsExtractorUtils utils, int mode) {
        this.mode = mode;
        this.utils = utils;
    }

    @Override
    public Object call(Object value) {
        switch (mode) {
            case 0:
                return UrlsExtractorUtils.b(utils, (String) value);
            case 2:
                return UrlsExtractorUtils.f(utils, (String) value);
            case 3:
                return UrlsExtractorUtils.e(utils, (String) value);
            // Mode 1 or any unlisted mode lands here, so the value must be a SimpleEntry or the
            // cast fails.
            default:
                return UrlsExtractorUtils.a(utils, (AbstractMap.SimpleEntry) value);
        }
    }

    @Override
    public Object call(Object first, Object second) {
        switch (mode) {
            case 1:
                return UrlsExtractorUtils.d(utils, (ImageInfo) first, (ImageInfo) second);
            // Any mode but 1 expects preview data plus a list.
            default:
                return UrlsExtractorUtils.c(utils, (PreviewData) first, (List) second);
        }
    }
}
