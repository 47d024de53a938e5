/*
 * Shows a body metrics form in a dialog, prefilled from a given log's metrics, and hands the
 * edited values back through a listener. show must supply the listener and log before the dialog
 * is shown, because content creation reads log and save calls the listener. On phones, the form's
 * measured width also sizes the dialog title.
 */
package com.melvezo.myhoist.app.dialogs;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.model.BodyMetrics;
import com.melvezo.myhoist.app.model.Log;
import com.melvezo.myhoist.app.ui.widgets.BodyMetricsView;

/**
 * Dialog for entering body metrics.
 */
public class AddBodyMetricsDialog extends SavingDialog {

	/**
	 * Receives the metrics read from the form when the dialog saves.
	 */
	public interface SavingListener {
		public void onSave(BodyMetrics bodyMetrics);
	}

	private Log log;
	private BodyMetricsView bodyMetricsView;
	private SavingListener savingListener;

	@Override
	protected View createContent(LayoutInflater inflater) {
		// Inflated against rootView without attaching, so the layout params come from it while the
		// dialog base decides placement.
		bodyMetricsView = (BodyMetricsView)inflater.inflate(R.layout.dialog_add_body_metrics, rootView, false);
        // Filling is deferred with post until the view is queued on the UI thread, after this
        // method has returned the content; log must be non-null by then.
        bodyMetricsView.post(new Runnable() {
            @Override
            public void run() {
                bodyMetricsView.setData(log.bodyMetrics);
            }
        });
        // Touching the form outside its inputs hides the soft keyboard; returning true consumes
        // the touch.
        bodyMetricsView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
				InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
				inputMethodManager.hideSoftInputFromWindow(bodyMetricsView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                return true;
            }
        });
		return bodyMetricsView;
	}

	@Override
	protected void setDefaultTitleSize() {
		int height = (int) getResources().getDimension(R.dimen.dialog_title_height);
		int width;
		// On tablets the title spans the full width; on phones the form is measured against the
		// screen size and its width is used, so the title lines up with the form.
		if(isTablet) {
			width = ViewGroup.LayoutParams.MATCH_PARENT;
		} else {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            bodyMetricsView.measure(metrics.widthPixels, metrics.heightPixels);
            width = bodyMetricsView.getMeasuredWidth();
		}
		setTitleSize(width, height);
	}

	@Override
	protected void save() {
		// Reads the form's current values; savingListener must already be set by show.
		savingListener.onSave(bodyMetricsView.getData());
	}

	/**
	 * Both arguments are stored before super.show, because content creation and saving rely on
	 * them.
	 */
	public void show(FragmentActivity activity, SavingListener savingListener, Log log) {
		this.savingListener = savingListener;
		this.log = log;
		super.show(activity);
	}

	@Override
	protected int getTitleRes() {
		return R.string.add_body_metrics;
	}
}
