package media.idn.core.presentation.widget.profile
