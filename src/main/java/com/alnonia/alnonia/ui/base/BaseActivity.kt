/*
 * Base for the app's activities. Every screen start and every back press plays a slide transition,
 * and the base context is wrapped by ViewPump so view inflation goes through it. It also keeps a
 * reusable loading dialog and a content/shimmer pair that showShimmer switches between. That pair
 * is set once by initShimmer, and showShimmer does nothing before then. The dialog is dismissed in
 * onDestroy.
 */
package com.alnonia.alnonia.ui.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.alnonia.alnonia.R
import com.alnonia.alnonia.util.component.LoadingDialog
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.supercharge.shimmerlayout.ShimmerLayout

abstract class BaseActivity : AppCompatActivity(), ItemClickListener {

    /**
     * Created on the first showLoadingDialog(true) and reused after that, so repeated calls show
     * the same dialog instead of stacking new ones.
     */
    private var loadingDialog: LoadingDialog? = null

    private var shimmerContent: View? = null
    private var shimmerLayout: ShimmerLayout? = null

    /** An item of one of the screen's lists was acted on; screens override what they handle. */
    open fun onItemAction(v: View, actionId: Int, action: String, value: Any, position: Int) {
    }

    /** The screen's content and the shimmer placeholder shown in its place while it loads. */
    fun initShimmer(content: View, shimmer: ShimmerLayout) {
        shimmerContent = content
        shimmerLayout = shimmer
    }

    /** Shows the loading dialog while a form is sent, or closes it. */
    fun showLoadingDialog(show: Boolean) {
        if (show) {
            val dialog = loadingDialog ?: LoadingDialog(this).also { loadingDialog = it }
            dialog.show()
        } else {
            loadingDialog?.dismiss()
        }
    }

    /**
     * true hides the content and shows and animates the shimmer; false does the reverse and stops
     * the animation. Both fields stay null until initShimmer, so calling this earlier changes
     * nothing.
     */
    fun showShimmer(show: Boolean) {
        shimmerContent?.visibility = if (show) View.GONE else View.VISIBLE
        shimmerLayout?.apply {
            visibility = if (show) View.VISIBLE else View.GONE
            if (show) startShimmerAnimation() else stopShimmerAnimation()
        }
    }

    /**
     * The startActivity and startActivityForResult overrides apply the coming_in/coming_out pair
     * right after the launch, which is when overridePendingTransition takes effect.
     */
    override fun startActivity(intent: Intent) {
        super.startActivity(intent)
        overridePendingTransition(R.anim.coming_in, R.anim.coming_out)
    }

    override fun startActivity(intent: Intent, options: Bundle?) {
        super.startActivity(intent, options)
        overridePendingTransition(R.anim.coming_in, R.anim.coming_out)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    /**
     * Plays the going_out/going_in pair, so leaving a screen animates opposite to entering it.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.going_out, R.anim.going_in)
    }

    /**
     * Dismissing here keeps the dialog from outliving the activity's window.
     */
    override fun onDestroy() {
        super.onDestroy()
        // dismiss loading
        loadingDialog?.dismiss()
    }

    /**
     * The toolbar's home/up arrow is handled as a back press, but the item still goes to super,
     * and super's result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        super.startActivityForResult(intent, requestCode, options)
        overridePendingTransition(R.anim.coming_in, R.anim.coming_out)
    }

    companion object {
        // Allow vector drawables to be loaded from resources on all API levels
        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }
    }


}
