/*
 * A concrete final class for the SubmitBioWorker factory interface; its create method takes a
 * Context and WorkerParameters.
 */
package tech.zenreren.life.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

public final class SubmitBioWorker_AssistedFactory_Impl implements SubmitBioWorker_AssistedFactory {
  @Override
  public final SubmitBioWorker create(Context context, WorkerParameters parameters) {
    throw null;
  }
}
