/*
 * A concrete final class for the UpdateMediaWorker factory interface; its create method takes a
 * Context and WorkerParameters.
 */
package tech.zenreren.life.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

public final class UpdateMediaWorker_AssistedFactory_Impl implements UpdateMediaWorker_AssistedFactory {
  @Override
  public final UpdateMediaWorker create(Context context, WorkerParameters parameters) {
    throw null;
  }
}
