/*
 * A concrete final class for the UpdateJournalWorker factory interface; its create method takes a
 * Context and WorkerParameters.
 */
package tech.zenreren.life.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

public final class UpdateJournalWorker_AssistedFactory_Impl implements UpdateJournalWorker_AssistedFactory {
  @Override
  public final UpdateJournalWorker create(Context context, WorkerParameters parameters) {
    throw null;
  }
}
