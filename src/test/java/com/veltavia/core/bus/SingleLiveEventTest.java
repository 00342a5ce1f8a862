package com.veltavia.core.bus;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.veltavia.core.bus.event.SingleLiveEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Checks SingleLiveEvent against a hand-built lifecycle. A value reaches each observer registered
 * when it is set exactly once. It is not delivered again when the owner goes to the background and
 * back, or to a later observer, yet getValue still returns it. A value set before anyone observes
 * is held until the first observer becomes active.
 */
@RunWith(RobolectricTestRunner.class)
public class SingleLiveEventTest {

  /**
   * The registry needs an owner whose getLifecycle returns that same registry; the array breaks
   * the cycle, because the provider reads self[0] only after it is filled.
   */
  private static LifecycleRegistry owner(Lifecycle.State state) {
    LifecycleOwner[] self = new LifecycleOwner[1];
    LifecycleRegistry registry = new LifecycleRegistry(() -> self[0].getLifecycle());
    self[0] = () -> registry;
    registry.setCurrentState(state);
    return registry;
  }

  @Test
  public void eachEventReachesEveryObserverOnce() {
    SingleLiveEvent<String> event = new SingleLiveEvent<>();
    LifecycleRegistry page = owner(Lifecycle.State.RESUMED);
    List<String> first = new ArrayList<>();
    List<String> second = new ArrayList<>();
    // Each observe gets a fresh lambda owner over the one registry, so both observers follow the
    // same lifecycle.
    event.observe(() -> page, first::add);
    event.observe(() -> page, second::add);

    event.setValue("shown");
    // CREATED is below STARTED, so the observers become inactive; on RESUMED plain LiveData would
    // deliver its latest value again.
    page.setCurrentState(Lifecycle.State.CREATED);   // the page goes to the background
    page.setCurrentState(Lifecycle.State.RESUMED);   // and comes back: no second delivery
    List<String> late = new ArrayList<>();
    event.observe(() -> page, late::add);            // a new observer does not get the old event

    assertEquals(List.of("shown"), first);
    assertEquals(List.of("shown"), second);
    assertEquals(List.of(), late);
    assertEquals("shown", event.getValue());
  }

  @Test
  public void anEventSentBeforeAnyoneObservesWaitsForTheFirstObserver() {
    SingleLiveEvent<String> event = new SingleLiveEvent<>();
    // Starting at CREATED keeps the observer inactive, so nothing is delivered at observe time.
    LifecycleRegistry page = owner(Lifecycle.State.CREATED);
    List<String> received = new ArrayList<>();

    event.setValue("pending");
    event.observe(() -> page, received::add);
    // Reaching STARTED makes the observer active, and the held value is delivered then.
    page.setCurrentState(Lifecycle.State.STARTED);

    assertEquals(List.of("pending"), received);
  }
}
