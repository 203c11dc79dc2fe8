/*
 * Binds a FileResourcesRepoImpl and another Function1. On invoke it passes both, together with the
 * Pair argument, to static helper b for type 0 or to c for any other type. The Pair cast runs
 * before the switch, so every type needs a Pair argument.
 */
package n0;

import com.clevertap.android.sdk.inapp.images.repo.FileResourcesRepoImpl;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class FileResourcePairCallback implements Function1 {
    public final int type;
    public final Function1 callback;
    public final FileResourcesRepoImpl repo;

    public FileResourcePairCallback(FileResourcesRepoImpl fileResourcesRepoImpl, Function1 function1, int i) {
        this.type = i;
        this.repo = fileResourcesRepoImpl;
        // The callback is only passed on to the helper; this class never calls it.
        this.callback = function1;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.type;
        Function1 function1 = this.callback;
        FileResourcesRepoImpl fileResourcesRepoImpl = this.repo;
        Pair pair = (Pair) obj;
        switch (i) {
            case 0:
                return FileResourcesRepoImpl.b(fileResourcesRepoImpl, function1, pair);
            default:
                return FileResourcesRepoImpl.c(fileResourcesRepoImpl, function1, pair);
        }
    }
}
