package com.alnonia.alnonia.util.snapgram

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import androidx.core.content.FileProvider
import java.io.File

private const val STORY_WIDTH = 1080
private const val STORY_HEIGHT = 1920

/**
 * Draws the story picture for [type] (the options' picture over a white page, then the title,
 * and for an event its section and date), writes it to the cache and gives its content link
 * (the app's "share" file provider).
 */
fun Context.createSnapgramUri(type: SnapgramType, options: SnapgramOptions): Uri {
    val story = Bitmap.createBitmap(STORY_WIDTH, STORY_HEIGHT, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(story)
    canvas.drawColor(Color.WHITE)
    var top = 240f
    (options.image ?: options.bitmap)?.let { picture ->
        val height = picture.height * STORY_WIDTH / picture.width.coerceAtLeast(1)
        canvas.drawBitmap(Bitmap.createScaledBitmap(picture, STORY_WIDTH, height.coerceAtLeast(1), true), 0f, top, Paint())
        top += height + 48f
    }
    val lines = when (type) {
        SnapgramType.ARTICLE -> listOfNotNull(options.articleTitle)
        SnapgramType.EVENT_PROMO -> listOfNotNull(options.section, options.title, options.date)
    }
    val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK; textSize = 64f }
    lines.forEach { line ->
        val layout = StaticLayout.Builder.obtain(line, 0, line.length, paint, STORY_WIDTH - 160)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL).build()
        canvas.save()
        canvas.translate(80f, top)
        layout.draw(canvas)
        canvas.restore()
        top += layout.height + 32f
    }
    val file = File(cacheDir, "share/story.jpg").apply { parentFile?.mkdirs() }
    file.outputStream().use { story.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    return FileProvider.getUriForFile(this, "com.alnonia.alnonia.share", file)
}
