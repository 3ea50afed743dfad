/*
 * Checks that each ListenerSets factory wraps one UiEvents object and one executor into a
 * one-element set while the LISTENER_SETS_ENABLED flag is on, and returns an empty set while it is
 * off. The flag is read when a set is built, so sets built earlier keep their element.
 */
package app.callback.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

import org.junit.After;
import org.junit.Test;

public class ListenerSetsTest {

    private final UiEvents events = new UiEvents();
    /**
     * Runs each task on the calling thread; the test only checks that this same instance ends up
     * in the listener.
     */
    private final Executor executor = Runnable::run;

    /**
     * FlagStore is one shared instance, so the flag is turned back on after each test; otherwise a
     * test that fails while the flag is off would leave it off for later tests.
     */
    @After
    public void restoreFlag() {
        FlagStore.getInstance().set(FeatureFlags.LISTENER_SETS_ENABLED, Boolean.TRUE);
    }

    /**
     * Builds new sets on every call, so each list reflects the flag as it stands at that moment.
     */
    private List<Set<?>> everySet() {
        return Arrays.asList(
                ListenerSets.listenersFor(events, executor),
                ListenerSets.forAppEventListeners(events, executor),
                ListenerSets.forShowListeners(events, executor),
                ListenerSets.forCloseListeners(events, executor),
                ListenerSets.forOpenListeners(events, executor),
                ListenerSets.forLeaveListeners(events, executor),
                ListenerSets.forClickListeners(events, executor),
                ListenerSets.forResumeListeners(events, executor),
                ListenerSets.forFailListeners(events, executor));
    }

    @Test
    public void wrapsTheEventsWhileTheFlagIsOnAndGivesNoneWhileOff() {
        FlagStore.getInstance().set(FeatureFlags.LISTENER_SETS_ENABLED, Boolean.TRUE);
        Set<ExecutorListener<ClickEvent>> clicks = ListenerSets.forClickListeners(events, executor);
        // The single element holds the very objects passed in, checked by identity.
        ExecutorListener<ClickEvent> listener = clicks.iterator().next();
        assertSame(events, listener.listener);
        assertSame(executor, listener.executor);
        for (Set<?> set : everySet()) {
            assertEquals(1, set.size());
        }

        FlagStore.getInstance().set(FeatureFlags.LISTENER_SETS_ENABLED, Boolean.FALSE);
        for (Set<?> set : everySet()) {
            assertTrue(set.isEmpty());
        }
        // The click set built while the flag was on still holds its one element after the flag is
        // turned off.
        assertEquals(1, clicks.size());

        FlagStore.getInstance().set(FeatureFlags.LISTENER_SETS_ENABLED, Boolean.TRUE);
        // Turning the flag back on makes newly built sets non-empty again.
        assertEquals(1, ListenerSets.forFailListeners(events, executor).size());
    }
}
