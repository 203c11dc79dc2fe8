/*
 * Two-stage loader for picked document uris. Stage 0 turns each uri into an absolute file path
 * through MediaStoreHelper using the content resolver of the fragment's context, then posts a
 * stage 1 loader carrying those paths to the main looper. Stage 1 hands each non-null path to
 * Jupuk.c().a with 2, shows a short toast for each uri that failed, and finally calls q() on the
 * fragment's context, which must be an IxdeNo or the cast fails.
 */
package zalrotec;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.peldavik.jupuk.Jupuk;
import com.peldavik.jupuk.IxdeNo;
import com.peldavik.jupuk.fragment.JupukDocFragment;
import com.peldavik.jupuk.util.MediaStoreHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public final class JupukDocLoader implements Runnable {
    // 0 resolves the uris to file paths, 1 adds the resolved paths on the main thread
    public final int action;

    public final JupukDocFragment fragment;

    /**
     * Holds Uri objects in stage 0 and String paths, possibly null, in stage 1.
     */
    public final ArrayList items;

    public JupukDocLoader(JupukDocFragment jupukDocFragment, ArrayList arrayList, int i) {
        this.action = i;
        this.fragment = jupukDocFragment;
        this.items = arrayList;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                ArrayList arrayList = new ArrayList();
                Iterator it = this.items.iterator();
                while (it.hasNext()) {
                    Uri uri = (Uri) it.next();
                    try {
                        arrayList.add(MediaStoreHelper.a(this.fragment.b.getContentResolver(), uri).getAbsolutePath());
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A null keeps the result list the same length and order as the uris; with
                        // three uris where the second fails, stage 1 gets [path1, null, path3] and
                        // shows one toast.
                        arrayList.add(null);
                    }
                }
                new Handler(Looper.getMainLooper()).post(new JupukDocLoader(this.fragment, arrayList, 1));
                return;
            default:
                Iterator it2 = this.items.iterator();
                while (it2.hasNext()) {
                    String str = (String) it2.next();
                    if (str != null) {
                        Jupuk.c().a(2, str);
                    } else {
                        Context context = this.fragment.b;
                        Toast.makeText(context, context.getString(2132018194), 0).show();
                    }
                }
                ((IxdeNo) this.fragment.b).q();
                return;
        }
    }
}
