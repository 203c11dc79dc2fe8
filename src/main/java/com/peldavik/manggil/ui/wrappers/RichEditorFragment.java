/*
 * Inflates a fixed layout resource without attaching it to the container, looks up a
 * RichEditorView inside it, and returns the inflated root, or null when inflation gives nothing
 * back.
 */
package com.peldavik.manggil.ui.wrappers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.peldavik.manggil.ui.RichEditorView;

public class RichEditorFragment extends Fragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View customLayout = inflater.inflate(2131558543, container, false);
        if (customLayout != null) {
            // The cast throws ClassCastException if the view under this id is of some other type.
            RichEditorView editor = (RichEditorView) customLayout.findViewById(2131363290);
            return customLayout;
        } else {
            return null;
        }
    }


    public interface OnCreateViewListener {


    }

}
