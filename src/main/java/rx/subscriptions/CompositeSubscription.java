package rx.subscriptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import rx.Subscription;
import rx.exceptions.Exceptions;

/**
 * This class is thread-safe.
 *
 * <p/>
 * Subscription that allows the group of subscriptions to be unsubscribed as a whole atomically.
 * <p/>
 * When a CompositeSubscription is unsubscribed it causes all of its contained subscriptions to also
 * be unsubscribed and any Subscriptions added <em>after</em> this point will be immediately unsubscribed.
 */
public final class CompositeSubscription implements Subscription {

  /** Whether this composite has been unsubscribed. */
  public volatile boolean b;
  /** The contained subscriptions; null until the first add or after unsubscribing. */
  public HashSet a;

  public CompositeSubscription() {
  }

  public CompositeSubscription(final Subscription... subscriptions) {
    // Duplicates in the array collapse into one entry because the set keeps each subscription only
    // once.
    this.a = new HashSet(Arrays.asList(subscriptions));
  }

  /**
   * Unsubscribes every member even when some throw; the failures are gathered and handed to
   * Exceptions.b only after all members have been tried. A null set does nothing.
   */
  public static void c(HashSet subscriptions) {
    if (subscriptions == null) {
      return;
    }
    Iterator it = subscriptions.iterator();
    List exceptions = null;
    while (it.hasNext()) {
      Subscription sub = (Subscription)it.next();
      try {
        sub.unsubscribe();
      }
      catch (Throwable e) {
        if (exceptions == null) {
          exceptions = new ArrayList();
        }
        exceptions.add(e);
      }
    }
    Exceptions.b(exceptions);
  }

  public final void a(Subscription s) {
    // An already unsubscribed subscription is neither stored nor unsubscribed again.
    if (s.isUnsubscribed()) {
      return;
    }
    if (!b) {
      synchronized(this) {
        // Checked again under the lock because unsubscribe may have run between the volatile read
        // and taking the lock.
        if(!b) {
          if (a == null) {
            a = new HashSet(4);
          }
          a.add(s);
          return;
        }
      }
    }
    // Reached only once this composite is unsubscribed, so late additions are unsubscribed at once
    // instead of stored.
    s.unsubscribe();
  }

  public final void b(Subscription s) {
    if (!b) {
      boolean removed;
      synchronized(this) {
        if(b || a == null) {
          return;
        }
        removed = a.remove(s);
      }
      // Unsubscribing happens outside the lock, and only for a subscription that was actually a
      // member.
      if (removed) {
        s.unsubscribe();
      }

    }
  }

  @Override
  public final boolean isUnsubscribed() {
    return b;
  }

  /**
   * Unsubscribes any subscriptions that are currently part of this {@code CompositeSubscription} and remove
   * them from the {@code CompositeSubscription} so that the {@code CompositeSubscription} is empty and in an
   * unusable state.
   */
  @Override
  public final void unsubscribe() {
    if (!b) {
      HashSet subscriptions = null;
      synchronized(this) {
        if(b) {
          return;
        }
        // Setting the flag and detaching the set under one lock means a concurrent add sees the
        // flag and a concurrent remove finds nothing. The detached members are then unsubscribed
        // outside the lock.
        b = true;
        subscriptions = this.a;
        this.a = null;
      }

      c(subscriptions);
    }
  }
}
