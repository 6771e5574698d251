/*
 * A Callable whose behavior depends on the kind number given at construction. Kind 0 treats the
 * target as a Boolean and returns its negation. Any other kind treats the target as a
 * DirectoriesUpdateWorker, logs that all directories are cached and returns a successful work
 * result.
 */
package callbacks;

import androidx.work.ListenableWorker;

import by.syvetia.railwayclient.infrastructure.workers.DirectoriesUpdateWorker;

import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

import app.logging.Logger;

public final class DispatchCallable implements Callable {
  public final int kind;
  public final Object target;

  public DispatchCallable(Object obj, int i) {
    this.kind = i;
    this.target = obj;
  }

  @Override // java.util.concurrent.Callable
  public final Object call() {
    switch (this.kind) {
      case 0:
        Boolean isFavorite = (Boolean) this.target;
        Intrinsics.checkNotNullParameter(isFavorite, "$isFavorite");
        return Boolean.valueOf(!isFavorite.booleanValue());
      default:
        final DirectoriesUpdateWorker worker = (DirectoriesUpdateWorker) this.target;
        Intrinsics.checkNotNullParameter(worker, "this$0");
        Logger.debug(worker, "All directories cached");
        return new ListenableWorker.Result.Success();
    }
  }
}
