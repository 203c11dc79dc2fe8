package media.idn.core.presentation

import androidx.lifecycle.ViewModel

/**
 * The view model the core Koin module provides for a screen's session. It holds no state of its
 * own: the session's account comes from AccountWrapper and its end from SessionManager.
 */
class SessionViewModel : ViewModel()
