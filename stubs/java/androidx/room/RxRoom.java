// A small stand-in for androidx.room:room-rxjava2 (its androidx.room.RxRoom), written here because
// that artifact is not served. Only the member that the committed and hand-written DAO impls call.
package androidx.room;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.concurrent.Callable;

public class RxRoom {
  private RxRoom() {
  }

  /**
   * A Single that runs the callable on each subscription and emits its result, or its exception
   * (such as EmptyResultSetException) as the error.
   */
  public static <T> Single<T> createSingle(final Callable<T> callable) {
    return Single.create(new SingleOnSubscribe<T>() {
      @Override
      public void subscribe(SingleEmitter<T> emitter) throws Exception {
        final T result;
        try {
          result = callable.call();
        } catch (Exception e) {
          emitter.tryOnError(e);
          return;
        }
        emitter.onSuccess(result);
      }
    });
  }
}
