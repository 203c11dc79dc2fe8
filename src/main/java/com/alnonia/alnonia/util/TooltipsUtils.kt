package com.alnonia.alnonia.util

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.alnonia.alnonia.R
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.OnBalloonClickListener

/** The info balloons of the form that adds a picture to the writer's gallery. */
object TooltipsUtils {

    fun createSourceBalloon(context: Context, owner: LifecycleOwner, listener: OnBalloonClickListener): Balloon =
        BalloonFactory.create(context, owner, listener, R.string.tooltip_gallery_source)

    fun createDescriptionBalloon(context: Context, owner: LifecycleOwner, listener: OnBalloonClickListener): Balloon =
        BalloonFactory.create(context, owner, listener, R.string.tooltip_gallery_description)
}
