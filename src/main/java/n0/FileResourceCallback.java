/*
 * Adapts three static FileResourcesRepoImpl helpers to Function1, picking one by the type code.
 * Type 0 passes a String to a, type 1 passes a Pair to e, and any other value passes a String to
 * d, each together with the bound repo. The argument is cast unchecked, so a wrong type throws
 * ClassCastException.
 */
package n0;

import com.clevertap.android.sdk.inapp.images.repo.FileResourcesRepoImpl;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class FileResourceCallback implements Function1 {
    public final int type;
    public final FileResourcesRepoImpl repo;

    public FileResourceCallback(FileResourcesRepoImpl fileResourcesRepoImpl, int i) {
        this.type = i;
        this.repo = fileResourcesRepoImpl;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                String imageUrl = (String) obj;
                return FileResourcesRepoImpl.a(this.repo, imageUrl);
            case 1:
                Pair pair = (Pair) obj;
                return FileResourcesRepoImpl.e(this.repo, pair);
            default:
                String str = (String) obj;
                return FileResourcesRepoImpl.d(this.repo, str);
        }
    }
}
