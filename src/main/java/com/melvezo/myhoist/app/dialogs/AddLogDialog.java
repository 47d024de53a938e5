/*
 * Builds the form for a new log entry: date and time, notes with tags, weight and body metrics,
 * plus recent, max, average and min weights from a filtered set of earlier logs. Tapping the date,
 * notes or metrics opens a sub-dialog; its listener writes into the shared log object and
 * refreshes the matching label. Saving requires a weight, copies the date and weight into the log,
 * passes it to the listener given to show, and closes the dialog. The initial values, labels and
 * buttons are produced by protected methods, so subclasses can replace them.
 */
package com.melvezo.myhoist.app.dialogs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.managers.SettingsManager;
import com.melvezo.myhoist.app.model.BodyMetrics;
import com.melvezo.myhoist.app.model.Log;
import com.melvezo.myhoist.app.ui.widgets.DecimalEditText;
import com.melvezo.myhoist.app.utils.Utils;

import java.util.Calendar;
import java.util.List;

/**
 * Dialog for adding log.
 */
public class AddLogDialog extends Dialog {

	public interface LogSavingListener {
		public void onSave(Log log);
	}

	/**
	 * The entry being built: notes, tags and metrics are written as the sub-dialogs save, while
	 * date and weight are written only in save.
	 */
	protected Log log = new Log();
	private LogSavingListener logSavingListener;
	protected TextView dateTime;
	private TextView notesTagsTitle;
	protected TextView notesTagsValue;
	protected DecimalEditText weightValue;
	private TextView countBodyMetrics;

