/*
 * A concrete final class for the SubmitMediaWorker factory interface; its create method takes a
 * Context and WorkerParameters.
 */
package tech.zenreren.life.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

public final class SubmitMediaWorker_AssistedFactory_Impl implements SubmitMediaWorker_AssistedFactory {
  @Override
  public final SubmitMediaWorker create(Context context, WorkerParameters parameters) {
    throw null;
  }
}
