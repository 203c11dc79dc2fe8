package rx.subscriptions;

import java.util.concurrent.Future;

import rx.Subscription;

/**
 * Helper methods and utilities for creating and working with {@link Subscription} objects
 */
public final class Subscriptions {

  /**
   * Shared instance that always reports unsubscribed. RefCountSubscription hands it out after
   * being unsubscribed.
   */
  public static final Unsubscribed a = new Unsubscribed();

  /**
   * A {@link Subscription} that does nothing
   */
  public static final class Unsubscribed implements Subscription {
    @Override
    public final boolean isUnsubscribed() { return true; }
    @Override
    public final void unsubscribe() {}
  }

  /**
   * Converts a {@link Future} into a {@link Subscription} and cancels it when unsubscribed
   *
   * @param future the future to convert
   * @return a {@link Subscription} that wraps the {@code future} and cancels it when unsubscribed
   */
  public static Subscription a(Future future) {
    return new FutureSubscription(future);
  }

  /**
   * A {@link Subscription} that wraps a {@link Future} and cancels it when {@code unsubscribe} is called
   */
  public static final class FutureSubscription implements Subscription {
    public final Future a;

    public FutureSubscription(Future<?> future) {
      this.a = future;
    }

    @Override
    public final boolean isUnsubscribed() {
      // A future that finished before cancel cannot be cancelled, so this stays false for it.
      return a.isCancelled();
    }

    @Override
    public final void unsubscribe() {
      // Passing true allows the running task's thread to be interrupted.
      a.cancel(true);
    }
  }
}
