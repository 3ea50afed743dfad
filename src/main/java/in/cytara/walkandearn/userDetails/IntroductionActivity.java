/*
 * Runs a five-page onboarding form for name, birth date, gender, height and weight. onCreate seeds
 * the REGISTRATION preferences from the current profile, reads them into the activity fields,
 * fills the picker value arrays and attaches the pager adapter, whose pages read and write those
 * shared fields as the user types, taps and scrolls. Next walks the pages and on the last one
 * calls validateAndSubmit, which stores the answers and calls saveProfile. A successful save
 * updates the stored profile, then either closes the screen or calls checkStoredSteps to open the
 * sync or home screen.
 */
package in.cytara.walkandearn.userDetails;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.prefs.PrefKeys;
import app.prefs.PreferenceHelper;
import app.network.ApiClient;
import app.network.ApiService;
import app.prefs.PrefsReader;
import app.units.UnitConverter;
import app.util.AppUtils;

import in.cytara.walkandearn.R;
import in.cytara.walkandearn.activity.HomeActivity;
import in.cytara.walkandearn.activity.SyncActivity;
import in.cytara.walkandearn.model.UserProfile;
import in.cytara.walkandearn.model.sync.UserStepDataResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Five-step onboarding form for name, birth date, gender, height and weight. Answers live in the
 * activity fields so they outlive pager pages. Submit always sends centimetres from cmIndex and
 * the poundValues entry at poundIndex, whichever unit is on screen.
 */
public class IntroductionActivity extends AppCompatActivity {

    /**
     * Updated by the name field's watcher only for non-empty text, so clearing the field keeps the
     * last name typed.
     */
    public String name;
    /**
     * After a pick this holds the "dd MMMM, yyyy" text shown in the date field; validateAndSubmit
     * parses it with that pattern and stops with a toast when it does not match.
     */
    public String birthDate;
    /**
     * Whole centimetres as text; the height page subtracts 91 to get the cmValues index, so "170"
     * gives 79, and the value must lie within 91 to 302 to land inside the array.
     */
    public String height;
    /**
     * Whole pounds as text; the weight page treats "", "null" and "0" as no weight and falls back
     * to 130 lb.
     */
    public String weight;
    /**
     * Set to "1" by the male choice and "2" by the female choice; the gender page highlights
     * female for any value other than "1".
     */
    public String gender;
    /**
     * One title per page; getCount returns this length, while instantiateItem fills sections only
     * for positions 0 to 4.
     */
    public String[] questions = {"What is your name?", "What's your birthday?", "What is your gender?", "How tall are you?", "What's your weight?"};
    /**
     * Only hints[1] is read, by the birth-date page; the name page sets its own hint text.
     */
    public String[] hints = {"Enter your name", "Select your birth date", "Male", "Your height", "Your weight"};
    /**
     * Filled in onCreate with "91" to "302", so an index is centimetres minus 91: index 79 is
     * "170".
     */
    public String[] cmValues = new String[212];
    /**
     * Filled with "3" to "9"; index 2 is "5".
     */
    public String[] feetValues = new String[7];
    /**
     * Filled with "0" to "11", so an index equals the inch count.
     */
    public String[] inchValues = new String[12];
    /**
     * Filled with "80" to "498"; an index is pounds minus 80, so index 50 is "130".
     */
    public String[] poundValues = new String[419];
    /**
     * Filled with "36" to "226"; an index is kilograms minus 36.
     */
    public String[] kilogramValues = new String[191];
    /**
     * Shared navigation buttons; their click handlers in onCreate step the pager and switch
     * visibility.
     */
    public LinearLayout nextLayout, backLayout;
    /**
     * Label of the Next button, switched to "SUBMIT" on reaching page 4 and back to "NEXT" on
     * leaving it.
     */
    public TextView nextText;
    /**
     * The REGISTRATION preferences: onCreate seeds and reads them, the unit toggles write the flag
     * keys and validateAndSubmit stores the final answers.
     */
    public SharedPreferences prefs;
    /**
     * Selected positions in the arrays above; the height defaults point at 170 cm and 5 ft 7 in.
     * poundIndex becomes -1 when a kilogram pick has no exact pound entry, and validateAndSubmit
     * allows for that.
     */
    public int cmIndex = 79, feetIndex = 2, inchIndex = 7, poundIndex = 50, kilogramIndex = 58;
    /**
     * Start date for the picker dialog, with the month counted from 0 as Calendar does;
     * DateFieldClickListener replaces them from the shown date when birthDate is set.
     */
    public int birthYear = 2000, birthMonth = 0, birthDay = 1;
    /**
     * "0" means feet or pounds on screen and anything else means centimetres or kilograms. Read
     * once in onCreate; the unit toggles write only the preference, so a rebuilt page shows the
     * unit held here.
     */
    public String weightFlag = "0", heightFlag = "0";

    public ViewPager viewPager;
    public ProgressBar progress_bar;
    /**
     * The "from" intent extra; "myProfile", "settings" or "home" make a successful save close this
     * screen, and any other value, including none, leads to checkStoredSteps.
     */
    public String fromScreen;

