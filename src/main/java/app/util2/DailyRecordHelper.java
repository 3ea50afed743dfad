/*
 * Stores step data in Realm as one StepsDay per date string, each holding a list of StepRecord
 * entries with one entry per hour. saveSteps upserts the entry for an hour inside a single
 * transaction. The two factory methods build unmanaged objects, which saveSteps then copies into
 * Realm.
 */
package app.util2;

import io.realm.Realm;
import io.realm.RealmList;

import app.model.StepRecord;
import app.model.StepsDay;

import io.realm.RealmQuery;

public class DailyRecordHelper {

    public static StepsDay createDailyRecord(String today) {
        StepsDay _todayRecord = new StepsDay();
        _todayRecord.updateDate(today);
        _todayRecord.updateStepRecords(new RealmList<StepRecord>());
        return _todayRecord;
    }

    /**
     * _hour goes to activeSteps, which holds the hour of the day (see StepRecord).
     */
    public static StepRecord createStepEntry(int _totalSteps, int _hour, int _steps, long _timestamp) {
        StepRecord _stepRecord = new StepRecord();
        _stepRecord.updateTotalSteps(_totalSteps);
        _stepRecord.updateActiveSteps(_hour);
        _stepRecord.updateSteps(_steps);
        _stepRecord.updateTimestamp(_timestamp);
        return _stepRecord;
    }

    /**
     * Upserts the entry for one hour under today's StepsDay. A match is found by activeSteps
     * equal to _hour, and a match only updates totalSteps and the timestamp.
     */
    public static void saveSteps(Realm realm, String today, int _hour, int _totalSteps, Long _timestamp) {
        boolean _entryPresent = false;
        // A running number: the count of every StepRecord in the database plus one. It is stored
        // only on new entries. With 5 records stored, a new entry gets 6.
        int _steps = realm.where(StepRecord.class).findAll().size()+1;

        RealmQuery<StepsDay> _dayEntryQuery = realm.where(StepsDay.class);
        _dayEntryQuery.equalTo("date",today);
        if (_dayEntryQuery.findAll().size() > 0) {
            _dayEntryQuery = realm.where(StepsDay.class);
            _dayEntryQuery.equalTo("date",today);

            StepsDay _todayRecords = _dayEntryQuery.findFirst();
            // Both branches open the transaction and share the single commit at the end, so
            // saveSteps must not be called while the realm is already in a transaction.
            realm.beginTransaction();
            // The loop does not stop at the first match, so every entry with this hour is updated.
            for (int _x = 0 ; _x < _todayRecords.getStepRecords().size() ; _x++) {

                if (_todayRecords.getStepRecords().get(_x).getActiveSteps()==_hour) {
                    _todayRecords.getStepRecords().get(_x).updateTotalSteps(_totalSteps);
                    _todayRecords.getStepRecords().get(_x).updateTimestamp(_timestamp);
                    _entryPresent = true;
                }
            }

            if (!_entryPresent) {
                StepRecord _stepRecord = new StepRecord();
                _stepRecord.updateActiveSteps(_hour);
                _stepRecord.updateTotalSteps(_totalSteps);
                _stepRecord.updateSteps(_steps);
                _stepRecord.updateTimestamp(_timestamp);


                // The unmanaged record is copied into Realm first, because only the managed copy
                // can be added to the managed list.
                StepRecord _dbStepRecord = realm.copyToRealm(_stepRecord);
                _todayRecords.getStepRecords().add(_dbStepRecord);


            }
        } else {
            realm.beginTransaction();
            StepsDay _todayRecord = DailyRecordHelper.createDailyRecord(today);
            // activeSteps gets _hour and totalSteps gets _totalSteps, the same as the update path.
            StepRecord _stepRecord = DailyRecordHelper.createStepEntry(_totalSteps, _hour,_steps,_timestamp);
            _todayRecord.getStepRecords().add(_stepRecord);
            // Copying the new day also copies the record in its list, so no separate copy is
            // needed here.
            realm.copyToRealm(_todayRecord);
        }

        realm.commitTransaction();
    }
}
