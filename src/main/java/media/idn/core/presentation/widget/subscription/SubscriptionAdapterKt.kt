package media.idn.core.presentation.widget.subscription
