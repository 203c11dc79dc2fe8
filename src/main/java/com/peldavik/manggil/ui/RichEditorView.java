package com.peldavik.manggil.ui;

import android.content.Context;
import android.util.AttributeSet;

import jp.wasabeef.richeditor.RichEditor;

/** The rich text editor that RichEditorFragment shows: the wasabeef RichEditor web view. */
public class RichEditorView extends RichEditor {

    public RichEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
