package media.idn.live.presentation.summary.view
