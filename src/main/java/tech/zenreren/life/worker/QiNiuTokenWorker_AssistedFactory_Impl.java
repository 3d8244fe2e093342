/*
 * A concrete final class for the QiNiuTokenWorker factory interface; its create method takes a
 * Context and WorkerParameters.
 */
package tech.zenreren.life.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

public final class QiNiuTokenWorker_AssistedFactory_Impl implements QiNiuTokenWorker_AssistedFactory {
  @Override
  public final QiNiuTokenWorker create(Context context, WorkerParameters parameters) {
    throw null;
  }
}
