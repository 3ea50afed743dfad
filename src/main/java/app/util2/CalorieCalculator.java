/*
 * Estimates the calories burned for a step count from the stored weight and height, falling back
 * to 59 kg and 170 cm. weight and height are static, so each call keeps the last value parsed from
 * the preferences.
 */
package app.util2;

import android.content.Context;

import app.prefs.PrefsReader;

import java.text.DecimalFormat;

public class CalorieCalculator {
    public static double weight = 59 ;// kg
    public static double height= 170 ;// cm
    //Constant values for calorie calculation
    private static final double HEIGHT_MULTIPLIER = 0.415;
    private static final double VANA_WEIGHT_MULTIPLIER = 0.57;
    public static double weightLb;
    public static double strideLength;
    public static double metersPerMile;
    public static double caloriesPerStep;
    public static double calories;

    static {
        new DecimalFormat("#0.00");
    }

    public static String calculateCalories(Context context, int stepCount) {
        try{
            // Weight is read from the weight key. Parse failures are swallowed, which keeps
            // the previous weight.
            if (!PrefsReader.getWeight().equals("")) {
                weight=Integer.parseInt(PrefsReader.getWeight());
            }
        }catch (Exception e){}
        // Height is parsed as a double, so decimal text is accepted. A failure keeps the previous
        // height.
        try{
            if(PrefsReader.getHeight()!=null && !PrefsReader.getHeight().equals(""))  {
                height=Double.parseDouble(PrefsReader.getHeight());
            }
        }catch (Exception e){}

        weightLb = weight * 2.2 * VANA_WEIGHT_MULTIPLIER;
        strideLength = height * HEIGHT_MULTIPLIER;
        // Dividing 160934.4 by the stride in cm gives steps per mile. For the defaults:
        // 59*2.2*0.57 = 73.986, stride 70.55, about 2281.14 steps per mile and 0.016217 per step,
        // so 1000 steps returns "16.22".
        metersPerMile = 160934.4 / strideLength;
        caloriesPerStep = weightLb / metersPerMile / 2;
        calories = stepCount * caloriesPerStep;
        // The value is formatted with the default locale, so the decimal separator may be a comma.
        return String.format("%.2f", calories);
    }
}
