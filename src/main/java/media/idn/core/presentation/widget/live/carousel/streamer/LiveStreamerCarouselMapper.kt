/*
 * Declares a class with no constructor parameters, members or behavior.
 */
package media.idn.core.presentation.widget.live.carousel.streamer

class LiveStreamerCarouselMapper
