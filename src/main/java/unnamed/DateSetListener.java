/*
 * Applies a date chosen in the smoked dialog's date picker. It formats the date as the dialog
 * label and sets the main activity's mode to 1 for today and 0 otherwise. For today, it moves the
 * shared time picker to the present time. It then stores the day, month and year on the activity.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.lantevio.breathenowfree.MainActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

class DateSetListener implements DatePickerDialog.OnDateSetListener {

    private final Calendar calendar;
    final DatePickerLauncher owner;

    DateSetListener(DatePickerLauncher owner, Calendar calendar) {
        this.owner = owner;
        this.calendar = calendar;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        DateFormat df = new SimpleDateFormat("EEEE d MMMM yyyy");
        MainActivity.setDateLabel(owner.activity, df.format(calendar.getTime())) ;
        // The formatted label starts with the locale's day name, which may be lowercase, so only
        // its first character is upper-cased, turning "lundi …" into "Lundi …".
        MainActivity.setDateLabel(owner.activity, MainActivity.getDateLabel(owner.activity).substring(0, 1).toUpperCase() + MainActivity.getDateLabel(owner.activity).substring(1));
        MainActivity.getDateView(owner.activity).setText(MainActivity.getDateLabel(owner.activity));

        // CAS OU ON CHOISIT LA DATE DU JOUR
        Calendar cDefault = Calendar.getInstance();
        MainActivity.setMode(owner.activity, 0);
        // Day, month and year are compared field by field, ignoring the time, to detect that today
        // was picked.
        if ((cDefault.get(Calendar.DAY_OF_MONTH)) == (calendar.get(Calendar.DAY_OF_MONTH)) && (cDefault.get(Calendar.MONTH)) == (calendar.get(Calendar.MONTH)) && (cDefault.get(Calendar.YEAR)) == (calendar.get(Calendar.YEAR))) {
            MainActivity.setMode(owner.activity, 1);
            Calendar cTime = Calendar.getInstance();
            Calendar now = Calendar.getInstance();
            int currentHour = now.get(Calendar.HOUR_OF_DAY);
            int currentMinute = now.get(Calendar.MINUTE);
            int theMinute = cTime.get(Calendar.MINUTE);
            int theHour = cTime.get(Calendar.HOUR_OF_DAY);

            // SI ON ENTRE UNE HEURE AVANT L'HEURE ACTUELLE
            if (theHour <= currentHour && theMinute <= currentMinute) {
                // cTime and now are both read from the clock, so when this branch holds the picker
                // shows the present hour and minute.
                owner.activity.timePicker.setCurrentHour(theHour);
                owner.activity.timePicker.setCurrentMinute(theMinute);
            }
            else if (theHour <= currentHour) {
                owner.activity.timePicker.setCurrentHour(theHour);
            }
        }
        else {
            MainActivity.setMode(owner.activity, 0);
        }

        // ON CONSERVE LA DATE CHOISIE
        MainActivity.setDay(owner.activity, dayOfMonth);
        // monthOfYear is zero-based as the picker reports it, so January is stored as 0.
        MainActivity.setMonth(owner.activity, monthOfYear);
        MainActivity.setYear(owner.activity, year);
    }
}
