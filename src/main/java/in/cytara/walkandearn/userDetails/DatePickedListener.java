/*
 * Receives the date chosen in the dialog and writes it into the Calendar shared with
 * DateFieldClickListener. It shows the date in the birth-date field as "dd MMMM, yyyy" in the
 * default locale and copies that text into the activity's birthDate, the form validateAndSubmit
 * parses.
 */
package in.cytara.walkandearn.userDetails;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DatePickedListener implements DatePickerDialog.OnDateSetListener {

    public final Calendar cal;
    public final DateFieldClickListener listener;

    public DatePickedListener(DateFieldClickListener listener, Calendar cal) {
        this.listener = listener;
        this.cal = cal;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM, yyyy", Locale.getDefault());
        listener.dateView.setText(dateFormat.format(cal.getTime()));
        ((IntroductionActivity) listener.adapter.context).birthDate = listener.dateView.getText().toString();
    }
}
