package app.units;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UnitConverterTest {

    @Test
    public void heightRoundTripsThroughCentimetres() {
        // Every feet/inch pair of the profile pickers comes back the same from its centimetres.
        for (int feet = 3; feet <= 9; feet++) {
            for (int inch = 0; inch <= 11; inch++) {
                int cm = Integer.parseInt(UnitConverter.feetInchesToCm(String.valueOf(feet), String.valueOf(inch)));
                assertEquals(feet + "'" + inch, String.valueOf(feet), UnitConverter.cmToFeet(cm));
                assertEquals(feet + "'" + inch, String.valueOf(inch), UnitConverter.cmToInches(cm));
            }
        }
        // 182 cm is 71.65 in: the inches round up to 12 and carry into the feet.
        assertEquals("6", UnitConverter.cmToFeet(182));
        assertEquals("0", UnitConverter.cmToInches(182));
        assertEquals("170", UnitConverter.feetInchesToCm("5", "7"));
        assertEquals("152", UnitConverter.feetInchesToCm("5", ""));
    }

    @Test
    public void weightRoundTripsThroughPounds() {
        // A weight picked in kilograms is stored in pounds and shown again in kilograms.
        for (int kg = 36; kg <= 226; kg++) {
            String lb = UnitConverter.kgToLb(String.valueOf(kg));
            assertEquals(kg + " kg as " + lb + " lb", String.valueOf(kg), UnitConverter.lbToKg(lb));
        }
        assertEquals("150", UnitConverter.kgToLb("68"));
        assertEquals("59", UnitConverter.lbToKg("130"));
    }
}
