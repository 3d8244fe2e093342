/*
 * Chooses a row type for each Journal in a multi-type adapter. An entry with a cover comes first,
 * then one with content. Otherwise only an entry dated today is mapped by its type, and anything
 * else gets 0.
 */
package journal

import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import common.Clock
import org.joda.time.LocalDate
import tech.zenreren.life.remote.response.Journal
import tech.zenreren.life.ui.adapter.JournalAdapter

class JournalViewTypeResolver(@JvmField val adapter: JournalAdapter) : BaseMultiTypeDelegate<Journal>() {
   override fun getItemType(data: List<Journal>, position: Int): Int {
      val journal = data[position]
      return if (journal.cover.length > 0) {
         adapter.typeImage
      } else if (journal.content.length > 0) {
         adapter.typeText
      } else if (Clock.toLocalDate(journal.date) == LocalDate()) {
         // Type 0 and any unknown type both show as the month row.
         when (journal.type) {
            0 -> adapter.typeMonth
            1 -> adapter.typeSpacer
            2 -> adapter.typePastToday
            else -> adapter.typeMonth
         }
      } else {
         0
      }
   }
}
