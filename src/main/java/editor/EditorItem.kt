package editor

import tech.zenreren.life.db.entity.MediaEntity

/**
 * One item of rich content: text (type 1), an image (type 2; text holds its id or url, media the entity
 * once looked up) or a time badge (type 3; text holds its timestamp).
 */
class EditorItem(
    @JvmField var text: String = "",
    @JvmField var media: MediaEntity? = null,
    @JvmField var type: Int = 1,
)