    /**
     * Builds each page from one shared layout and shows only the section for its position. As an
     * inner class it reads and writes the activity fields directly, and context must be this
     * activity because instantiateItem and DateFieldClickListener cast it.
     */
    public class IntroductionPagerAdapter extends PagerAdapter {
        public Context context;
        public String[] titles;
        public String[] hints;
        public Calendar calendar;


        public IntroductionPagerAdapter(Context context, String[] titles, String[] hints, ProgressBar progress_bar) {
            this.context = context;
            this.titles = titles;
            this.hints = hints;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public int getItemPosition(Object object) {
            // PagerAdapter's default returns POSITION_UNCHANGED, so notifyDataSetChanged leaves
            // existing pages in place.
            return super.getItemPosition(object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so identity matches a page
            // to its key.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Every page inflates the full layout with all five sections, and the position blocks
            // below hide the others; position 0 changes no visibility and shows the layout's
            // defaults.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            // Not attached here because the view is added to the container at the end of this
            // method.
            View layout = inflater.inflate(R.layout.viewpager_layout, container, false);

            calendar = Calendar.getInstance();
            DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, monthOfYear);
                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                }
            };

            TextView nameTextview = layout.findViewById(R.id.name_textview);
            EditText nameText = layout.findViewById(R.id.name_text);
            RelativeLayout nameLayout = layout.findViewById(R.id.name_layout);
            RelativeLayout dateLayout = layout.findViewById(R.id.date_layout);
            LinearLayout genderLayout = layout.findViewById(R.id.gender_layout);
            LinearLayout maleLayout = layout.findViewById(R.id.male_layout);
            LinearLayout femaleLayout = layout.findViewById(R.id.female_layout);
            TextView maleTextview = layout.findViewById(R.id.male_textview);
            TextView femaleTextview = layout.findViewById(R.id.female_textview);
            ImageView maleImage = layout.findViewById(R.id.male_image);
            ImageView femaleImage = layout.findViewById(R.id.female_image);
            LinearLayout heightLayout = layout.findViewById(R.id.height_layout);
            LinearLayout feetLayout = layout.findViewById(R.id.feet_layout);
            TextView feetButton = layout.findViewById(R.id.feet_button);
            ImageView feetPointer = layout.findViewById(R.id.feet_pointer);
            TextView feetText = layout.findViewById(R.id.feet_text);
            TextView inchText = layout.findViewById(R.id.inch_text);
            LinearLayout cmLayout = layout.findViewById(R.id.cm_layout);
            ImageView cmPointer = layout.findViewById(R.id.cm_pointer);
            TextView cmButton = layout.findViewById(R.id.cm_button);
            TextView cmText = layout.findViewById(R.id.cm_text);
            LinearLayout weightLayout = layout.findViewById(R.id.weight_layout);
            TextView dateTextview = layout.findViewById(R.id.date_of_birth);
            RelativeLayout heightCmLayout = layout.findViewById(R.id.height_cm_layout);
            RelativeLayout heightFeetLayout = layout.findViewById(R.id.height_feet_layout);
            RelativeLayout weightLbsLayout = layout.findViewById(R.id.weight_lbs_layout);
            RelativeLayout weightKgLayout = layout.findViewById(R.id.weight_kg_layout);
            NumberPicker heightPickerCm = layout.findViewById(R.id.height_picker_cm);
            NumberPicker heightPickerFeet = layout.findViewById(R.id.height_picker_feet);
            NumberPicker heightPickerInch = layout.findViewById(R.id.height_picker_inch);
            NumberPicker weightPickerLbs = layout.findViewById(R.id.weight_picker_lbs);
            NumberPicker weightPickerKg = layout.findViewById(R.id.weight_picker_kg);

            LinearLayout lbsLayout = layout.findViewById(R.id.lbs_layout);
            ImageView lbsPointer = layout.findViewById(R.id.lbs_pointer);
            TextView lbsButton = layout.findViewById(R.id.lbs_button);
            TextView lbsText = layout.findViewById(R.id.lbs_text);

            LinearLayout kgLayout = layout.findViewById(R.id.kg_layout);
            ImageView kgPointer = layout.findViewById(R.id.kg_pointer);
            TextView kgButton = layout.findViewById(R.id.kg_button);
            TextView kgText = layout.findViewById(R.id.kg_text);

