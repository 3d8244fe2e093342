/*
 * A concrete final class for the RefreshSelfBioWorker factory interface, whose create method takes
 * a Context and WorkerParameters.
 */
package tech.zenreren.life.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

public final class RefreshSelfBioWorker_AssistedFactory_Impl implements RefreshSelfBioWorker_AssistedFactory {
  @Override
  public final RefreshSelfBioWorker create(Context context, WorkerParameters parameters) {
    throw null;
  }
}