	@Override
	protected View createContent(LayoutInflater inflater) {
		View content = inflater.inflate(R.layout.dialog_add_log, null);
		dateTime = (TextView)content.findViewById(R.id.date_time);
		dateTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing a value only rewrites the label; the log's dateTime is read back from
                // that label in save.
                DateTimeDialog.DateTimeSetListener dateTimeSetListener = new DateTimeDialog.DateTimeSetListener() {
                    @Override
                    public void onDateTimeSet(Calendar calendar) {
                        dateTime.setText(Utils.calendarToString(calendar, Utils.DATE_TIME_FORMAT));
                    }
                };
                // The picker opens at the date currently shown, parsed back with the same format
                // that was used to write the label.
                Calendar calendar = Utils.stringToCalendar(dateTime.getText().toString(), Utils.DATE_TIME_FORMAT);
                DateTimeDialog dialog = new DateTimeDialog();
                dialog.show(getActivity(), dateTimeSetListener, calendar, DateTimeDialog.Type.DATE_AND_TIME);
            }
        });
		notesTagsTitle = (TextView)content.findViewById(R.id.notes_tags_title);
		notesTagsValue = (TextView)content.findViewById(R.id.notes_tags_value);
		notesTagsValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NotesTagsDialog.SavingListener savingListener = new NotesTagsDialog.SavingListener() {
                    @Override
                    public void onSave(String notes, int[] tagsIds) {
                        // Notes and tags go onto log at once; the title shows the tag count, so
                        // three chosen tags call setNotesTagsTitle(3). tagsIds must be non-null
                        // here.
                        log.notes = notes;
                        log.tagsIds = tagsIds;
                        setNotesTagsTitle(tagsIds.length);
                        notesTagsValue.setText(notes);
                    }
                };
                NotesTagsDialog dialog = new NotesTagsDialog();
                dialog.show(getActivity(), savingListener, log);
            }
        });
		weightValue = (DecimalEditText)content.findViewById(R.id.weight_value);
		countBodyMetrics = (TextView)content.findViewById(R.id.count_body_metrics);
		countBodyMetrics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddBodyMetricsDialog.SavingListener savingListener = new AddBodyMetricsDialog.SavingListener() {
                    @Override
                    public void onSave(BodyMetrics bodyMetrics) {
						// The label shows getInitCount of the returned metrics, not a fixed
						// number.
						log.bodyMetrics = bodyMetrics;
                        setCountBodyMetrics(bodyMetrics.getInitCount());
                    }
                };
                AddBodyMetricsDialog dialog = new AddBodyMetricsDialog();
                dialog.show(getActivity(), savingListener, log);
            }
        });

		// These steps run after all views are found, because initFields writes into them; the
		// buttons go into buttons_container last.
		initFields();
		initWeight(content);
		createButtons((ViewGroup)content.findViewById(R.id.buttons_container));
		return content;
	}

	/**
	 * Starting state: the current time in DATE_TIME_FORMAT, zero tags and zero body metrics;
	 * subclasses can override this to show existing values.
	 */
	protected void initFields() {
		// initial values
		dateTime.setText(Utils.longToDateString(System.currentTimeMillis(), Utils.DATE_TIME_FORMAT));
		setNotesTagsTitle(0);
		setCountBodyMetrics(0);
	}

	protected void setNotesTagsTitle(int tagsCount) {
		notesTagsTitle.setText(getString(R.string.notes_tags_with_tags_count, tagsCount));
	}

	protected void setCountBodyMetrics(int countBodyMetrics) {
		this.countBodyMetrics.setText(getString(R.string.count_body_metrics, countBodyMetrics));
	}

	private void initWeight(View content) {
		// The weight unit from settings is used in both the weight title and the recent-weight
		// label.
		String weightUnitStr = SettingsManager.getInstance().getWeightUnit().toString();
		TextView weight = (TextView)content.findViewById(R.id.weight_title);
		weight.setText(getString(R.string.weight_with_unit, weightUnitStr));

		List<Log> logs = Log.getAll();
		// The statistics use only the logs that Utils.getDataInRange keeps for 7, not every stored
		// log.
		logs = Utils.getDataInRange(logs, 7);
		// Each value becomes text through String.valueOf; only the recent weight is shown with its
		// unit.
		String recentWeight = String.valueOf(Log.getRecentWeight(logs));
		String maxWeight = String.valueOf(Log.getMax(logs, null));
		String averageWeight = String.valueOf(Log.getAverage(logs, null));
		String minWeight = String.valueOf(Log.getMin(logs, null));

		((TextView)content.findViewById(R.id.recent_weight)).setText(getString(R.string.recent_weight, recentWeight, weightUnitStr));
		((TextView)content.findViewById(R.id.max_weight)).setText(maxWeight);
		((TextView)content.findViewById(R.id.average_weight)).setText(averageWeight);
		((TextView)content.findViewById(R.id.min_weight)).setText(minWeight);
	}

	/**
	 * Adds only a save button; subclasses can add more buttons to the same container.
	 */
	protected void createButtons(ViewGroup container) {
		TextView saveButton = createSaveButton();
		container.addView(saveButton);
	}

	protected TextView createSaveButton() {
		TextView saveButton = (TextView)View.inflate(getContext(), R.layout.btn_save, null);
		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				save();
			}
		});
		return saveButton;
	}

	private void save() {
		// An empty weight shows an error alert and leaves the dialog open, and nothing is written
		// to log.
		if(weightValue.isEmpty()) {
			AlertDialog dialog = new AlertDialog();
			dialog.show(getActivity(), R.string.error_empty_weight);
		} else {
			// The date comes from the label's text, so it is either the last value picked or the
			// time set by initFields.
			log.dateTime = Utils.dateStringToLong(dateTime.getText().toString(), Utils.DATE_TIME_FORMAT);
			log.setWeight(weightValue.getValue());
			// logSavingListener must have been set through show before the user saves.
			logSavingListener.onSave(log);
			dismiss();
		}
	}

	public void show(FragmentActivity activity, LogSavingListener listener) {
		logSavingListener = listener;
		super.show(activity);
	}

	@Override
	protected int getTitleRes() {
		return R.string.add_log;
	}
}
