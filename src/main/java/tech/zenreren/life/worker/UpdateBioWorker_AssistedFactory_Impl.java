/*
 * A concrete final class for the UpdateBioWorker factory interface; its create method takes a
 * Context and WorkerParameters.
 */
package tech.zenreren.life.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

public final class UpdateBioWorker_AssistedFactory_Impl implements UpdateBioWorker_AssistedFactory {
  @Override
  public final UpdateBioWorker create(Context context, WorkerParameters parameters) {
    throw null;
  }
}
