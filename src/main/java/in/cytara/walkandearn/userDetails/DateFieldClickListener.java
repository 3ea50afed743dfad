/*
 * Opens a date picker when the birth-date field is tapped. If the activity already holds a birth
 * date, the field's "dd MMMM, yyyy" text is parsed into the activity's birthYear, birthMonth and
 * birthDay so the dialog starts there; otherwise it starts at those stored values. The pick goes
 * to a DatePickedListener that shares this click's Calendar.
 */
package in.cytara.walkandearn.userDetails;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateFieldClickListener implements View.OnClickListener {

    public final IntroductionActivity.IntroductionPagerAdapter adapter;
    public final TextView dateView;

    public DateFieldClickListener(IntroductionActivity.IntroductionPagerAdapter adapter, TextView dateView) {
        this.adapter = adapter;
        this.dateView = dateView;
    }

    @Override
    public void onClick(View v) {
        // the adapter is created with the activity itself as its context
        IntroductionActivity activity = (IntroductionActivity) adapter.context;

        if (!activity.birthDate.equals("null") && !activity.birthDate.equals("") && !activity.birthDate.equals(null)) {

            String date = dateView.getText().toString().trim();

            Date finalDate = null;
            try {

                finalDate = new SimpleDateFormat("dd MMMM, yyyy").parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            String formattedDate = formatter.format(finalDate);
            activity.birthYear = Integer.parseInt(formattedDate.split("-")[2]);
            // Calendar months count from 0, so the month is lowered by one: "05 March, 1990"
            // becomes "05-03-1990" and gives year 1990, month 2, day 5.
            activity.birthMonth = Integer.parseInt(formattedDate.split("-")[1]) - 1;
            activity.birthDay = Integer.parseInt(formattedDate.split("-")[0]);

        }
        Calendar cal = Calendar.getInstance();

        DatePickerDialog.OnDateSetListener datePickedListener = new DatePickedListener(this, cal);
        DatePickerDialog dateDialog = new DatePickerDialog(adapter.context, datePickedListener, activity.birthYear, activity.birthMonth, activity.birthDay);
        // cal still holds the current time here, so no later date can be picked; the listener
        // overwrites cal only after the user chooses.
        dateDialog.getDatePicker().setMaxDate(cal.getTimeInMillis());
        dateDialog.show();

    }
}
