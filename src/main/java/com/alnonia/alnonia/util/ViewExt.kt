package com.alnonia.alnonia.util

import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import kotlin.math.roundToInt

fun View.hideView() {
    visibility = View.GONE
}

fun Context.showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/** This many dp in pixels on [context]'s screen. */
fun Int.dpToPx(context: Context): Int = (this * context.resources.displayMetrics.density).roundToInt()

/** Puts [fragment] into [containerId] of [activity], on the back stack under its class name when asked. */
fun addFragmentToActivity(activity: AppCompatActivity, fragment: Fragment, containerId: Int, addToBackStack: Boolean) {
    val tag = fragment.javaClass.simpleName
    activity.supportFragmentManager.beginTransaction().apply {
        add(containerId, fragment, tag)
        if (addToBackStack) addToBackStack(tag)
    }.commit()
}

/** Goes back to the fragment shown before the top one. */
fun popFragment(activity: AppCompatActivity) {
    activity.supportFragmentManager.popBackStack()
}
