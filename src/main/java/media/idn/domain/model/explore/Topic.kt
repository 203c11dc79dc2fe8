/*
 * Topic value whose isFollowing flag, unlike its other fields, can be reassigned in place.
 */
package media.idn.domain.model.explore

data class Topic(
    val slug: String,
    val imageUrl: String,
    val title: String,
    var isFollowing: Boolean
)
