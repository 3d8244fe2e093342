/*
 * A concrete final class for the RefreshJournalWorker factory interface, whose create method takes
 * a Context and WorkerParameters.
 */
package tech.zenreren.life.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

public final class RefreshJournalWorker_AssistedFactory_Impl implements RefreshJournalWorker_AssistedFactory {
  @Override
  public final RefreshJournalWorker create(Context context, WorkerParameters parameters) {
    throw null;
  }
}
