/*
 * Base activity that gives subclasses small fragment and activity launch helpers, wraps the base
 * context through ViewPump and replaces back handling. Back pops a fragment while more than one is
 * on the back stack; otherwise the activity finishes, first starting MainActivity on a cleared
 * task when it is the task root.
 */
package com.alnonia.alnonia.ui

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.alnonia.alnonia.R
import com.alnonia.alnonia.presentation.main.MainActivity
import com.alnonia.alnonia.util.addFragmentToActivity
import com.alnonia.alnonia.util.popFragment
import io.github.inflationx.viewpump.ViewPumpContextWrapper

abstract class BaseActivityV2 : AppCompatActivity() {
    fun addFragment(fragment: Fragment, containerId: Int, addToBackStack: Boolean) {
        addFragmentToActivity(this, fragment, containerId, addToBackStack)
    }

    fun launchActivity(intent: Intent) {
        startActivity(intent)
    }

    fun launchActivityForResult(intent: Intent, requestCode: Int) {
        startActivityForResult(intent, requestCode)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onBackPressed() {
        val len = supportFragmentManager.backStackEntryCount
        // One or zero entries means nothing can be popped, so the whole activity finishes; with 3
        // entries a press pops to 2.
        if (len <= 1) {
            if (isTaskRoot) {
                val mainIntent = Intent(this, MainActivity::class.java)
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(mainIntent)
            }
            finish()
        } else {
            popFragment(this)
        }
        overridePendingTransition(R.anim.going_out, R.anim.going_in)
    }
}
