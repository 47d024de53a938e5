/*
 * Lets the user pick one of their workouts to append an exercise to, or create a workout when the
 * list is empty. The exercise arrives as a Parcelable argument. Picking a workout saves a new
 * workout-exercise record ordered after the workout's last entry, adds its id to the workout,
 * posts a CreateUserWorkoutEvent and closes the dialog. Creating a workout through AddNameDialog
 * saves it, reloads this list and posts the same event.
 */
package com.melvezo.myhoist.app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.adapters.MyWorkoutAdapter;
import com.melvezo.myhoist.app.events.CreateUserWorkoutEvent;
import com.melvezo.myhoist.app.model.Exercise;
import com.melvezo.myhoist.app.model.UserWorkout;
import com.melvezo.myhoist.app.model.UserWorkoutExercise;

import de.greenrobot.event.EventBus;

/**
 * Dialog for adding exercise in one of workout.
 * Also lets create new workout.
 */
public class AddToWorkoutDialog extends Dialog {

	private Exercise exercise;
	private MyWorkoutAdapter adapter;

	public AddToWorkoutDialog() {
	}

	public static AddToWorkoutDialog newInstance(Exercise exercise) {
		AddToWorkoutDialog dialog = new AddToWorkoutDialog();
		Bundle bundle = new Bundle();
		bundle.putParcelable("exercise", exercise);
		dialog.setArguments(bundle);
		return dialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(getArguments() == null)
			return;
		// exercise stays null when the dialog is created without arguments.
		exercise = getArguments().getParcelable("exercise");
	}

	@Override
	protected int getTitleRes() {
		return R.string.action_add_to_workout;
	}

	@Override
	protected View createContent(LayoutInflater inflater) {
		View content = inflater.inflate(R.layout.dialog_add_to_workout, null);
		ListView list = (ListView)content.findViewById(R.id.list);
		View emptyView = content.findViewById(R.id.empty);
		// The button sits inside the empty view, so it is visible only while the adapter has no
		// workouts.
		Button addNewWorkout = (Button)emptyView.findViewById(R.id.add_new_workout);
		addNewWorkout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showAddWorkoutDialog();
			}
		});
		adapter = new MyWorkoutAdapter(getActivity(), MyWorkoutAdapter.Mode.DEFAULT);
		list.setOnItemClickListener(new ListView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				UserWorkout workout = (UserWorkout)adapterView.getAdapter().getItem(position);
				UserWorkoutExercise item = new UserWorkoutExercise(exercise, -1L);
				long lastWorkoutId = -1;
				// The new item's order follows the last entry: for workoutIds [4, 9], item 9 is
				// loaded and an order of 5 gives 6. A null or empty array gives order 0.
				if(workout.workoutIds != null && workout.workoutIds.length != 0) {
					lastWorkoutId = workout.workoutIds[workout.workoutIds.length - 1];
				}
				if(lastWorkoutId != -1) {
					UserWorkoutExercise lastItem = UserWorkoutExercise.getItemById(lastWorkoutId);
					item.setOrderId(lastItem.getOrderId()+1);
				} else {
					item.setOrderId(0);
				}
				// Saved before getModelId so the new record has an id to add to the workout.
				item.saveToDb();
				workout.addWorkoutId(item.getModelId());
				workout.save();
				// The event lets other listeners on the default bus react to the changed workout.
				EventBus.getDefault().post(new CreateUserWorkoutEvent());
				Toast.makeText(getActivity(), R.string.exercise_added_to_workout, Toast.LENGTH_SHORT).show();
				dismiss();
			}
		});
		list.setAdapter(adapter);
		list.setEmptyView(emptyView);
		return content;
	}

	private void showAddWorkoutDialog() {
		final AddNameDialog dialog = AddNameDialog.newInstance(R.string.workout_name, R.string.enter_workout_name);
		dialog.setListener(new AddNameDialog.OnAddClickListener() {
			@Override
			public void onAddClicked(String name) {
				// An empty name shows a toast and leaves the name dialog open for another try.
				if(name.isEmpty()) {
					Toast.makeText(getActivity(), R.string.enter_workout_name_error, Toast.LENGTH_SHORT).show();
				} else {
					UserWorkout workout = new UserWorkout();
					workout.name = name;
					workout.save();
					// Reloading shows the new workout, which also hides the empty view and its
					// button.
					adapter.reload();
					EventBus.getDefault().post(new CreateUserWorkoutEvent());
					dialog.dismiss();
				}
			}
		});
		dialog.show(getActivity());
	}
}
