/*
 * Records one logged set: exercise, product, reps, weight, timestamp and comment. Weight is kept
 * in kilograms and converted to and from the user's unit through the SettingsManager ratio. The
 * day grouping finds the distinct days in a list, then re-reads each whole day from the database
 * and splits it by exercise and product.
 */
package com.melvezo.myhoist.app.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.melvezo.myhoist.app.managers.SettingsManager;
import com.melvezo.myhoist.app.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

@Table(name = "workout_log")
public class WorkoutLog extends Model implements Utils.ModelWithTime, Comparable {

	@Column(name = "exercise_id")
	public int exerciseId;

	@Column(name = "reps")
	public int reps;

	@Column(name = "product_id")
	public int productId;

	@Column(name = "time")
	public long time;

	@Column(name = "weight_kgs")
	public float weightKgs;

	@Column(name = "comment")
	public String comment;

	/**
	 * Picks the highest row id, which is the last inserted entry for the exercise rather than the
	 * one with the largest time.
	 */
	public static WorkoutLog getLastItem(int exerciseId) {
		return new Select().from(WorkoutLog.class).where("exercise_id = ?", exerciseId)
				.orderBy("id DESC").limit(1).executeSingle();
	}

	/**
	 * Sorts newest first: a log at time 200 compared with one at 100 returns -1, so it comes
	 * before it.
	 */
	@Override
	public int compareTo(Object o) {
		final long compareTime = ((WorkoutLog) o).time;
		if (time < compareTime)
			return 1;
		if (time > compareTime)
			return -1;
		return 0;
	}

	@Override
	public long getTime() {
		return this.time;
	}

	//Weight
	public float getWeight() {
		return Utils.round(weightKgs * SettingsManager.getInstance().getWeightRatio());
	}

	/**
	 * Inverse of getWeight: with ratio r, entering w stores w / r kilograms, so reading it back
	 * gives about w after rounding.
	 */
	public void setWeight(float weightInSelectedUnits) {
		this.weightKgs = weightInSelectedUnits / SettingsManager.getInstance().getWeightRatio();
	}

	public static float getAverageWeight(List<WorkoutLog> list) {
		float avg = 0;
		for (WorkoutLog item : list) {
			avg += item.getWeight();
		}
		// An empty list makes this 0f / 0, which is NaN in float arithmetic.
		avg = avg / list.size();
		return Utils.round(avg);
	}

	public static int getMaxReps(List<WorkoutLog> list) {
		// Starting at 0 means an empty list, or one holding only non-positive reps, returns 0.
		int max = 0;
		for (WorkoutLog item : list) {
			if (item.reps > max) {
				max = item.reps;
			}
		}
		return max;
	}

	public static List<WorkoutLog> getAll() {
		return new Select().from(WorkoutLog.class).orderBy("time DESC").execute();
	}

	public static List<WorkoutLog> getAllGroupedByDay() {
		List<WorkoutLog> logs = new Select().from(WorkoutLog.class).orderBy("time DESC").execute();
		List<WorkoutLog> result = new ArrayList<WorkoutLog>();
		HashMap<Long, WorkoutLog> tmpTimestamps = new HashMap<Long, WorkoutLog>();
		// Logs come newest first, so the first log seen for a day is that day's latest, and that
		// is the one kept. The returned order follows HashMap iteration, not time.
		for (WorkoutLog item : logs) {
			if (!tmpTimestamps.containsKey(Utils.getStartDayTime(item.getTime()))) {
				tmpTimestamps.put(Utils.getStartDayTime(item.getTime()), item);
			}
		}
		result.addAll(tmpTimestamps.values());
		return result;
	}

	public static List<WorkoutLog> getWorkoutLogListByParams(int exerciseId, int selectedProductId) {
		return new Select().from(WorkoutLog.class).where("exercise_id = ?", exerciseId).and
				("product_id = ?", selectedProductId).execute();
	}

	public static List<WorkoutLog> getWorkoutLogListByDatePeriod(long timeStart, long timeEnd) {
		return new Select().from(WorkoutLog.class).where("time >= ?", timeStart).and("time <= ?",
				timeEnd).orderBy("time ASC").execute();
	}

	public static Map<Long, List<Map<String, List<WorkoutLog>>>> getWorkoutLogsGroupedByDay(List<WorkoutLog> workoutLogsList) {
		// Days are keyed by their start time in reverse order, so the newest day iterates first.
		final Map<Long, List<Map<String, List<WorkoutLog>>>> result = new TreeMap<Long, List<Map<String, List<WorkoutLog>>>>(
				Collections.reverseOrder());
		for (WorkoutLog workoutLog : workoutLogsList) {
			final long startTime = Utils.getStartDayTime(workoutLog.time);
			final long endTime = Utils.getEndDayTime(workoutLog.time);
			// Each day is queried once. Its list holds a single map built from every stored log in
			// that day, not only the logs passed in.
			if (!result.containsKey(startTime)) {
				List<Map<String, List<WorkoutLog>>> currentList = new ArrayList<Map<String,
						List<WorkoutLog>>>();
				currentList.add(getWorkoutLogsGroupedByExercise(getWorkoutLogListByDatePeriod
						(startTime, endTime)));
				result.put(startTime, currentList);
			}
		}
		return result;
	}

	public static Map<String, List<WorkoutLog>> getWorkoutLogsGroupedByExercise(List<WorkoutLog>
																						 workoutLogsList) {
		final Map<String, List<WorkoutLog>> result = new TreeMap<String, List<WorkoutLog>>();
		for (WorkoutLog workoutLog : workoutLogsList) {
			// The key joins exerciseId and productId, so exercise 12 with product 3 gives "12-3".
			// The TreeMap orders keys as text, which puts "12-3" before "3-1".
			if (!result.containsKey(workoutLog.exerciseId + "-" + workoutLog.productId)) {
				List<WorkoutLog> currentList = new ArrayList<WorkoutLog>();
				currentList.add(workoutLog);
				result.put(workoutLog.exerciseId + "-" + workoutLog.productId, currentList);
			} else {
				result.get(workoutLog.exerciseId + "-" + workoutLog.productId).add(workoutLog);
			}
		}
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		// Equality uses only the database id, so two logs whose getId() are both null count as
		// equal.
		return obj instanceof WorkoutLog && Objects.equals(((WorkoutLog) obj).getId(), this.getId());
	}
}
