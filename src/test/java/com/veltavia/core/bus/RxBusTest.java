package com.veltavia.core.bus;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Plain JUnit tests of the process-wide bus from RxBus.getDefault(). A subscriber listens through
 * toObservable for one event type, and events of other types are skipped. RxSubscriptions.remove
 * stops delivery to a subscriber. A subscriber whose handler throws still gets the events that
 * follow.
 */
public class RxBusTest {

  @Test
  public void subscriberGetsPostedEventsOfItsTypeUntilRemoved() {
    List<String> received = new ArrayList<>();
    RxBusSubscriber<String> subscriber = new RxBusSubscriber<String>() {
      @Override
      protected void onEvent(String event) {
        received.add(event);
      }
    };
    // Registering with RxSubscriptions is what lets remove cut this subscriber off later.
    RxSubscriptions.add(subscriber);
    RxBus.getDefault().toObservable(String.class).subscribe(subscriber);

    RxBus.getDefault().post("first");
    RxBus.getDefault().post(42);              // another type: not delivered
    // From here on, posts no longer reach the subscriber, so "after removal" must be missing from
    // the list.
    RxSubscriptions.remove(subscriber);
    RxBus.getDefault().post("after removal");

    assertEquals(List.of("first"), received);
  }

  @Test
  public void aFailingSubscriberKeepsReceiving() {
    List<String> received = new ArrayList<>();
    RxBusSubscriber<String> subscriber = new RxBusSubscriber<String>() {
      @Override
      protected void onEvent(String event) {
        received.add(event);
        // If this throw ended the subscription, "b" would never arrive and the assert would fail.
        throw new IllegalStateException("handler failed");
      }
    };
    RxBus.getDefault().toObservable(String.class).subscribe(subscriber);

    RxBus.getDefault().post("a");
    RxBus.getDefault().post("b");
    RxSubscriptions.remove(subscriber);

    assertEquals(List.of("a", "b"), received);
  }
}
