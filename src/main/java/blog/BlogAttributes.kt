package blog

import app.cms.SpaceInfo
import app.cms.Title

/** One article of a blog module. */
class BlogItem(
    val title: String? = null,
    val imgUrl: String? = null,
    val linkUrl: String? = null,
    /** "video" or "image". */
    val mediaType: String? = null,
)

/** BlogA: articles with a picture. */
class BlogAAttributesResponse(
    val title: Title? = null,
    val spaceInfo: SpaceInfo? = null,
    val blogs: List<BlogItem>? = null,
)

/** BlogB: a text block. */
class BlogBAttributesResponse(
    val title: Title? = null,
    val spaceInfo: SpaceInfo? = null,
    val text: String? = null,
)
