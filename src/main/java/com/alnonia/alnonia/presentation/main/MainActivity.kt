/*
 * Hosts the app's bottom-navigation shell. Taps on the bar become navigation intents for
 * MainViewModel, whose effects are observed in onCreate and run by MainEffectHandler, which calls
 * back into this activity's public methods such as changeTab, forceLogout, startAppUpdate and
 * requestGeofencePermission. Tab pages are fragments tagged by their bar position, created on
 * first show and afterwards only hidden and shown. The result launchers are registered as fields
 * because the Activity Result API needs registration before the activity is started. binding is
 * cleared in onDestroy, so every later user reads it through a null check.
 */
package com.alnonia.alnonia.presentation.main

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.widget.PopupMenu
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.alnonia.alnonia.R
import com.alnonia.alnonia.databinding.ActivityMainBinding
import com.alnonia.alnonia.eventTracker.MainTracker
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.core.util.appupdate.BaseAppUpdateManager
import media.idn.core.util.appupdate.FlexibleAppUpdateManager
import media.idn.core.util.permission.PermissionManager
import media.idn.core.util.permission.model.PermissionResult
import media.idn.domain.model.Result
import media.idn.navigation.HomeMenu
import media.idn.navigation.IAccountRouter
import media.idn.navigation.IExploreRouter
import media.idn.navigation.IHomeRouter
import media.idn.navigation.IInAppBrowserRouter
import media.idn.navigation.ILiveRouter
import media.idn.navigation.IProfileRouter
import media.idn.navigation.MainTab
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The main screen: the bottom navigation (Home, Explore, the create button, Notification,
 * Profile) over one page per tab, and the start-up chain of permission, highlight, force-logout
 * and in-app update checks that [MainEffectHandler] carries out.
 */
class MainActivity : AppCompatActivity() {

    /**
     * Resolved by Koin and scoped to this activity, so the current screen and home menu survive
     * recreation, which the savedInstanceState branch of onCreate relies on.
     */
    val mainViewModel: MainViewModel by viewModel()

    /**
     * Set in onCreate and cleared in onDestroy; methods reached later through effects or callbacks
     * return early while it is null.
     */
    var binding: ActivityMainBinding? = null

    /**
     * Koin injects each router lazily, on its first read.
     */
    val live_router: ILiveRouter by inject()
    val account_router: IAccountRouter by inject()
    val inappbrowser_router: IInAppBrowserRouter by inject()
    private val homeRouter: IHomeRouter by inject()

    /** Immediate or flexible, as the update config says when it is first needed. */
    val appUpdateManager: BaseAppUpdateManager by lazy {
        // The lazy block runs once, on the first read by startAppUpdate or
        // onFlexibleUpdateDownloaded, and that same manager is used for the rest of the activity's
        // life.
        MainDeferredAction(this, 1).invoke() as BaseAppUpdateManager
    }

    /**
     * Kept so that a second showProgressDialogAlert replaces the dialog instead of stacking
     * another, and so that onResume and onDestroy can dismiss it.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * Receives the result of the update flow that startAppUpdate starts through
     * appUpdateManager.requestUpdate.
     */
    val updateLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { MainActivityResultCallback(this, 0).onActivityResult(it) }

    /**
     * Receives the return from the app settings page, which requestGeofencePermission opens once
     * the permission can no longer be asked for.
     */
    val geofenceSettingLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { MainActivityResultCallback(this, 1).onActivityResult(it) }

    val loginLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { MainActivityResultCallback(this, 2).onActivityResult(it) }

