/*
 * Paints a ticket-shaped coupon straight onto the canvas: a white body with notches down the left
 * edge, a coloured strip on the right, stacked text on the left and a rounded button in the strip.
 * CouponDrawer supplies the notch geometry. CouponContentDrawer supplies paints and fonts, and
 * carries the button bounds from onDraw to onTouchEvent. Every public property setter invalidates,
 * and XML attributes are read once in init.
 */
package media.idn.profile.presentation.widget.coupon

import android.content.Context
import android.content.res.Resources
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.withTranslation
import media.idn.core.extension.dpToPx
import media.idn.core.extension.formatDate
import media.idn.profile.R

class CouponView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private val shapeDrawer = CouponDrawer(this)
    private val contentDrawer = CouponContentDrawer(this)
    private val clipPath = Path()
    private val clipRect = RectF()

    /**
     * Insets only move the blurred shadow outline; the body, strip, text and button always use the
     * full view size.
     */
    private var insetLeft = 0f
    private var insetRight = 0f
    private var insetTop = 0f
    private var insetBottom = 0f
    /**
     * These raw-pixel defaults hold only without attributes; otherwise init replaces them with
     * dp-based values.
     */
    private var strokeWidth: Float = 15f
    private var cornerRadius: Float = 0f
    private var shadowBlurRadius: Float = 0f
    /**
     * Passed as the notch pitch and gapY, so notches are cutoutRadius minus cutoutOffset across:
     * the dp defaults give 30 dp notches every 40 dp.
     */
    private var cutoutRadius: Float = 40f
    private var cutoutOffset: Float = 10f
    private var buttonClickListener: (() -> Unit)? = null

    var title: String = ""
        set(value) {
            field = value
            invalidate()
        }

    var titleColor: Int = context.getColor(R.color.background_inverse)
        set(value) {
            field = value
            invalidate()
        }

    var label: String = ""
        set(value) {
            field = value
            invalidate()
        }

    var expiredDate: Long = 0
        set(value) {
            field = value
            invalidate()
        }

    var buttonText: String = ""
        set(value) {
            field = value
            invalidate()
        }

    var buttonColor: Int = context.getColor(R.color.action)
        set(value) {
            field = value
            invalidate()
        }

    var buttonTextColor: Int = context.getColor(R.color.idsn_surface_secondary)
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Assigned only in init, so only the shadowEnabled attribute can turn the shadow off.
     */
    private var shadowEnabled: Boolean = true
    var shadowColor: Int = Color.BLACK
        set(value) {
            field = value
            invalidate()
        }

    var packageColor: Int = context.getColor(R.color.background_inverse)
        set(value) {
            field = value
            invalidate()
        }

    init {
        if (attrs != null) {
            val theme = context.theme
            // Runs only when inflated with attributes; a view built in code keeps the pixel
            // defaults above.
            val typedArray = theme.obtainStyledAttributes(attrs, R.styleable.CouponView, 0, 0)
            // dp multiplies by the display density. At 420 dpi the density is 2.625, so 24.dp is
            // 63 px.
            insetTop = typedArray.getDimension(R.styleable.CouponView_insetTop, 0.dp)
            insetBottom = typedArray.getDimension(R.styleable.CouponView_insetBottom, 0.dp)
            insetLeft = typedArray.getDimension(R.styleable.CouponView_insetLeft, 0.dp)
            insetRight = typedArray.getDimension(R.styleable.CouponView_insetRight, 0.dp)
            shadowColor = typedArray.getColor(R.styleable.CouponView_shadowColor, Color.BLACK)
            strokeWidth = typedArray.getDimension(R.styleable.CouponView_strokeWidth, 1.dp)
            cornerRadius = typedArray.getDimension(R.styleable.CouponView_cornerRadius, 24.dp)
            shadowBlurRadius = typedArray.getDimension(R.styleable.CouponView_shadowBlur, 40.dp)
            shadowEnabled = typedArray.getBoolean(R.styleable.CouponView_shadowEnabled, true)
            cutoutRadius = typedArray.getDimension(R.styleable.CouponView_cutoutRadius, 40.dp)
            cutoutOffset = typedArray.getDimension(R.styleable.CouponView_cutoutOffset, 10.dp)

            typedArray.recycle()
        }
    }

    // Density scale uses the exact display density
    private val Int.dp: Float
        get() = this.toFloat() * context.resources.displayMetrics.density

    /**
     * Runs on a release over the drawn button, separately from the View click listener.
     */
    fun setOnButtonClickListener(listener: () -> Unit) {
        buttonClickListener = listener
    }

    /**
     * View calls onDraw before dispatchDraw, so this rounded clip trims only what
     * super.dispatchDraw paints, not the coupon body.
     */
    override fun dispatchDraw(canvas: Canvas) {
        clipPath.reset()
        clipRect.set(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat())
        clipPath.addRoundRect(clipRect, cornerRadius, cornerRadius, Path.Direction.CW)
        canvas.clipPath(clipPath)

        super.dispatchDraw(canvas)
    }

    override fun onDraw(canvas: Canvas) {
        // 🌫️ Shadow
        if (shadowEnabled) {
            // The notches here use the full height shifted by insetTop and are centred on
            // insetLeft, so they sit on the inset edge.
            val rect = RectF(insetLeft, insetTop, width - insetRight, height - insetBottom)

            // Radii are x,y pairs for top-left, top-right, bottom-right and bottom-left, so only
            // the right corners round.
            val radii = floatArrayOf(
                0f, 0f,
                cornerRadius, cornerRadius,
                cornerRadius, cornerRadius,
                0f, 0f
            )

            val shapePath = Path().apply {
                addRoundRect(rect, radii, Path.Direction.CW)
            }

            val perforation = CouponDrawer.buildPerforationPath(
                height.toFloat(),
                cutoutRadius,
                cutoutOffset,
                insetTop,
                insetLeft
            )

            val finalPath = shapePath.apply {
                op(perforation, Path.Op.DIFFERENCE)
            }

            // Stroking with a blur mask gives a soft line along the outline; strokeWidth sets its
            // thickness.
            shapeDrawer.shadowPaint.apply {
                style = Paint.Style.STROKE
                color = shadowColor
                maskFilter =
                    BlurMaskFilter(shadowBlurRadius, BlurMaskFilter.Blur.NORMAL)
                strokeWidth = this@CouponView.strokeWidth
            }

            canvas.drawPath(finalPath, shapeDrawer.shadowPaint)
        }


        // 🟡 Fill
        shapeDrawer.fillPaint.apply {
            style = Paint.Style.FILL
            color = Color.WHITE
            xfermode = null
        }

        val fillRect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        val fillRadii = floatArrayOf(
            0f, 0f,
            cornerRadius, cornerRadius,
            cornerRadius, cornerRadius,
            0f, 0f
        )

        val fillPath = Path().apply {
            addRoundRect(fillRect, fillRadii, Path.Direction.CW)
        }

        // With both offsets 0, each circle is centred on x = 0, so only its right half falls
        // inside the body, cutting a semicircular notch.
        val perforation = CouponDrawer.buildPerforationPath(
            height.toFloat(),
            cutoutRadius,
            cutoutOffset,
            0f,
            0f
        )

        val clippedFill = fillPath.apply {
            op(perforation, Path.Op.DIFFERENCE)
        }

        canvas.drawPath(clippedFill, shapeDrawer.fillPaint)

        shapeDrawer.fillPaint.apply {
            color = packageColor
            style = Paint.Style.FILL
            xfermode = null
        }

        // The strip covers the right 30% and is drawn over the white body. At width 1000 it spans
        // x 700 to 1000, the same area the button centres in.
        val targetWidth = width * 0.30f  // 30% of parent width
        val roundRect = RectF(
            width - targetWidth,
            0f,
            width.toFloat(),
            height.toFloat()
        )

        // Rounded on the right only
        val rightRadii = floatArrayOf(
            0f, 0f,                  // top left
            cornerRadius, cornerRadius, // top right
            cornerRadius, cornerRadius, // bottom right
            0f, 0f                   // bottom left
        )

        val roundedRightPath = Path().apply {
            addRoundRect(roundRect, rightRadii, Path.Direction.CW)
        }

        canvas.drawPath(roundedRightPath, shapeDrawer.fillPaint)

        // --- MULTI SECTION TEXT LAYOUT ---

        // List of sections to render
        val sections = arrayOf(
            TextSection(
                text = label,
                color = context.getColor(R.color.title),
                textSizeSp = 10f,
                typeface = Typeface.create(contentDrawer.boldTypeface, Typeface.NORMAL),
                marginBottomDp = 4,
                maxLines = 2,
            ),
            TextSection(
                text = title,
                color = titleColor,
                textSizeSp = 16f,
                typeface = Typeface.create(contentDrawer.regularTypeface, Typeface.NORMAL),
                marginBottomDp = 4,
                maxLines = 2,
            ),
            TextSection(
                text = context.getString(R.string.tag_expired, expiredDate.formatDate("dd MMMM yyyy")),
                color = context.getColor(R.color.text_primary),
                textSizeSp = 10f,
                typeface = Typeface.create(contentDrawer.boldTypeface, Typeface.NORMAL)
            )
        )
        // === Configuration ===
        val paddingStart = width * 0.05f // 5% of width
        // Text runs from 5% to 60% of the width. At 1000 px, paddingStart is 50 and textWidth is
        // 600, so lines end at 650, before the strip.
        val textAreaWidth = width * 0.35f
        val textWidth = (width - paddingStart - textAreaWidth).toInt()
        // currentY is the top of the next block. It grows by each block's height plus margin, with
        // no check against the view height; blank blocks take no space.
        var currentY = 12.dpToPx()

        // This paint is shared with the button label, so each section sets colour, size and
        // typeface first.
        val textPaint = contentDrawer.textPaint

        sections.forEach { section ->
            if (section.text.isBlank()) return@forEach

            // Set TextPaint
            textPaint.color = if (isEnabled) {
                section.color
            } else {
                // A disabled view draws text at alpha 102, which is 255 × 0.4.
                ColorUtils.setAlphaComponent(section.color, (255 * 0.4f).toInt())
            }
            textPaint.textSize =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    section.textSizeSp,
                    Resources.getSystem().displayMetrics
                )
            textPaint.typeface = section.typeface

            // Create StaticLayout
            val staticLayout = StaticLayout.Builder.obtain(
                section.text,
                0,
                section.text.length,
                textPaint,
                textWidth
            )
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setIncludePad(false)
                .setMaxLines(section.maxLines)
                .setEllipsize(TextUtils.TruncateAt.END)
                .build()

            // Draw individually
            canvas.withTranslation(paddingStart, currentY.toFloat()) {
                // A layout draws from its own top-left, so the translation places it at
                // paddingStart, currentY.
                staticLayout.draw(canvas)
            }

            // Move Y pointer
            currentY += staticLayout.height + section.marginBottomDp.dpToPx()
        }

        // Calculate button rect area
        val buttonAreaWidth = width * 0.3f
        // The button is 65% of the right 30% wide and 35% of the height tall, centred in both. At
        // 1000 × 300 it is 195 × 105 with its top-left at 752.5, 97.5.
        val buttonWidth = buttonAreaWidth * 0.65f
        val buttonHeight = height * 0.35f
        val buttonLeft = width - buttonAreaWidth / 2f - buttonWidth / 2f
        val buttonTop = height / 2f - buttonHeight / 2f

        // Blurred shadow behind the button
        val buttonShadowRect = RectF(
            buttonLeft + 10f,
            buttonTop + 6f,
            buttonWidth + buttonLeft - 10f,
            buttonHeight + buttonTop + 6f
        )
        // Built anew each draw in raw pixels. The rect is narrowed 10 px per side and lowered 6 px
        // under the button.
        val buttonShadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = Color.BLACK
            maskFilter = BlurMaskFilter(20f, BlurMaskFilter.Blur.NORMAL)
            strokeWidth = 8f
        }
        canvas.drawRoundRect(buttonShadowRect, 24f, 24f, buttonShadowPaint)

        // Storing the bounds here lets onTouchEvent hit-test the button where it was last drawn.
        val buttonRect = contentDrawer.buttonRect.apply {
            set(
                buttonLeft,
                buttonTop,
                buttonLeft + buttonWidth,
                buttonTop + buttonHeight
            )
        }

        // 🟩 Button
        contentDrawer.buttonPaint.apply {
            color = buttonColor
            style = Paint.Style.FILL
            strokeWidth = 0f
        }

        canvas.drawRoundRect(buttonRect, 24f, 24f, contentDrawer.buttonPaint)

        val textPaintButton = contentDrawer.textPaint
        textPaintButton.apply {
            color = buttonTextColor
            textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                12f,
                Resources.getSystem().displayMetrics
            )
            typeface = Typeface.create(contentDrawer.boldTypeface, Typeface.BOLD)
            textAlign = Paint.Align.CENTER
        }

        // Draw text at center of button
        val textX = buttonRect.centerX()
        // ascent is negative, so with ascent -30 and descent 8 the baseline sits 11 px below the
        // centre.
        val textY = buttonRect.centerY() - (textPaintButton.descent() + textPaintButton.ascent()) / 2
        canvas.drawText(buttonText, textX, textY, textPaintButton)

        // The next frame's section text reuses this paint, so centre alignment must not carry
        // over.
        textPaintButton.textAlign = Paint.Align.LEFT

        super.onDraw(canvas)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // Claiming the down is what makes the matching up reach this view.
            MotionEvent.ACTION_DOWN -> {
                return true
            }
            MotionEvent.ACTION_UP -> {
                val x = event.x
                val y = event.y

                // Only the release point is tested. A release elsewhere, or on a disabled view,
                // goes to the default View handling.
                if (isEnabled && contentDrawer.buttonRect.contains(x, y)) {
                    buttonClickListener?.invoke()
                    return true
                }
            }
        }
        return super.onTouchEvent(event)
    }
}
