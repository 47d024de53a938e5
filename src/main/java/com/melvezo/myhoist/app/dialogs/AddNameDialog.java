/*
 * Asks for a single name in a dialog whose title, hint and starting text come from fragment
 * arguments. newInstance stores them in a Bundle, onCreate reads them back, and createContent
 * binds the text field with ButterKnife, then either prefills it or shows the hint. The save
 * button passes the raw text to the listener but does not close the dialog, so the listener
 * decides when to dismiss.
 */
package com.melvezo.myhoist.app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvezo.myhoist.app.R;

/**
 * Dialog for adding some name.
 */
public class AddNameDialog extends Dialog {

	public interface OnAddClickListener {
		public void onAddClicked(String name);
	}

	/**
	 * Filled by ButterKnife.bind in createContent and not usable before it.
	 */
	@BindView(R.id.etWorkoutName) EditText inputName;

	private OnAddClickListener mListener;

	private int titleId;
	private int hintId;
	private String content;

	/**
	 * A public no-argument constructor lets the system recreate the fragment; its state travels in
	 * the arguments Bundle.
	 */
	public AddNameDialog() {
	}

	public static AddNameDialog newInstance(int titleId) {
		return newInstance(titleId, 0);
	}

	public static AddNameDialog newInstance(int titleId, int hintId) {
		return newInstance(titleId, hintId, null);
	}

	public static AddNameDialog newInstance(int titleId, int hintId, String content) {
		final AddNameDialog dialog = new AddNameDialog();
		Bundle bundle = new Bundle();
		bundle.putInt("title", titleId);
		// A hintId of 0 means no hint, so the key is omitted and getInt returns 0 for it in
		// onCreate.
		if(hintId != 0) {
			bundle.putInt("hint", hintId);
		}
		if(content != null) {
			bundle.putString("content", content);
		}
		dialog.setArguments(bundle);
		return dialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments the fields keep their defaults, so the title can only come from
		// setTitle.
		if(getArguments() == null)
			return;
		titleId = getArguments().getInt("title");
		content = getArguments().getString("content");
		hintId = getArguments().getInt("hint");
	}

	@Override
	protected int getTitleRes() {
		return titleId;
	}

	@Override
	protected View createContent(LayoutInflater inflater) {
		View contentView = inflater.inflate(R.layout.dialog_add_name, null);
		ButterKnife.bind(this, contentView);
		// Text wins over hint: given content "Legs", the text is set and the cursor placed at 4.
		// With neither content nor hint, the text is set to null and the cursor to 0. The hint is
		// used only when there is no content and hintId is nonzero.
		if(content != null || hintId == 0) {
			inputName.setText(content);
			inputName.setSelection(content != null ? content.length() : 0);
		} else {
			inputName.setHint(hintId);
		}
		contentView.findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // With no listener set, the tap does nothing.
                if(mListener != null) {
                    mListener.onAddClicked(inputName.getText().toString());
                }
            }
		});
		return contentView;
	}
	
	public void setListener(OnAddClickListener _listener) {
		mListener = _listener;
	}

	/**
	 * A title set before onCreate is replaced by the "title" argument whenever arguments exist.
	 */
	public void setTitle(int titleId) {
		this.titleId = titleId;
	}
}
