/*
 * Under a lock on the worker's y field, calls j() when its z flag is set, and otherwise passes the
 * stored future to the worker's A.l.
 */
package app.work;

import androidx.work.impl.workers.ConstraintTrackingWorker;

public class WorkerResultRunnable implements Runnable {
  public final ConstraintTrackingWorker worker;

  public final ef.a_2 future;

  public WorkerResultRunnable(ConstraintTrackingWorker worker, ef.a_2 future) { this.worker = worker; this.future = future; }

  @Override
  public void run() {
    synchronized (this.worker.y) {
      if (this.worker.z) {
        this.worker.j();
      } else {
        this.worker.A.l(this.future);
      } 
      return;
    } 
  }
}
