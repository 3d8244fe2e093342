/*
 * A concrete final class for the InitJournalWorker factory interface; its create method takes a
 * Context and WorkerParameters.
 */
package tech.zenreren.life.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

public final class InitJournalWorker_AssistedFactory_Impl implements InitJournalWorker_AssistedFactory {
  @Override
  public final InitJournalWorker create(Context context, WorkerParameters parameters) {
    throw null;
  }
}