            nameTextview.setText(titles[position]);
            // Empty text or the literal "null" shows the hint; any other name is filled in with
            // the cursor put at the end.
            if (name.equals("null") || name.equals("") || name.equals(null)) {
                nameText.setHint("Enter your name");
            } else {
                nameText.setText(name);
                nameText.setSelection(nameText.getText().length());
            }
            nameText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {

                    // Empty text is skipped, so deleting the whole name leaves the previous value
                    // in name.
                    if (s.length() != 0) {
                        name = nameText.getText().toString();
                    }

                }
            });

            // Birth-date page: the field is shown read-only and opens a picker when tapped.
            if (position == 1) {
                nameLayout.setVisibility(View.GONE);
                dateLayout.setVisibility(View.VISIBLE);

                // Not focusable, so no keyboard edits it; taps go to the click listener that opens
                // the dialog.
                dateTextview.setFocusable(false);
                // Blank or "null" shows hints[1]; otherwise the stored text is shown as is.
                if (birthDate.equals("null") || birthDate.equals("") || birthDate.equals(null)) {
                    dateTextview.setHint(hints[position]);
                } else {
                    dateTextview.setText(birthDate);
                }
                // The listener takes the adapter to reach the activity and this view to read and
                // write the shown date.
                dateTextview.setOnClickListener(new DateFieldClickListener(IntroductionPagerAdapter.this, dateTextview));
                dateTextview.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Mirrors every change, whether from the prefill above or from a pick,
                        // into birthDate.
                        birthDate = dateTextview.getText().toString();
                    }
                });
            }

            // Gender page: two tappable choices, highlighted by text colour and an icon tint.
            if (position == 2) {
                dateLayout.setVisibility(View.GONE);
                nameLayout.setVisibility(View.GONE);
                genderLayout.setVisibility(View.VISIBLE);
                // Restores the saved choice: "1" highlights male, any other value female.
                if (gender.equals("1")) {
                    maleTextview.setTextColor(getResources().getColor(R.color.black2));
                    maleImage.setColorFilter(ContextCompat.getColor(context, R.color.barChart), android.graphics.PorterDuff.Mode.SRC_IN);
                    femaleTextview.setTextColor(getResources().getColor(R.color.light_black4));
                    femaleImage.setColorFilter(ContextCompat.getColor(context, R.color.light_black7), android.graphics.PorterDuff.Mode.SRC_IN);

                } else {
                    maleTextview.setTextColor(getResources().getColor(R.color.light_black4));
                    maleImage.setColorFilter(ContextCompat.getColor(context, R.color.light_black7), android.graphics.PorterDuff.Mode.SRC_IN);
                    femaleTextview.setTextColor(getResources().getColor(R.color.black2));
                    femaleImage.setColorFilter(ContextCompat.getColor(context, R.color.barChart), android.graphics.PorterDuff.Mode.SRC_IN);
                }

                maleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        maleTextview.setTextColor(getResources().getColor(R.color.black2));
                        maleImage.setColorFilter(ContextCompat.getColor(context, R.color.barChart), android.graphics.PorterDuff.Mode.SRC_IN);
                        femaleTextview.setTextColor(getResources().getColor(R.color.light_black4));
                        femaleImage.setColorFilter(ContextCompat.getColor(context, R.color.light_black7), android.graphics.PorterDuff.Mode.SRC_IN);
                        // Stored as a code, and validateAndSubmit sends it unchanged.
                        gender = "1";
                    }
                });

                femaleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        maleTextview.setTextColor(getResources().getColor(R.color.light_black4));
                        maleImage.setColorFilter(ContextCompat.getColor(context, R.color.light_black7), android.graphics.PorterDuff.Mode.SRC_IN);
                        femaleTextview.setTextColor(getResources().getColor(R.color.black2));
                        femaleImage.setColorFilter(ContextCompat.getColor(context, R.color.barChart), android.graphics.PorterDuff.Mode.SRC_IN);
                        gender = "2";
                    }
                });
            }

            // Height page: a centimetre picker and a feet-and-inch pair, kept in step with each
            // other, of which one is visible according to the unit toggle.
            if (position == 3) {
                dateLayout.setVisibility(View.GONE);
                nameLayout.setVisibility(View.GONE);
                genderLayout.setVisibility(View.GONE);
                heightLayout.setVisibility(View.VISIBLE);

                // The chosen unit decides which picker is visible and is written back to
                // height_flag each time this page is built.
                if (heightFlag.equals("0")) { //height unit feet
                    cmButton.setTextColor(getResources().getColor(R.color.light_black4));
                    cmPointer.setVisibility(View.INVISIBLE);
                    feetButton.setTextColor(getResources().getColor(R.color.black2));
                    feetPointer.setVisibility(View.VISIBLE);
                    heightFeetLayout.setVisibility(View.VISIBLE);
                    heightCmLayout.setVisibility(View.GONE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("height_flag", "0");
                    editor.apply();
                } else {  //height unit cm
                    cmButton.setTextColor(getResources().getColor(R.color.black2));
                    cmPointer.setVisibility(View.VISIBLE);
                    feetButton.setTextColor(getResources().getColor(R.color.light_black4));
                    feetPointer.setVisibility(View.INVISIBLE);
                    heightFeetLayout.setVisibility(View.GONE);
                    heightCmLayout.setVisibility(View.VISIBLE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("height_flag", "1");
                    editor.apply();
                }

                // Picker values are indexes into the value arrays, which supply the shown text;
                // wrapping is off so the ends do not loop around.
                heightPickerCm.setMinValue(0);
                heightPickerCm.setMaxValue(cmValues.length - 1);
                heightPickerCm.setDisplayedValues(cmValues);
                heightPickerCm.setWrapSelectorWheel(false);

                heightPickerFeet.setMinValue(0);
                heightPickerFeet.setMaxValue(feetValues.length - 1);
                heightPickerFeet.setDisplayedValues(feetValues);
                heightPickerFeet.setWrapSelectorWheel(false);

                heightPickerInch.setMinValue(0);
                heightPickerInch.setMaxValue(inchValues.length - 1);
                heightPickerInch.setDisplayedValues(inchValues);
                heightPickerInch.setWrapSelectorWheel(false);

                // No saved height starts at index 79, which is 170 cm; the labels are set to the
                // matching 5 ft 7 in directly, and the feet and inch picker positions come from
                // converting 170 cm.
                if (height.equals("null") || height.equals("") || height.equals(null)) {
                    heightPickerCm.setValue(79); // set default value for cm
                    String feet = UnitConverter.cmToFeet(Integer.parseInt(cmValues[79])); //cm to feet conversion

                    heightPickerFeet.setValue(Arrays.asList(feetValues).indexOf(feet));
                    String inch = UnitConverter.cmToInches(Integer.parseInt(cmValues[79]));
                    heightPickerInch.setValue(Arrays.asList(inchValues).indexOf(inch));
                    feetText.setText("5");
                    inchText.setText("7");
                    cmText.setText("170");
                    cmIndex = 79;
                    feetIndex = 2;
                    inchIndex = 7;
                } else {
                    int cmPosition = Integer.parseInt(height) - 91;
                    heightPickerCm.setValue(cmPosition); // set default value for cm
                    // Feet and inches come from converting the saved centimetres and are located
                    // by text in their arrays, so all pickers start on the same height.
                    String feet = UnitConverter.cmToFeet(Integer.parseInt(cmValues[cmPosition])); //cm to feet conversion
                    heightPickerFeet.setValue(Arrays.asList(feetValues).indexOf(feet));
                    String inch = UnitConverter.cmToInches(Integer.parseInt(cmValues[cmPosition]));
                    heightPickerInch.setValue(Arrays.asList(inchValues).indexOf(inch));

                    cmIndex = cmPosition;
                    feetIndex = Arrays.asList(feetValues).indexOf(feet);
                    inchIndex = Arrays.asList(inchValues).indexOf(inch);
                    feetText.setText(feet);
                    inchText.setText(inch);
                    cmText.setText(height);
                }


                // Moving the centimetre picker converts the new value and moves the feet and inch
                // pickers to the matching entries, found by exact text; all three labels follow.
                heightPickerCm.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        cmIndex = newVal;
                        String feet = UnitConverter.cmToFeet(Integer.parseInt(cmValues[cmIndex])); //cm to feet conversion

                        // indexOf gives -1 when the converter's text is not one of the feetValues
                        // entries.
                        feetIndex = Arrays.asList(feetValues).indexOf(feet);
                        heightPickerFeet.setValue(feetIndex);
                        String inch = UnitConverter.cmToInches(Integer.parseInt(cmValues[cmIndex]));
                        inchIndex = Arrays.asList(inchValues).indexOf(inch);
                        heightPickerInch.setValue(inchIndex);
                        feetText.setText(feet);
                        inchText.setText(inch);
                        cmText.setText(cmValues[cmIndex]);
                    }
                });

                // Moving feet recombines them with the current inch index into centimetres and
                // moves the centimetre picker to that exact text.
                heightPickerFeet.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        feetIndex = newVal;


                        // inchIndex holds the last value set by the setup above or any height
                        // listener, so the inches stay as they were.
                        String cm = UnitConverter.feetInchesToCm(feetValues[feetIndex], inchValues[inchIndex]); //feet and inches to cm conversion
                        cmIndex = Arrays.asList(cmValues).indexOf(cm);
                        heightPickerCm.setValue(cmIndex);
                        feetText.setText(feetValues[feetIndex]);
                        inchText.setText(inchValues[inchIndex]);
                        cmText.setText(cm);
                    }
                });

                // Mirrors the feet handler, keeping feetIndex and taking the new inch.
                heightPickerInch.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        inchIndex = newVal;


                        String cm = UnitConverter.feetInchesToCm(feetValues[feetIndex], inchValues[inchIndex]); //feet and inches to cm conversion
                        cmIndex = Arrays.asList(cmValues).indexOf(cm);
                        heightPickerCm.setValue(cmIndex);
                        feetText.setText(feetValues[feetIndex]);
                        inchText.setText(inchValues[inchIndex]);
                        cmText.setText(cm);
                    }
                });

                // Switching to centimetres only swaps the visible picker and saves height_flag
                // "1"; no conversion is needed because every picker change already updates the
                // others.
                cmLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        heightCmLayout.setVisibility(View.VISIBLE);
                        heightFeetLayout.setVisibility(View.GONE);
                        cmButton.setTextColor(getResources().getColor(R.color.black2));
                        cmPointer.setVisibility(View.VISIBLE);
                        feetButton.setTextColor(getResources().getColor(R.color.light_black4));
                        feetPointer.setVisibility(View.INVISIBLE);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString("height_flag", "1");
                        editor.apply();
                    }
                });

                // The feet toggle does the reverse and saves height_flag "0".
                feetLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        heightCmLayout.setVisibility(View.GONE);
                        heightFeetLayout.setVisibility(View.VISIBLE);
                        cmButton.setTextColor(getResources().getColor(R.color.light_black4));
                        cmPointer.setVisibility(View.INVISIBLE);
                        feetButton.setTextColor(getResources().getColor(R.color.black2));
                        feetPointer.setVisibility(View.VISIBLE);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString("height_flag", "0");
                        editor.apply();
                    }
                });
            }

            // Weight page: pound and kilogram pickers kept in step, one visible according to the
            // unit toggle.
            if (position == 4) {
                dateLayout.setVisibility(View.GONE);
                nameLayout.setVisibility(View.GONE);
                genderLayout.setVisibility(View.GONE);
                heightLayout.setVisibility(View.GONE);
                weightLayout.setVisibility(View.VISIBLE);


                // Same unit handling as height, written to weight_flag: "0" shows pounds.
                if (weightFlag.equals("0")) {   //weight unit lbs
                    kgButton.setTextColor(getResources().getColor(R.color.light_black4));
                    kgPointer.setVisibility(View.INVISIBLE);
                    lbsButton.setTextColor(getResources().getColor(R.color.black2));
                    lbsPointer.setVisibility(View.VISIBLE);
                    weightLbsLayout.setVisibility(View.VISIBLE);
                    weightKgLayout.setVisibility(View.GONE);

                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("weight_flag", "0");
                    editor.apply();

                } else { //weight unit kg
                    kgButton.setTextColor(getResources().getColor(R.color.black2));
                    kgPointer.setVisibility(View.VISIBLE);
                    lbsButton.setTextColor(getResources().getColor(R.color.light_black4));
                    lbsPointer.setVisibility(View.INVISIBLE);
                    weightLbsLayout.setVisibility(View.GONE);
                    weightKgLayout.setVisibility(View.VISIBLE);

                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("weight_flag", "1");
                    editor.apply();
                }

                // The pound picker shows poundValues and the kilogram picker shows kilogramValues; the
                // field comments say which array holds which unit.
                weightPickerLbs.setMinValue(0);
                weightPickerLbs.setMaxValue(poundValues.length - 1);
                weightPickerLbs.setDisplayedValues(poundValues);
                weightPickerLbs.setWrapSelectorWheel(false);

                weightPickerKg.setMinValue(0);
                weightPickerKg.setMaxValue(kilogramValues.length - 1);
                weightPickerKg.setDisplayedValues(kilogramValues);
                weightPickerKg.setWrapSelectorWheel(false);
                String kilograms;
                // No weight, including "0", starts the pound picker at index 50, which is 130 lb;
                // the kilogram picker is placed at the converted value found by text.
                if (weight.equals("null") || weight.equals("") || weight.equals(null)|| weight.equals("0")) {
                    weightPickerLbs.setValue(50); // set default value for lbs
                    String kg = UnitConverter.lbToKg(poundValues[50]); //lbs to kg conversion

                    weightPickerKg.setValue(Arrays.asList(kilogramValues).indexOf(kg));
                    poundIndex = 50;
                    kilogramIndex = 58;
                    lbsText.setText("130");
                    kilograms = "59";
                } else {
                    // weight holds a poundValues entry saved by validateAndSubmit, so subtracting 80
                    // gives its index: "150" gives 70.
                    int poundPosition = Integer.parseInt(weight) - 80;
                    weightPickerLbs.setValue(poundPosition); // set default value for lbs
                    // The kilogram label and picker follow from converting the saved pounds.
                    kilograms = UnitConverter.lbToKg(poundValues[poundPosition]); //lbs to kg conversion
                    weightPickerKg.setValue(Arrays.asList(kilogramValues).indexOf(kilograms));

                    poundIndex = poundPosition;
                    kilogramIndex = Arrays.asList(kilogramValues).indexOf(kilograms);
                    lbsText.setText(weight);
                }

                // Set after both branches so either path shows a kilogram label.
                kgText.setText(kilograms);

                // Moving pounds converts to kilograms and moves the kilogram picker to that exact
                // text; poundIndex is what submit sends.
                weightPickerLbs.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        poundIndex = newVal;
                        String kilograms = UnitConverter.lbToKg(poundValues[poundIndex]); //lbs to kg conversion

                        // -1 when the converted text is not a kilogramValues entry; poundIndex is
                        // left as chosen.
                        kilogramIndex = Arrays.asList(kilogramValues).indexOf(kilograms);

                        weightPickerKg.setValue(kilogramIndex);
                        lbsText.setText(poundValues[poundIndex]);
                        kgText.setText(kilograms);

                    }
                });

                // Converts the picked kilograms back to pounds. If the result is not exactly one
                // of the poundValues entries, poundIndex becomes -1.
                weightPickerKg.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        kilogramIndex = newVal;
                        String lbs = UnitConverter.kgToLb(kilogramValues[kilogramIndex]); //kg to lbs conversion
                        poundIndex = Arrays.asList(poundValues).indexOf(lbs);
                        weightPickerLbs.setValue(poundIndex);
                        // The pound label shows the converted text even when it matched no picker
                        // entry.
                        lbsText.setText(lbs);
                        kgText.setText(kilogramValues[kilogramIndex]);
                    }
                });


                // Swaps the visible weight picker to pounds and saves weight_flag "0"; the values
                // are already in step.
                lbsLayout.setOnClickListener(new View.OnClickListener() {
                                                 @Override
                                                 public void onClick(View v) {
                                                     weightLbsLayout.setVisibility(View.VISIBLE);
                                                     weightKgLayout.setVisibility(View.GONE);
                                                     kgButton.setTextColor(getResources().getColor(R.color.light_black4));
                                                     kgPointer.setVisibility(View.INVISIBLE);
                                                     lbsButton.setTextColor(getResources().getColor(R.color.black2));
                                                     lbsPointer.setVisibility(View.VISIBLE);
                                                     SharedPreferences.Editor editor = prefs.edit();
                                                     editor.putString("weight_flag", "0");
                                                     editor.apply();
                                                 }
                                             }
                );
                // Swaps to the kilogram picker and saves weight_flag "1".
                kgLayout.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    weightLbsLayout.setVisibility(View.GONE);
                                                    weightKgLayout.setVisibility(View.VISIBLE);
                                                    kgButton.setTextColor(getResources().getColor(R.color.black2));
                                                    kgPointer.setVisibility(View.VISIBLE);
                                                    lbsButton.setTextColor(getResources().getColor(R.color.light_black4));
                                                    lbsPointer.setVisibility(View.INVISIBLE);
                                                    SharedPreferences.Editor editor = prefs.edit();
                                                    editor.putString("weight_flag", "1");
                                                    editor.apply();
                                                }
                                            }

                );
            }

            // The view is both added and returned as the page key that isViewFromObject checks.
            container.addView(layout);
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the view returned by instantiateItem, so it is removed directly; its
            // answers survive in the activity fields.
            container.removeView((View) object);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduction);

        // Extras are optional; without them fromScreen stays null.
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            fromScreen = extras.getString("from");
        }

        // Seeded from the current profile on every launch, overwriting answers left from an
        // earlier run; the unit keys are cleared and both flags reset to "0".
        prefs = getSharedPreferences("REGISTRATION", MODE_PRIVATE);
        SharedPreferences.Editor myEditor = prefs.edit();

        myEditor.putString("profile_name", PrefsReader.getUserName());
        myEditor.putString("date_of_birth", AppUtils.formatDate(PrefsReader.getDateOfBirth()));
        myEditor.putString("height", PrefsReader.getHeight());
        myEditor.putString("height_unit", "");
        // String.valueOf turns the stored weight into text; the weight page treats "0" and "null"
        // as no weight.
        myEditor.putString("weight", String.valueOf(PrefsReader.getWeight()));
        myEditor.putString("weight_unit", "");
        myEditor.putString("gender", PrefsReader.getGender());
        myEditor.putString("weight_flag", "0");
        myEditor.putString("height_flag", "0");
        myEditor.apply();

        prefs = getSharedPreferences("REGISTRATION", MODE_PRIVATE);

        // apply updates the in-memory preferences at once, so these reads see the values just
        // written.
        name = prefs.getString("profile_name", "");

        birthDate = prefs.getString("date_of_birth", "");

        height = prefs.getString("height", "");

        prefs.getString("height_unit", "");

        weight = prefs.getString("weight", "");

        prefs.getString("weight_unit", "");

        gender = prefs.getString("gender", "1");

        weightFlag = prefs.getString("weight_flag", "0"); //default set to lbs

        heightFlag = prefs.getString("height_flag", "0"); //default height unit set to feet

        nextLayout = findViewById(R.id.next_layout);
        backLayout = findViewById(R.id.back_layout);
        nextText = findViewById(R.id.next_text);

        setTitle("Goal");

        // The arrays must be filled before setAdapter, since instantiateItem reads them to set up
        // the pickers.
        for (int i = 0; i < 212; i++) {
            cmValues[i] = "" + (91 + i);
        }

        for (int i = 0; i < 7; i++) {
            feetValues[i] = "" + (3 + i);
        }

        for (int i = 0; i < 12; i++) {
            inchValues[i] = "" + (i);
        }

        for (int i = 0; i < 419; i++) {
            poundValues[i] = "" + (80 + i);
        }

        for (int i = 0; i < 191; i++) {
            kilogramValues[i] = "" + (36 + i);
        }

        progress_bar = findViewById(R.id.progressBar);

        viewPager = findViewById(R.id.viewpager);
        IntroductionPagerAdapter introductionPagerAdapter = new IntroductionPagerAdapter(this, questions, hints, progress_bar);
        viewPager.setAdapter(introductionPagerAdapter);
        // Keeps up to three pages on each side alive; a page further away, such as page 4 while on
        // page 0, is destroyed and later rebuilt from the activity fields.
        viewPager.setOffscreenPageLimit(3);

        // Back steps one page and does nothing on page 0. Leaving page 1 hides Back, and leaving
        // page 4 turns the label back to "NEXT".
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (viewPager.getCurrentItem() == 1) {
                    viewPager.setCurrentItem(0);
                    backLayout.setVisibility(View.INVISIBLE);
                } else if (viewPager.getCurrentItem() == 2) {
                    viewPager.setCurrentItem(1);
                    backLayout.setVisibility(View.VISIBLE);
                } else if (viewPager.getCurrentItem() == 3) {
                    viewPager.setCurrentItem(2);
                    backLayout.setVisibility(View.VISIBLE);
                } else if (viewPager.getCurrentItem() == 4) {
                    viewPager.setCurrentItem(3);
                    backLayout.setVisibility(View.VISIBLE);
                    nextLayout.setVisibility(View.VISIBLE);
                    nextText.setText("NEXT");
                } else {
                    return;
                }
                // Reached after every move back, so Next is shown again.
                nextLayout.setVisibility(View.VISIBLE);
            }
        });

        // Next steps forward without checking answers; validation happens only at submit.
        nextLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (viewPager.getCurrentItem() == 0) {
                    viewPager.setCurrentItem(1);
                } else if (viewPager.getCurrentItem() == 1) {
                    viewPager.setCurrentItem(2);
                } else if (viewPager.getCurrentItem() == 2) {
                    viewPager.setCurrentItem(3);
                } else if (viewPager.getCurrentItem() == 3) {
                    // Reaching the last page relabels Next as "SUBMIT"; the early return skips the
                    // shared lines below.
                    viewPager.setCurrentItem(4);
                    backLayout.setVisibility(View.VISIBLE);
                    nextLayout.setVisibility(View.VISIBLE);
                    nextText.setText("SUBMIT");
                    return;
                } else {
                    // Only page 4 submits; the else branch returns either way.
                    if (viewPager.getCurrentItem() == 4) {
                        validateAndSubmit();
                    }
                    return;
                }
                // Run after each move from pages 0 to 2, so Back appears once the user leaves page
                // 0.
                backLayout.setVisibility(View.VISIBLE);
                nextLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Checks the name and birth date, saves all answers to REGISTRATION and sends them. Height is
     * sent as the cmValues entry and weight as the poundValues entry, both as whole-number text.
     */
    public final void validateAndSubmit() {
        // Local copies shadow the fields; only name and birthDate are checked, since height and
        // weight are taken from picker indexes.
        String name = this.name;
        String birthDate = this.birthDate;
        String height = cmValues[cmIndex];

        String weight;
        // poundIndex is -1 after a kilogram pick with no exact pound entry; the first entry, "80", is
        // used in that case.
        if (poundIndex < 0) {
            weight = poundValues[0];
        } else {
            weight = poundValues[poundIndex];
        }

        // Missing name is checked first, then missing birth date; each shows a toast and sends
        // nothing.
        if (name == null || name.equals("")) {
            AppUtils.showToast(getApplicationContext(), "Please enter name");
        } else if (birthDate == null || birthDate.equals("")) {
            AppUtils.showToast(getApplicationContext(), "Please enter date of birth");
        } else {
            Date finalDate = null;
            try {
                // Parsed in the default locale with the pattern the picker writes; text that does
                // not match shows the birth-date toast and stops before anything is saved.
                finalDate = new SimpleDateFormat("dd MMMM, yyyy").parse(this.birthDate);
            } catch (ParseException e) {
                e.printStackTrace();
                AppUtils.showToast(getApplicationContext(), "Please enter date of birth");
                return;
            }
            // Reformatted as day-month-year digits, e.g. "05 March, 1990" becomes "05-03-1990";
            // that text is both stored and sent.
            SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            String formattedDate = formatter.format(finalDate);
            // Answers are saved before the request, so they stay in REGISTRATION even if the
            // request fails.
            SharedPreferences.Editor myEditor = prefs.edit();
            myEditor.putString("profile_name", name);
            myEditor.putString("date_of_birth", formattedDate);
            myEditor.putString("gender", gender);
            myEditor.putString("height", height);
            myEditor.putString("weight", weight);
            myEditor.apply();


            // The phone number is sent as empty text; this form does not collect it.
            saveProfile(name, "", formattedDate, gender, height, weight);
        }

    }

    public final void saveProfile(String userName, String phoneNumber, String date_of_birth, String gender, String height, String weight) {
        // Shown until either callback hides it.
        progress_bar.setVisibility(View.VISIBLE);

        // All values are strings: the gender code, whole centimetres, whole pounds and the
        // day-month-year date.
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("name", userName);
        jsonParams.put("phone_number", phoneNumber);
        jsonParams.put("date_of_birth", date_of_birth);
        jsonParams.put("gender", gender);
        jsonParams.put("height", height);
        jsonParams.put("weight", weight);


        // Authorised with the stored user id and a Bearer access token; enqueue runs the call off
        // the main thread, and Retrofit on Android calls back on the main thread, where the views
        // below are touched.
        ApiClient.getRetrofitPlain(true).create(ApiService.class).updateUserProfile(PrefsReader.getUserId(), "Bearer " + PrefsReader.getAccessToken(), jsonParams).enqueue(new Callback<UserProfile>() {

            @Override
            public void onResponse(Call<UserProfile> call, Response<UserProfile> response) {

                progress_bar.setVisibility(View.GONE);
                // When response.isSuccessful() is false, a "message" field in the text from response.errorBody()
                // replaces the generic text. Any parse failure keeps the generic text.
                if (!response.isSuccessful()) {

                    String message = "Some error occurred, Please try again later";
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        message = jObjError.getString("message");
                    } catch (Exception e) {
                    }

                    AppUtils.showToast(getApplicationContext(), message);
                } else {

                    // A successful response is expected to carry a body with user details; id,
                    // name and email are stored as given, while the optional fields below are
                    // stored only when present, so saved values are not overwritten with null.
                    PreferenceHelper.put(PrefKeys.USER_ID, response.body().getUserDetails().getId());
                    PreferenceHelper.put(PrefKeys.USER_NAME, response.body().getUserDetails().getName());
                    PreferenceHelper.put(PrefKeys.EMAIL, response.body().getUserDetails().getEmail());

                    if (response.body().getUserDetails().getImage() != null) {
                        PreferenceHelper.put(PrefKeys.IMAGE, response.body().getUserDetails().getImage());
                    }

                    if (response.body().getUserDetails().getGender() != null) {
                        PreferenceHelper.put(PrefKeys.GENDER, response.body().getUserDetails().getGender());
                    }

                    if (response.body().getUserDetails().getPhone_number() != null) {
                        PreferenceHelper.put(PrefKeys.PHONE_NUMBER, response.body().getUserDetails().getPhone_number());
                    }
                    if (response.body().getUserDetails().getDate_of_birth() != null) {
                        PreferenceHelper.put(PrefKeys.DATE_OF_BIRTH, response.body().getUserDetails().getDate_of_birth());
                    }

                    if (response.body().getUserDetails().getHeight() != null) {
                        PreferenceHelper.put(PrefKeys.HEIGHT, response.body().getUserDetails().getHeight());
                    }

                    if (response.body().getUserDetails().getWeight() != null) {
                        PreferenceHelper.put(PrefKeys.WEIGHT, response.body().getUserDetails().getWeight());
                    }

                    // Marks onboarding done and the user logged in.
                    PreferenceHelper.put(PrefKeys.FIRST_LAUNCH, false);
                    PreferenceHelper.put(PrefKeys.IS_LOGGED_IN, true);

                    if (response.body().getMessage() != null) {
                        AppUtils.showToast(getApplicationContext(), response.body().getMessage());
                    }

                    // Opened from the profile, settings or home screen: just close and return
                    // there.
                    if ("myProfile".equals(fromScreen) || "settings".equals(fromScreen) || "home".equals(fromScreen)) {
                        finish();

                    } else {
                        // Otherwise the next screen depends on the step history checked in
                        // checkStoredSteps.
                        checkStoredSteps();
                    }
                }
            }

            @Override
            public void onFailure(Call<UserProfile> call, Throwable t) {
                String message;
                // The message depends on connectivity at the time of failure.
                if (!AppUtils.isNetworkConnected(getApplicationContext())) {
                    message = "No internet connection";
                } else {
                    message = "Some error occurred, Please try again later";
                }

                progress_bar.setVisibility(View.GONE);

                AppUtils.showToast(getApplicationContext(), message);
            }
        });
    }

    /**
     * Asks the server for the user's stored step history. A non-empty list opens SyncActivity; an
     * empty list marks steps as synced and opens HomeActivity. Error responses and failures only
     * mark steps as synced and leave this screen open.
     */
    public final void checkStoredSteps() {

        ApiClient.getRetrofitPlain(true).create(ApiService.class).getUserStepData("Bearer " + PrefsReader.getAccessToken()).enqueue(new Callback<UserStepDataResponse>() {
            @Override
            public void onResponse(Call<UserStepDataResponse> call, Response<UserStepDataResponse> response) {

                if (!response.isSuccessful()) {

                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        jObjError.getString("message");
                    } catch (Exception e) {
                        response.message();
                    }

                    PreferenceHelper.put(PrefKeys.STEPS_SYNCED, true);
                } else {

                    Intent intent;
                    if(response.body().getUserStepLists().size()>0){
                        intent= new Intent(getApplicationContext(), SyncActivity.class);
                    } else {
                        PreferenceHelper.put(PrefKeys.STEPS_SYNCED, true);
                        intent = new Intent(getApplicationContext(), HomeActivity.class);
                    }
                    // NEW_TASK with CLEAR_TASK starts the next screen in a fresh task, so Back
                    // cannot return to this form; finish then closes it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<UserStepDataResponse> call, Throwable t) {

                if (AppUtils.isNetworkConnected(getApplicationContext())) {
                    t.getMessage();
                }
                PreferenceHelper.put(PrefKeys.STEPS_SYNCED, true);
            }
        });
    }
}
