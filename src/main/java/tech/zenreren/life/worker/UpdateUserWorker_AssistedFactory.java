/*
 * Assisted factory type through which Hilt's worker factory builds UpdateUserWorker.
 */
package tech.zenreren.life.worker;

import androidx.hilt.work.WorkerAssistedFactory;

public interface UpdateUserWorker_AssistedFactory extends WorkerAssistedFactory<UpdateUserWorker> {
}