    /** The created live room comes back as its slug, which is then opened. */
    val createLiveLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        LiveRoomResultContract()
    ) { MainActivityResultCallback(this, 3).onActivityResult(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is kept in the field for the other methods and also held in a local, so the
        // listeners below capture a non-null value.
        val binding = ActivityMainBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)

        // Each effect the view model sends is run by a new MainEffectHandler built around this
        // activity.
        mainViewModel.effect.observe(this) { effect -> MainEffectHandler(this, 2).invoke(effect) }

        binding.bnvMain.setOnItemSelectedListener { item ->
            val index = indexOfMenu(binding.bnvMain.menu, item.itemId)
            val destination = when (index) {
                0 -> MainIntent.Navigation.Home
                1 -> MainIntent.Navigation.Explore
                3 -> MainIntent.Navigation.Notification
                4 -> MainIntent.Navigation.Profile
                else -> return@setOnItemSelectedListener false
            }
            val state = mainViewModel.currentState
            // Taps on any tab other than Home are tracked with the screen and home menu from
            // before the intent changes them. A tap on Home is not tracked.
            if (destination != MainIntent.Navigation.Home) {
                IDNFirebaseAnalytics.trackEvent(MainTracker.ClickBottomNav(state.screen, state.homeMenu, destination))
            }
            // The view model moves the screen state and sends the matching Navigate effect.
            mainViewModel.makeIntent(destination)
            // Returning true lets the bar mark the item as selected.
            true
        }
        binding.ivEdit.setOnClickListener { showCreateMenu() }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // A page a tab opened over itself closes first; back from another page returns
                // to Home; back on Home leaves.
                if (supportFragmentManager.backStackEntryCount > 0) {
                    supportFragmentManager.popBackStack()
                } else if (mainViewModel.currentState.screen != MainScreen.Home) {
                    // selectMenu goes through the listener above, so this runs the same Home
                    // intent that a tap would.
                    selectMenu(binding.bnvMain, 0)
                } else {
                    mainViewModel.makeIntent(MainIntent.Navigation.GoBack)
                }
            }
        })

        // If the extra is missing or of another type, the cast yields null and the screen opens on
        // Home.
        val selectedTab = intent.getSerializableExtra(EXTRA_SELECTED_MENU) as? MainTab
        val additional = intent.getBundleExtra(EXTRA_ADDITIONAL_CONTENT)
        (additional?.getSerializable(EXTRA_SELECTED_MENU) as? HomeMenu)?.let {
            mainViewModel.makeIntent(MainIntent.ChangeHomeMenu(it))
        }
        // On a fresh start only. After recreation the view model already holds the screen.
        if (savedInstanceState == null) {
            // For example, MainTab.MY_PROFILE selects position 4, which runs the Profile intent
            // through the listener; any other tab, or none, selects Home at position 0.
            selectMenu(binding.bnvMain, if (selectedTab == MainTab.MY_PROFILE) 4 else 0)
            // Shown at once: of the effects sent before the screen starts, only the last reaches it.
            changeTab(tabIndexOf(mainViewModel.currentState.screen))
            // Sent only on a fresh start, so a rotation does not ask for permissions again.
            mainViewModel.makeIntent(MainIntent.RequestPermission.Notification)
        } else {
            // After recreation the FragmentManager has restored the tab fragments under their
            // tags, so this only reapplies which one is shown.
            changeTab(tabIndexOf(mainViewModel.currentState.screen))
        }
    }

    override fun onDestroy() {
        // The dialog is dismissed before the window goes away, and clearing the binding turns
        // later effect calls into no-ops.
        progressDialog?.dismiss()
        progressDialog = null
        binding = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Closes any progress dialog left from before the pause. The field keeps the instance
        // until the next show or onDestroy.
        progressDialog?.dismiss()
    }

    /**
     * Shows the page of bottom-navigation [index]. A page is made once and kept; a tab whose
     * feature gives no page leaves the content area empty.
     */
    fun changeTab(index: Int) {
        // Returns silently after onDestroy.
        val binding = binding ?: return
        // The tag carries the bar position, for example main_tab_4 for Profile, and is how a page
        // is found again later.
        val tag = "main_tab_$index"
        val fragments = supportFragmentManager
        val transaction = fragments.beginTransaction()
        // Hides every other tab page and leaves fragments without the main_tab_ prefix untouched.
        fragments.fragments.filter { it.tag?.startsWith("main_tab_") == true && it.tag != tag }
            .forEach { transaction.hide(it) }
        val existing = fragments.findFragmentByTag(tag)
        if (existing != null) {
            transaction.show(existing)
        } else {
            // For Notification (index 3) pageFor returns null, so nothing is added; with the other
            // pages hidden, the content area stays empty.
            pageFor(index)?.let { transaction.add(binding.flMain.id, it, tag) }
        }
        // The commit is synchronous and allows state loss, so it can run from an effect after
        // state is saved, and the next findFragmentByTag already sees the result.
        transaction.commitNowAllowingStateLoss()
        val itemId = binding.bnvMain.menu.getItem(index).itemId
        // The check skips the item if it is already selected. Setting isChecked on the MenuItem
        // moves the highlight without going through the selection listener, so no new intent is
        // sent.
        if (binding.bnvMain.selectedItemId != itemId) {
            binding.bnvMain.menu.findItem(itemId).isChecked = true
        }
    }

    /**
     * Home's router is injected as required. Explore and Profile use getOrNull, so a missing Koin
     * binding gives null and an empty page instead of a crash.
     */
    private fun pageFor(index: Int): Fragment? = when (index) {
        0 -> homeRouter.createHomeFragment()
        1 -> getKoin().getOrNull<IExploreRouter>()?.createExploreFragment()
        4 -> getKoin().getOrNull<IProfileRouter>()?.createMyProfileFragment()
        else -> null
    }

    private fun showCreateMenu() {
        val state = mainViewModel.currentState
        // The click is tracked before the anchor check, even when the menu then cannot be shown.
        IDNFirebaseAnalytics.trackEvent(MainTracker.ClickCreate(state.screen, state.homeMenu))
        val anchor = binding?.ivEdit ?: return
        // A null url leaves the write-news entry out of the menu.
        val newsUrl = mainViewModel.model.getArticleCommunityWriterConfig.url()
        PopupMenu(this, anchor).apply {
            // Item ids 1 and 2 are what the click listener tells apart; the order follows them.
            menu.add(Menu.NONE, 1, 1, R.string.main_create_live_streaming)
            if (newsUrl != null) menu.add(Menu.NONE, 2, 2, R.string.main_create_write_news)
            setOnMenuItemClickListener { item ->
                val current = mainViewModel.currentState
                if (item.itemId == 1) {
                    IDNFirebaseAnalytics.trackEvent(MainTracker.CreateContent(current.screen, current.homeMenu, 1, "live_streaming"))
                    mainViewModel.makeIntent(MainIntent.Navigation.CreateLiveStream)
                } else if (newsUrl != null) {
                    IDNFirebaseAnalytics.trackEvent(MainTracker.CreateContent(current.screen, current.homeMenu, 2, newsUrl))
                    mainViewModel.makeIntent(MainIntent.Navigation.CreateNews(newsUrl))
                }
                // true marks every click as handled, whatever the item.
                true
            }
        }.show()
    }

    fun showProgressDialogAlert() {
        progressDialog?.dismiss()
        // Any dialog already showing is dismissed first, so only one is held at a time. The user
        // cannot cancel it; it closes on onResume, onDestroy or the next call.
        progressDialog = ProgressDialog(this).apply {
            setMessage(getString(R.string.main_please_wait))
            setCancelable(false)
            show()
        }
    }

    /**
     * Asks for the location permissions geofencing needs; the answer goes to [MainEffectHandler].
     * Once the user has said "don't ask again", the app's system settings page is opened instead.
     */
    fun requestGeofencePermission() {
        val permissions = geofencePermissions()
        // The settings page opens only when some permission would show no rationale and the app
        // has asked before. Before the first ask the rationale is also false, and the stored flag
        // tells that case apart from a lasting denial.
        if (permissions.any { !shouldShowRequestPermissionRationale(it) } &&
            getSharedPreferences(PREFS, MODE_PRIVATE).getBoolean(KEY_GEOFENCE_ASKED, false)
        ) {
            val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(android.net.Uri.fromParts("package", packageName, null))
            // The return from settings arrives in geofenceSettingLauncher.
            geofenceSettingLauncher.launch(intent)
            return
        }
        // Set before the request, so from the second call on, a denial without rationale sends the
        // user to settings.
        getSharedPreferences(PREFS, MODE_PRIVATE).edit().putBoolean(KEY_GEOFENCE_ASKED, true).apply()
        // The handler is cast to a permission callback without a check; PermissionManager reports
        // the answer under REQUEST_GEOFENCE.
        @Suppress("UNCHECKED_CAST")
        PermissionManager.request(
            this,
            REQUEST_GEOFENCE,
            MainEffectHandler(this, 3) as (PermissionResult) -> Unit,
            *permissions
        )
    }

    private fun geofencePermissions(): Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        } else {
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        }

    fun shouldRequestGeofencePermission(): Boolean =
        geofencePermissions().any {
            ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED
        }

    fun startAppUpdate() {
        // When requestUpdate calls back, the view model gets Idle; the update flow's own result
        // goes to updateLauncher.
        appUpdateManager.requestUpdate(updateLauncher) {
            mainViewModel.makeIntent(MainIntent.Idle)
        }
    }

    /** A flexible update finished downloading: offers to restart into it. */
    fun onFlexibleUpdateDownloaded() {
        // Without a view there is nothing to attach the snackbar to.
        val root = binding?.root ?: return
        // The snackbar stays until it is acted on or replaced. If the manager is not the flexible
        // one, the cast yields null and the restart tap does nothing.
        Snackbar.make(root, R.string.main_update_downloaded, Snackbar.LENGTH_INDEFINITE)
            .setAction(R.string.main_update_restart) {
                (appUpdateManager as? FlexibleAppUpdateManager)?.appUpdateManager?.completeUpdate()
            }
            .show()
    }

    /**
     * Signs the user out because the session is older than the force-logout time; with [isForced]
     * the logout is tracked and the screen restarts on Home.
     */
    fun forceLogout(isForced: Boolean) {
        // The account is read before account_router.logout runs, so the tracking event gets the
        // account from before the logout.
        val account = mainViewModel.model.accountUseCase.repository.getAccount()
        account_router.logout()
        if (isForced) {
            // Tracked only when reading the account succeeded.
            if (account is Result.Success) {
                IDNFirebaseAnalytics.trackEvent(MainTracker.LogoutSuccessful(account.data))
            }
            // Selecting position 0 goes through the listener, which sends the Home intent.
            binding?.let { selectMenu(it.bnvMain, 0) }
        }
    }

    private class LiveRoomResultContract : ActivityResultContract<Intent, String?>() {
        /**
         * The given intent is passed through unchanged; on any result other than RESULT_OK the
         * slug is null.
         */
        override fun createIntent(context: Context, input: Intent): Intent = input

        override fun parseResult(resultCode: Int, intent: Intent?): String? =
            if (resultCode == Activity.RESULT_OK) intent?.getStringExtra("live_room_slug") else null
    }

    companion object {
        /**
         * The key for the MainTab extra and, inside the additional bundle, for a HomeMenu.
         */
        const val EXTRA_SELECTED_MENU = "selected_menu"
        const val EXTRA_ADDITIONAL_CONTENT = "additional_content"
        /**
         * The request code under which PermissionManager reports the geofence answer.
         */
        private const val REQUEST_GEOFENCE = 454
        /**
         * A preferences file of this screen's own, holding the flag that geofence permission was
         * asked.
         */
        private const val PREFS = "main_screen"
        private const val KEY_GEOFENCE_ASKED = "geofence_permission_asked"

        /**
         * Either argument may be null; onCreate then falls back to Home and to no home menu.
         */
        fun createIntent(context: Context, selectedMenu: MainTab?, additionalContent: Bundle?): Intent =
            Intent(context, MainActivity::class.java).apply {
                putExtra(EXTRA_SELECTED_MENU, selectedMenu)
                putExtra(EXTRA_ADDITIONAL_CONTENT, additionalContent)
            }

        /** Selects bottom-navigation item [index], which goes through the same path as a tap. */
        fun selectMenu(bottomNavigation: BottomNavigationView, index: Int) {
            // getItem throws for an index outside the menu.
            bottomNavigation.selectedItemId = bottomNavigation.menu.getItem(index).itemId
        }

        /**
         * Geofences would be set up by CleverTap's geofence client, which the app does not have
         * (only its listener interfaces stand in), so nothing is started here.
         */
        fun setupGeofence() = Unit

        /**
         * Gives -1 when no item has the id; the listener sends -1 to its else branch and refuses
         * the selection.
         */
        private fun indexOfMenu(menu: Menu, itemId: Int): Int =
            (0 until menu.size()).firstOrNull { menu.getItem(it).itemId == itemId } ?: -1

        /**
         * Maps a screen to its bar position; position 2, the create button, has no screen.
         */
        private fun tabIndexOf(screen: MainScreen): Int = when (screen) {
            MainScreen.Home -> 0
            MainScreen.Explore -> 1
            MainScreen.Notification -> 3
            MainScreen.Profile -> 4
        }
    }
}
