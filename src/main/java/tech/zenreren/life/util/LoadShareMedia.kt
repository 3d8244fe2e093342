/*
 * Looks up the media entity behind an editor image item by its id, and returns null at once when
 * no view model is available.
 */
package tech.zenreren.life.util

import editor.EditorItem
import tech.zenreren.life.db.entity.MediaEntity
import tech.zenreren.life.vm.MediaViewModel

suspend fun loadShareMedia(model: MediaViewModel?, idHolder: EditorItem): MediaEntity? {
    if (model == null) return null
    return model.repository.getMediaById(idHolder.id)
}

/** An image item's text is its media id. */
private val EditorItem.id: String get() = text
