/*
 * Tells DiffUtil how to compare journal rows: two entries are the same item when their dates
 * match, and unchanged only when JournalEntity's equals reports them equal.
 */
package tech.zenreren.life.ui.adapter.diff

import androidx.recyclerview.widget.DiffUtil
import tech.zenreren.life.db.entity.JournalEntity

/**
 * 记录比较
 */


class DiffJournalCallback : DiffUtil.ItemCallback<JournalEntity>(){

    override fun areItemsTheSame(oldItem: JournalEntity, newItem: JournalEntity): Boolean {
        return oldItem.date == newItem.date
    }

    override fun areContentsTheSame(oldItem: JournalEntity, newItem: JournalEntity): Boolean {
         return oldItem == newItem
    }
}
