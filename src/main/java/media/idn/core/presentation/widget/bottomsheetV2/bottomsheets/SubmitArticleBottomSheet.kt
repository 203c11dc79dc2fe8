package media.idn.core.presentation.widget.bottomsheetV2.bottomsheets
