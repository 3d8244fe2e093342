/*
 * A concrete final class for the RefreshMediaWorker factory interface; its create method takes a
 * Context and WorkerParameters.
 */
package tech.zenreren.life.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

public final class RefreshMediaWorker_AssistedFactory_Impl implements RefreshMediaWorker_AssistedFactory {
  @Override
  public final RefreshMediaWorker create(Context context, WorkerParameters parameters) {
    throw null;
  }
}
