/*
 * A concrete final class for the DelBioWorker factory interface; create takes a Context and
 * WorkerParameters.
 */
package tech.zenreren.life.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

public final class DelBioWorker_AssistedFactory_Impl implements DelBioWorker_AssistedFactory {
  @Override
  public final DelBioWorker create(Context context, WorkerParameters parameters) {
    throw null;
  }
}
