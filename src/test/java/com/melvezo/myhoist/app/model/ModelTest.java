package com.melvezo.myhoist.app.model;

import static java.util.Collections.singletonList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.activeandroid.ActiveAndroid;
import com.melvezo.myhoist.app.managers.SettingsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ModelTest {

	private static Exercise exercise(int id, String name, int muscleId, boolean favorite, int... productIds) {
		Exercise exercise = new Exercise();
		exercise.id = id;
		exercise.name = name;
		exercise.primaryMuscleId = muscleId;
		exercise.isFavorite = favorite;
		exercise.productIds = productIds;
		exercise.otherMuscleIds = new int[0];
		exercise.steps = new String[]{"Sit, then push", "Release"};
		exercise.save();
		return exercise;
	}

	private static List<String> names(List<Exercise> exercises) {
		return exercises.stream().map(e -> e.name).collect(Collectors.toList());
	}

	@Test
	public void catalogueIsReadBackByIdFavouritesAndMuscle() {
		Exercise press = exercise(1, "Press", 5, true, 2, 3);
		press.addStepImageElement("/images/1_1", 1);
		press.save();
		exercise(2, "Row", 5, true, 12);
		exercise(3, "Curl", 6, false, 2);

		Exercise read = Exercise.getExerciseById(1);
		assertArrayEquals(new int[]{2, 3}, read.productIds);
		assertArrayEquals(new String[]{"Sit, then push", "Release"}, read.steps);
		assertArrayEquals(new String[]{null, "/images/1_1"}, read.stepsImg);
		assertNull(Exercise.getExerciseById(4));

		SettingsManager.getInstance().setCurrentProductId(2);
		assertEquals(singletonList("Press"), names(Exercise.getFavorites()));
		assertEquals(singletonList("Press"), names(Exercise.getItemsByPrimaryIdAndProductId(5, 2)));
	}

	@Test
	public void exerciseSavedAgainUnderItsIdReplacesTheRow() {
		exercise(1, "Press", 5, false, 2);
		exercise(1, "Bench press", 5, false, 2);

		assertEquals(singletonList("Bench press"), names(Exercise.getAll()));
	}

	@Test
	public void workoutExercisesCarryTheirExerciseName() {
		exercise(7, "Squat", 1, false, 2);
		WorkoutExercise item = new WorkoutExercise(40, 7, null, "3 sets", null);
		item.workoutSectionId = 3;
		item.save();

		List<WorkoutExercise> items = WorkoutExercise.getItemsByWorkoutSectionId(3);
		assertEquals(1, items.size());
		assertEquals("Squat", items.get(0).getAttachExerciseName());
		assertEquals("3 sets", items.get(0).getInstruction());
	}

	@Test
	public void logIsLoadedWithItsBodyMetrics() {
		Log log = new Log();
		log.weightKgs = 80.5f;
		log.tagsIds = new int[]{0, 1};
		log.bodyMetrics.chestInch = 40;
		log.saveToDB();

		Log read = Log.getAll().get(0);
		assertEquals(80.5f, read.weightKgs, 0);
		assertArrayEquals(new int[]{0, 1}, read.tagsIds);
		assertEquals(log.bodyMetrics.getId(), read.bodyMetrics.getId());
		assertEquals(40, read.bodyMetrics.chestInch, 0);
	}

	@Test
	public void transactionNotMarkedSuccessfulLeavesNoRows() {
		ActiveAndroid.beginTransaction();
		try {
			new Product().save();
		} finally {
			ActiveAndroid.endTransaction();
		}

		assertTrue(Product.getAll().isEmpty());
	}
}
