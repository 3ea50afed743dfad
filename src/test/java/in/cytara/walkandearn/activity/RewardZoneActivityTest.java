/*
 * Runs the reward zone screen in Robolectric for a signed-in user who has earned 250 coins. The
 * test waits for the tiles from the server to load, then checks that the progress bar is hidden,
 * the second tile's note, and the status flags of the second and third tiles.
 */
package in.cytara.walkandearn.activity;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import in.cytara.walkandearn.TestSupport;

import static in.cytara.walkandearn.activity.RewardsFixture.earn;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RewardZoneActivityTest {

    @Test
    public void listsTheRewardTilesOfTheServer() throws Exception {
        TestSupport.logIn();
        earn(250);
        RewardZoneActivity activity = Robolectric.buildActivity(RewardZoneActivity.class).setup().get();
        // The list fills asynchronously, so the test polls until all three tiles are present;
        // reading earlier could find an empty or partial list.
        TestSupport.await(() -> activity.rewards.size() == 3);
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals("Silver card", activity.rewards.get(1).getNote());
        // The flags are read after earn(250), so they reflect the coins this user holds.
        assertEquals(true, activity.rewards.get(1).getReward_status());
        assertEquals(false, activity.rewards.get(2).getReward_status());
    }
}
