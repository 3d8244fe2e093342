/*
 * A concrete final class for the RefreshUserWorker factory interface; its create method takes a
 * Context and WorkerParameters.
 */
package tech.zenreren.life.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

public final class RefreshUserWorker_AssistedFactory_Impl implements RefreshUserWorker_AssistedFactory {
  @Override
  public final RefreshUserWorker create(Context context, WorkerParameters parameters) {
    throw null;
  }
}
