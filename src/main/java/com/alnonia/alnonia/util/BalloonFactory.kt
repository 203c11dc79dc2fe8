/*
 * Builds the article editor's info balloons. Each of the four named builders only picks its
 * tooltip string and passes it to create. create gives every balloon the same look: white text on
 * the boulder colour, an arrow on top, a width ratio of 0.8, padding 8 and corner radius 8. It
 * also ties each balloon to the owner's lifecycle and the caller's click listener.
 */
package com.alnonia.alnonia.util

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.alnonia.alnonia.R
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.OnBalloonClickListener

/**
 * The article editor's info balloons (topic, title, excerpt, cover): a hint under the info icon,
 * closed with the screen or by a tap on it.
 */
object BalloonFactory {

    fun createTopicBalloon(context: Context, owner: LifecycleOwner, listener: OnBalloonClickListener): Balloon =
        create(context, owner, listener, R.string.tooltip_editor_topic)

    fun createTitleBalloon(context: Context, owner: LifecycleOwner, listener: OnBalloonClickListener): Balloon =
        create(context, owner, listener, R.string.tooltip_editor_title)

    fun createExcerptBalloon(context: Context, owner: LifecycleOwner, listener: OnBalloonClickListener): Balloon =
        create(context, owner, listener, R.string.tooltip_editor_excerpt)

    fun createCoverBalloon(context: Context, owner: LifecycleOwner, listener: OnBalloonClickListener): Balloon =
        create(context, owner, listener, R.string.tooltip_editor_cover)

    /**
     * text is a string resource id, read through context. The balloon is built here but not shown,
     * so the caller picks its anchor. The gallery form's balloons in TooltipsUtils use it too.
     */
    fun create(context: Context, owner: LifecycleOwner, listener: OnBalloonClickListener, text: Int): Balloon =
        Balloon.Builder(context)
            .setText(context.getString(text))
            .setTextColor(ContextCompat.getColor(context, android.R.color.white))
            .setBackgroundColor(ContextCompat.getColor(context, R.color.boulder))
            .setArrowOrientation(ArrowOrientation.TOP)
            .setWidthRatio(0.8f)
            .setPadding(8)
            .setCornerRadius(8f)
            .setLifecycleOwner(owner)
            .setOnBalloonClickListener(listener)
            .build()
}
