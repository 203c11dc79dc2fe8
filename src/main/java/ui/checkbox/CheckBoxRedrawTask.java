/*
 * Runnable that redraws a smooth checkbox, either plainly in mode 0 or, in any other mode, after
 * setting its t flag.
 */
package ui.checkbox;

import com.peldavik.jupuk.view.SmoothCheckBox;

public final class CheckBoxRedrawTask implements Runnable {
    public final SmoothCheckBox checkBox;
    public final int mode;

    public CheckBoxRedrawTask(SmoothCheckBox checkBox, int mode) {
        this.mode = mode;
        this.checkBox = checkBox;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // This branch only schedules a redraw and changes no field.
                checkBox.postInvalidate();
                break;
            default:
                // Raise the box's flag before redrawing
                checkBox.t = true;
                checkBox.postInvalidate();
        }
    }
}
