/*
 * Takes a list emitted to a JournalFragment, logs its size and the fragment's isFirstLoad flag,
 * then feeds the list into the fragment's JournalAdapter. A first load hands a non-empty list to
 * adapter.p, while later loads append to adapter.b and announce the inserted range. Every emission
 * then finishes loading on the LoadMoreHelper from adapter.i(). The list size then picks the End
 * or Complete load-more state, and neither state changes unless canLoadMore() is true.
 */
package tech.zenreren.life.ui.activity;

// Kept out of the build: LiveDataObserver case 5 (JournalFragment observes its journals itself).

import androidx.viewbinding.ViewBinding;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import loadmore.LoadMoreHelper;
import java.util.List;
import tech.zenreren.life.databinding.FragmentJournalBinding;
import tech.zenreren.life.ui.adapter.JournalAdapter;
import tech.zenreren.life.ui.fragment.JournalFragment;

final class LiveDataObserverUnused {
    final Object target = null;

    /**
     * The switch is on the constant 5, so case 5 is always the branch taken.
     */
    final void onChanged(Object o) {
        switch (5) {
            case 5: {
                JournalFragment journalFragment = (JournalFragment) target;
                // This is a raw List cast. Its size drives both the insertion range and the
                // End/Complete choice below.
                List list = (List) o;
                String countMessage = "获取条数：" + list.size();
                // the log tag comes from the first stack frame outside the logger
                StackTraceElement[] elements = androidx.activity.d_2.g("currentThread().stackTrace");
                StackTraceElement element = null;
                for (StackTraceElement candidate : elements) {
                    if (!com.dylanc.longan.b_2.c(candidate)) {
                        element = candidate;
                        break;
                    }
                }
                // element stays null when b_2.c returns true for every frame. The tag is then null
                // and is passed on as an empty string.
                String tag = element == null ? null : com.dylanc.longan.b_2.a(element);
                com.dylanc.longan.b_2.d(6, countMessage, tag == null ? "" : tag, null);
                String firstPageMessage = "当前是否为首页数据：" + journalFragment.isFirstLoad;
                // The same frame search runs again for the second message, so both log lines get
                // their tag the same way.
                StackTraceElement[] elements1 = androidx.activity.d_2.g("currentThread().stackTrace");
                StackTraceElement element1 = null;
                for (StackTraceElement candidate : elements1) {
                    if (!com.dylanc.longan.b_2.c(candidate)) {
                        element1 = candidate;
                        break;
                    }
                }
                String tag1 = element1 == null ? null : com.dylanc.longan.b_2.a(element1);
                com.dylanc.longan.b_2.d(6, firstPageMessage, tag1 != null ? tag1 : "", null);
                JournalAdapter adapter = journalFragment.getAdapter();
                // On the first load a non-empty list replaces the data; an empty one leaves the
                // adapter untouched.
                if (journalFragment.isFirstLoad) {
                    if (!list.isEmpty()) {
                        adapter.p(list);
                    } else {
                        // For an empty first page a task is posted on contentView that runs one
                        // second later.
                        ViewBinding binding = journalFragment.binding;
                        ((FragmentJournalBinding) binding).contentView.postDelayed(new androidx.activity.g_2(journalFragment, 5), 1000L);
                    }
                } else {
                    // append the page to the adapter data
                    adapter.b.addAll(list);
                    // After addAll, b.size() minus list.size() is the old count. For example, 10
                    // existing items and a 28-item page give size 38, so the range starts at 10
                    // and covers 28 items.
                    adapter.notifyItemRangeInserted(adapter.b.size() - list.size() + 0, list.size());
                    int size = list.size();
                    // Equal sizes mean b was empty before the addAll, so a full
                    // notifyDataSetChanged follows the range insert.
                    if (adapter.b.size() == size) {
                        adapter.notifyDataSetChanged();
                    }
                }
                // Loading is finished on every emission, before the load-more status is set below.
                adapter.i().finishLoading();
                // The page size threshold is 28: 27 items or fewer give End, 28 or more give
                // Complete.
                if (list.size() < 28) {
                    // a short page means there is nothing more to load
                    LoadMoreHelper loadMore = adapter.i();
                    if (loadMore.canLoadMore()) {
                        // endGone is cleared before the status becomes End. notifyItemChanged at
                        // getLoadMorePosition() then redraws only that row.
                        loadMore.endGone = false;
                        loadMore.status = LoadMoreStatus.End;
                        loadMore.adapter.notifyItemChanged(loadMore.getLoadMorePosition());
                    }
                } else {
                    LoadMoreHelper loadMore = adapter.i();
                    // The status is only changed while loadMore.canLoadMore() is true; otherwise
                    // the load-more row is left as it was.
                    if (loadMore.canLoadMore()) {
                        loadMore.status = LoadMoreStatus.Complete;
                        loadMore.adapter.notifyItemChanged(loadMore.getLoadMorePosition());
                        // Unlike the End branch, this branch also calls complete() once the row
                        // has been redrawn.
                        loadMore.complete();
                    }
                }
                return;
            }
        }
    }
}
