package rx.subscriptions;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import rx.Subscription;

/**
 * Represents a composite subscription which unsubscribes the wrapped {@link Subscription} once, after
 * this {@code RefCountSubscription} and every {@link #a() acquired} {@link Subscription} have been
 * unsubscribed.
 */
public final class RefCountSubscription implements Subscription {
  /** The wrapped subscription. */
  public final Subscription a;
  /** The current {@link State}. */
  public final AtomicReference b = new AtomicReference(c);

  /** Initial state: not unsubscribed, no acquired subscriptions. */
  public static final State c = new State(false, 0);

  public RefCountSubscription(Subscription subscription) {
    if (subscription == null) {
      // A null subscription is rejected here, so a is never null.
      throw new IllegalArgumentException("s");
    }
    this.a = subscription;
  }

  /**
   * Returns a composite subscription which manages a subscription count.
   * If this {@code RefCountSubscription} is unsubscribed, a disabled subscription is returned.
   * @return A composite subscription which manages a subscription count.
   */
  public final Subscription a() {
    // Each successful swap adds one to the count. Once unsubscribed, the shared Subscriptions.a is
    // returned and nothing is counted.
    AtomicReference localState = b;
    while (true) {
      State currentState = (State)localState.get();
      if (currentState.a) {
        return Subscriptions.a;
      }
      State newState = new State(currentState.a,
                                 currentState.b + 1);
      // The swap is retried while the state is unchanged. If another thread installed a new state,
      // the outer loop rereads it. States are compared by reference, so every change must build a
      // new State.
      do {
        if (localState.compareAndSet(currentState, newState)) {
          return new InnerSubscription(this);
        }
      } while (localState.get() == currentState);
    }
  }

  @Override
  public final boolean isUnsubscribed() {
    return ((State)b.get()).a;
  }

  @Override
  public final void unsubscribe() {
    AtomicReference localState = b;
    while (true) {
      State currentState = (State)localState.get();
      if (currentState.a) {
        return;
      }
      State newState = new State(true,
                                 currentState.b);
      do {
        if (localState.compareAndSet(currentState, newState)) {
          // The wrapped subscription is unsubscribed only by the transition that first reaches
          // unsubscribed with a count of zero. For example, with two acquired holders it fires
          // after both have released.
          if (newState.a && newState.b == 0) {
            a.unsubscribe();
          }
          return;
        }
      } while (localState.get() == currentState);
    }
  }

  /**
   * Immutable; the state is always replaced as a whole through the atomic reference.
   */
  public static final class State {
    /** Whether the owning subscription has been unsubscribed. */
    public final boolean a;
    /** The number of acquired subscriptions still active. */
    public final int b;

    public State(boolean isUnsubscribed, int count) {
      this.a = isUnsubscribed;
      this.b = count;
    }
  }

  /**
   * The integer is 0 while active and 1 afterwards.
   */
  public static final class InnerSubscription extends AtomicInteger implements Subscription {
    /** The owning subscription. */
    public final RefCountSubscription a;

    public InnerSubscription(RefCountSubscription parent) {
      this.a = parent;
    }

    @Override
    public final boolean isUnsubscribed() {
      return get() != 0;
    }

    @Override
    public final void unsubscribe() {
      // This swap makes repeated calls lower the parent's count only once.
      if (compareAndSet(0, 1)) {
        AtomicReference localState = a.b;
        while (true) {
          State currentState = (State)localState.get();
          State newState = new State(currentState.a,
                                     currentState.b - 1);
          do {
            if (localState.compareAndSet(currentState, newState)) {
              // Same rule as the owner: whichever side brings the count to zero after
              // unsubscribing releases the wrapped subscription.
              if (newState.a && newState.b == 0) {
                a.a.unsubscribe();
              }
              return;
            }
          } while (localState.get() == currentState);
        }
      }
    }
  }
}
