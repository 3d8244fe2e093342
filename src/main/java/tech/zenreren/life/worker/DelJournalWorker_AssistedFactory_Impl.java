/*
 * A concrete final class for the DelJournalWorker factory interface; its create method takes a
 * Context and WorkerParameters.
 */
package tech.zenreren.life.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

public final class DelJournalWorker_AssistedFactory_Impl implements DelJournalWorker_AssistedFactory {
  @Override
  public final DelJournalWorker create(Context context, WorkerParameters parameters) {
    throw null;
  }
}
