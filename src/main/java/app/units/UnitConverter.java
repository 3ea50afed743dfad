package app.units;

public class UnitConverter {

    /**
     * Returns whole feet only. Rounding the leftover inches up can make it 12, which is carried
     * into feet; 182 cm is 71.65 in, 5 ft with 11.65 rounded up to 12, so the result is "6".
     */
    public static String cmToFeet(int _cmValue){
        String _cmText = String.valueOf(_cmValue);
        int _tempft = 0;

        if(_cmText != null && String.valueOf(_cmValue).trim().length() != 0) {

            // The emptiness check above always passes for an int, so every input is converted.
            double _inches = _cmValue / 2.54;

            int _ft = (int) Math.floor(_inches / 12);
            int _remain = (int) Math.ceil(_inches - (_ft * 12));

            if (_remain == 12) {
                _tempft = _ft + 1;

            } else {
                _tempft = _ft;
            }
        }

        return String.valueOf(_tempft);
    }

    /**
     * Companion to cmToFeet: the leftover inches are rounded up, and 12 becomes 0 because cmToFeet
     * has already carried it into feet. 182 cm gives "0".
     */
    public static String cmToInches(int _cmValue){
        String _cmText = String.valueOf(_cmValue);
        int _inch = 0;

        if(_cmText != null && String.valueOf(_cmValue).trim().length() != 0) {
            // value in inch
            double inch = _cmValue / 2.54;

            // converts value to feet
            int _ft = (int) Math.floor(inch / 12);

            // converts the inch value remaining after (_ft * 12) to inch

            _inch = (int) Math.ceil(inch - (_ft * 12));

            if(_inch == 12) {
                _inch = 0;

            }
        }

        return String.valueOf(_inch);
    }

    /**
     * Throws NumberFormatException on empty or non-integer text. The result is rounded, so 150
     * lb becomes 68.1 kg and returns "68".
     */
    public static String lbToKg(String value){
        int _lb = Integer.parseInt(value);
        double _kg = _lb * 0.454;
        return String.valueOf(Math.round(_kg));
    }

    public static String kgToLb(String value){
        int _kg = Integer.parseInt(value);
        double _lb = _kg * 2.20462262;
        return String.valueOf(Math.round(_lb));
    }

    /**
     * An empty, null or unparsable part counts as zero. 5 ft 11 in gives 152.4 + 27.94 = 180.34,
     * which is truncated to "180".
     */
    public static String feetInchesToCm(String _feet, String _inch){
        double feet = 0.0;
        double inch = 0.0;
        try {
            if(_feet != null && _feet.trim().length() != 0) {
                feet = Double.parseDouble(_feet);
            }
        } catch(NumberFormatException e) {
            // an unparsable part is left at zero
        }
        try {
            if(_inch != null && _inch.trim().length() != 0) {
                inch = Double.parseDouble(_inch);
            }
        } catch(NumberFormatException e) {
            // unparsable values are left at zero
        }
        return String.valueOf((int)((feet*30.48) + (inch*2.54)));
    }
}
