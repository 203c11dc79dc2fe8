package media.idn.live.presentation.topGifter.allTime

import androidx.fragment.app.Fragment

/**
 * A streamer's all-time top gifters ("top_gifter_streamer_id" argument), shown in a profile page;
 * the live router makes it. The list itself comes with the audience side of live.
 */
class AllTimeTopGifterFragment : Fragment()
