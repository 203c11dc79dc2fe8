package com.alnonia.alnonia.util.component

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.alnonia.alnonia.databinding.DialogLoadingBinding

/** A spinner shown over a screen while it waits; it is closed with dismiss(). */
class LoadingDialog(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(DialogLoadingBinding.inflate(LayoutInflater.from(context)).root)
        setCancelable(false)
    }
}
