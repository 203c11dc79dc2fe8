package media.idn.live.presentation.topGifter.streamer

import android.view.LayoutInflater
import android.view.ViewGroup
import media.idn.live.databinding.ViewTopGifterBinding

/** Inflates a regular rank row (a ranked gifter after the podium). */
internal class RegularRankBinder : (LayoutInflater, ViewGroup, Boolean) -> ViewTopGifterBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToRoot: Boolean) =
        ViewTopGifterBinding.inflate(inflater, parent, attachToRoot)
}
