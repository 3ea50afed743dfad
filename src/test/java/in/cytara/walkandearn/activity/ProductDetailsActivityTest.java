/*
 * Checks only the lifecycle of ProductDetailsActivity: it reaches RESUMED after setup and
 * DESTROYED after pause, stop and destroy. Nothing else is asserted.
 */
package in.cytara.walkandearn.activity;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.Lifecycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailsActivityTest {

    @Test
    public void startsAsAnEmptyScreen() {
        ActivityController<ProductDetailsActivity> controller = Robolectric.buildActivity(ProductDetailsActivity.class).setup();

        assertEquals(Lifecycle.State.RESUMED, controller.get().getLifecycle().getCurrentState());
        // The calls follow Android's lifecycle order, which the controller runs in sequence.
        controller.pause().stop().destroy();
        assertEquals(Lifecycle.State.DESTROYED, controller.get().getLifecycle().getCurrentState());
    }
}
