/*
 * Click listener for an IxdeNo activity whose action code picks the response: 0 calls the
 * activity's q(), and any other value behaves like the back button by calling onBackPressed.
 */
package ixdeno;

import android.view.View;

import com.peldavik.jupuk.IxdeNo;

public final class IxdeNoClickListener implements View.OnClickListener {
    public final int action;
    public final IxdeNo activity;

    public IxdeNoClickListener(IxdeNo ixdeNo, int i) {
        this.action = i;
        this.activity = ixdeNo;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                IxdeNo this$0 = this.activity;
                int i = IxdeNo.f;
                this$0.q();
                return;
            // Every code other than 0 lands here, so 1 and 5 act alike.
            default:
                IxdeNo this$02 = this.activity;
                int i2 = IxdeNo.f;
                this$02.onBackPressed();
                return;
        }
    }
}
