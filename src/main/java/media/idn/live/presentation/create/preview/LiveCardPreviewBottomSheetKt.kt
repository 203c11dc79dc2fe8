package media.idn.live.presentation.create.preview
