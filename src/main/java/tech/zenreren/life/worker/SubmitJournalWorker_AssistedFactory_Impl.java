/*
 * A concrete final class for the SubmitJournalWorker factory interface; its create method takes a
 * Context and WorkerParameters.
 */
package tech.zenreren.life.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

public final class SubmitJournalWorker_AssistedFactory_Impl implements SubmitJournalWorker_AssistedFactory {
  @Override
  public final SubmitJournalWorker create(Context context, WorkerParameters parameters) {
    throw null;
  }
}
