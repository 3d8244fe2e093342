/*
 * A concrete final class for the DelMediaWorker factory interface; its create method takes a
 * Context and WorkerParameters.
 */
package tech.zenreren.life.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

public final class DelMediaWorker_AssistedFactory_Impl implements DelMediaWorker_AssistedFactory {
  @Override
  public final DelMediaWorker create(Context context, WorkerParameters parameters) {
    throw null;
  }
}
