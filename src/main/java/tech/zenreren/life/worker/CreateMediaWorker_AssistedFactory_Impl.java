/*
 * A concrete final class for the CreateMediaWorker factory interface; its create method takes a
 * Context and WorkerParameters.
 */
package tech.zenreren.life.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

public final class CreateMediaWorker_AssistedFactory_Impl implements CreateMediaWorker_AssistedFactory {
  @Override
  public final CreateMediaWorker create(Context context, WorkerParameters parameters) {
    throw null;
  }
}
