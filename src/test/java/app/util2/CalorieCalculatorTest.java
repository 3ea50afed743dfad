/*
 * Checks the calories CalorieCalculator gives for 1000 steps as the stored weight and height
 * change, including values that cannot be read.
 */
package app.util2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.prefs.PrefKeys;
import app.prefs.PreferenceHelper;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CalorieCalculatorTest {

    @Test
    public void usesTheStoredWeightAndHeightAndKeepsTheLastGoodOnes() {
        // These fields are static and outlive a test, so they are reset to the values the first
        // assertion expects.
        CalorieCalculator.weight = 59;
        CalorieCalculator.height = 170;
        // nothing stored: 59 kg, 170 cm
        assertEquals("16.22", CalorieCalculator.calculateCalories(null, 1000));

        PreferenceHelper.put(PrefKeys.WEIGHT, "80");
        PreferenceHelper.put(PrefKeys.HEIGHT, "180");
        assertEquals("23.28", CalorieCalculator.calculateCalories(null, 1000));

        // unreadable values neither throw nor change the figures
        PreferenceHelper.put(PrefKeys.WEIGHT, "heavy");
        PreferenceHelper.put(PrefKeys.HEIGHT, " ");
        // Still 23.28, so the last readable values, 80 and 180, are kept rather than the defaults
        // of 59 and 170.
        assertEquals("23.28", CalorieCalculator.calculateCalories(null, 1000));
        // Zero steps give zero calories, still formatted with two decimals.
        assertEquals("0.00", CalorieCalculator.calculateCalories(null, 0));
    }
}
