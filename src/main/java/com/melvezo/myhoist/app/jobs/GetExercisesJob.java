/*
 * Downloads the full exercise catalog as one zlib-compressed response, inflates it, parses it with
 * Gson into an ExercisesResponse, and replaces the local tables in one transaction. Progress of
 * 40, 70 and 100 is posted after the download, parse and save steps; then the cache directory is
 * deleted and the filled ExercisesEvent is posted sticky. A CancelDownloadEvent sets a flag that
 * is checked after download, after parse and at the end of the database work, and each check
 * throws. A failure reruns the job once unless the user cancelled, and the final cancel posts the
 * event with FAIL only when there was no user cancel.
 */
package com.melvezo.myhoist.app.jobs;

import android.util.Log;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.melvezo.myhoist.app.events.CancelDownloadEvent;
import com.melvezo.myhoist.app.events.EventWrapper;
import com.melvezo.myhoist.app.events.ExercisesEvent;
import com.melvezo.myhoist.app.events.InitialDownloadProgressEvent;
import com.melvezo.myhoist.app.model.Category;
import com.melvezo.myhoist.app.model.Difficulty;
import com.melvezo.myhoist.app.model.Exercise;
import com.melvezo.myhoist.app.model.LastUpdate;
import com.melvezo.myhoist.app.model.Muscle;
import com.melvezo.myhoist.app.model.Product;
import com.melvezo.myhoist.app.model.Workout;
import com.melvezo.myhoist.app.model.WorkoutExercise;
import com.melvezo.myhoist.app.model.WorkoutIcon;
import com.melvezo.myhoist.app.model.WorkoutLevel;
import com.melvezo.myhoist.app.model.WorkoutSection;
import com.melvezo.myhoist.app.network.Api;
import com.melvezo.myhoist.app.network.AppRestAdapter;
import com.melvezo.myhoist.app.network.responses.ExercisesResponse;
import com.melvezo.myhoist.app.utils.Utils;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import retrofit.client.Response;
import retrofit.converter.ConversionException;
import retrofit.converter.GsonConverter;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;

public class GetExercisesJob extends BaseJob<ExercisesEvent> {
    public static final String DOWNLOAD_EXERCISES_JOB_GROUP = "download_exercises_job_group";
    /**
     * Set by onEvent, reset at the start of onRun and read at each checkpoint.
     */
    private volatile boolean isCancelled;

    /**
     * Fixed percentages sent through InitialDownloadProgressEvent after each step.
     */
    private final int PROGRESS_AFTER_DOWNLOAD_DATA = 40;
    private final int PROGRESS_AFTER_PARSE_DATA = 70;

    private final int PROGRESS_AFTER_SAVE_DATA = 100;

    /**
     * Counts failed runs and is compared with getRetryLimit in shouldReRunOnThrowable.
     */
    private int currentRetryCount = 0;

    public GetExercisesJob(Params params) {
        super(params);
        event = new ExercisesEvent();
        // Registration lets onEvent receive cancels; onRun unregisters after success and onCancel
        // after the final failure.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onRun() throws Throwable {
        // Reset on every run; after a cancel shouldReRunOnThrowable allows no retry.
        isCancelled = false;
        final Api.ExerciseService service = AppRestAdapter.getRestAdapter().create(Api.ExerciseService.class);

        // The nanoTime differences are logged in nanoseconds under the "timing" tag.
        final long startLoadingDataTime = System.nanoTime();
        Response response = service.getExercises();
        EventBus.getDefault().post(new InitialDownloadProgressEvent(PROGRESS_AFTER_DOWNLOAD_DATA));
        Log.d("timing", "Loading data time: " + (System.nanoTime() - startLoadingDataTime));

        // Throwing sends the cancel through shouldReRunOnThrowable, which sees the flag and
        // refuses a rerun.
        if (isCancelled) {
            throw new IllegalStateException("job canceled");
        }

        final long startParseTime = System.nanoTime();
        ExercisesResponse exercisesResponse = (ExercisesResponse) parseResponse(response);
        EventBus.getDefault().post(new InitialDownloadProgressEvent(PROGRESS_AFTER_PARSE_DATA));
        
        Log.d("timing", "Gson parse time: " + (System.nanoTime() - startParseTime));

        final long startSaveDbTime = System.nanoTime();
        // parseResponse returns null on any decode or parse error, so this turns that into a
        // NullPointerException and a failed run.
        checkNotNull(exercisesResponse);

        if (isCancelled) {
            throw new IllegalStateException("job canceled");
        }

        updateDb(exercisesResponse);
        EventBus.getDefault().post(new InitialDownloadProgressEvent(PROGRESS_AFTER_SAVE_DATA));
        Log.d("timing", "Database saving time: " + (System.nanoTime() - startSaveDbTime));
        // The cache directory is removed only after the database save has succeeded.
        final File cacheDir = new File(Utils.makeCacheDirectoryFile());
        deleteRecursive(cacheDir);

        EventBus.getDefault().unregister(this);
        event.setEntity(exercisesResponse, EventWrapper.Result.OK);
        // A sticky post keeps the event, so subscribers that register later still receive the
        // catalog.
        EventBus.getDefault().postSticky(event);
    }

    /**
     * The body is read as a TypedByteArray, and a ClassCastException is not caught here.
     * Conversion, format and I/O errors are printed and yield null.
     */
    private Object parseResponse(Response response) {
        try {
            byte[] bytes = decompress(((TypedByteArray) response.getBody()).getBytes());
            // The inflated bytes are wrapped as a TypedInput so the Retrofit GsonConverter can
            // read them with the app's shared Gson settings.
            TypedInput converterValue = new TypedInputStream("application/octet-stream", bytes.length, (new ByteArrayInputStream(bytes)));
            GsonConverter converter = new GsonConverter(AppRestAdapter.getGson());
            return converter.fromBody(converterValue, ExercisesResponse.class);
        } catch (ConversionException e) {
            e.printStackTrace();
        } catch (DataFormatException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Inflates until the stream reports it is finished; input that ends before that is a format
     * error. The output buffer starts at the input size and grows as needed.
     */
    public byte[] decompress(byte[] input) throws IOException, DataFormatException {
        Inflater decompresser = new Inflater();
        decompresser.setInput(input);
        // Create an expandable byte array to hold the decompressed data
        ByteArrayOutputStream baos = new ByteArrayOutputStream(input.length);

        // Decompress the data
        byte[] buf = new byte[8192];
        try {
            while (!decompresser.finished()) {
                int count = decompresser.inflate(buf);
                // When no bytes come out and the inflater wants more input or a dictionary, the
                // loop cannot make progress, so it throws instead of spinning.
                if (count == 0 && (decompresser.needsInput() || decompresser.needsDictionary())) {
                    throw new DataFormatException("incomplete data");
                }
                baos.write(buf, 0, count);
            }
            baos.close();
        } finally {
            decompresser.end();
        }
        return baos.toByteArray();
    }

    /**
     * Each table is cleared and refilled from the response inside one transaction. Without
     * setTransactionSuccessful, endTransaction rolls all of it back, so an exception or a late
     * cancel leaves the previous data in place.
     */
    private void updateDb(ExercisesResponse exercisesResponse) {
        ActiveAndroid.beginTransaction();
        try {
            new Delete().from(Category.class).execute();
            for (Category category : exercisesResponse.categories) {
                category.save();
            }

            new Delete().from(Difficulty.class).execute();
            for (Difficulty difficulty : exercisesResponse.difficulties) {
                difficulty.save();
            }

            // Favorites are read before the exercise table is cleared and copied onto incoming
            // exercises with the same id, so a stored favorite exercise 7 makes the new exercise 7
            // a favorite too.
            List<Exercise> favoriteList = Exercise.getAllFavorites();
            new Delete().from(Exercise.class).execute();

            for (Exercise exercise : exercisesResponse.exercises) {
                for (Exercise favoriteExercise : favoriteList) {
                    if (favoriteExercise.id == exercise.id) {
                        exercise.isFavorite = favoriteExercise.isFavorite;
                    }
                }
                exercise.save();
            }

            new Delete().from(Muscle.class).execute();
            for (Muscle muscle : exercisesResponse.muscles) {
                muscle.save();
            }

            new Delete().from(Product.class).execute();
            for (Product product : exercisesResponse.products) {
                product.save();
            }

            new Delete().from(WorkoutLevel.class).execute();
            for (WorkoutLevel workoutLevel : exercisesResponse.workoutLevels) {
                workoutLevel.save();
            }

            new Delete().from(Workout.class).execute();
            for (Workout workout : exercisesResponse.workouts) {
                workout.save();
            }

            new Delete().from(WorkoutExercise.class).execute();
            for (WorkoutExercise workoutExercise : exercisesResponse.workoutExercises) {
                workoutExercise.save();
            }

            new Delete().from(WorkoutIcon.class).execute();
            for (WorkoutIcon workoutIcon : exercisesResponse.workoutIcons) {
                workoutIcon.save();
            }

            new Delete().from(WorkoutSection.class).execute();
            for (WorkoutSection workoutSection : exercisesResponse.workoutSections) {
                workoutSection.save();
            }

            // A single LastUpdate row is kept, holding the server's lastUpdate text that
            // GetLastUpdateJob compares later.
            new Delete().from(LastUpdate.class).execute();
            LastUpdate update = new LastUpdate();
            update.lastUpdate = exercisesResponse.lastUpdate;
            update.save();

            // Checked after all writes but before success is marked, so a cancel here discards the
            // whole refresh.
            if (isCancelled) {
                throw new IllegalStateException("job canceled");
            }

            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }

    @Override
    public void onAdded() {

    }

    @Override
    protected void onCancel() {
        EventBus.getDefault().unregister(this);
        // Runs after the last allowed failure. A user cancel posts nothing; any other failure
        // posts the event with FAIL.
        if (!isCancelled) {
            event.setResult(EventWrapper.Result.FAIL);
            EventBus.getDefault().post(event);
        }
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // The limit is 1: the first failure gives 1 <= 1 and the job reruns, the second gives 2 <=
        // 1 and it stops. A user cancel stops it at once.
        return !isCancelled && ++currentRetryCount <= getRetryLimit();
    }

    /**
     * return value may be ignored
     *
     * @param fileOrDirectory - input directory
     * @return true on success
     */
    private boolean deleteRecursive(File fileOrDirectory) {
        // Children go first since a non-empty directory cannot be deleted, and a path that is
        // already absent counts as success.
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                deleteRecursive(child);

        return !fileOrDirectory.exists() || fileOrDirectory.delete();
    }


    public void onEvent(CancelDownloadEvent event) {
        Log.d("MyTag", "cancelEvent");
        isCancelled = true;
    }

    /**
     * Read by shouldReRunOnThrowable together with currentRetryCount.
     */
    @Override
    protected int getRetryLimit() {
        return 1;
    }

    /**
     * Priority 3. Tag and group id share one string, so catalog downloads run one at a time and
     * can be found by tag.
     */
    public static GetExercisesJob createJob() {
        Params params = new Params(3);
        params.addTags(GetExercisesJob.DOWNLOAD_EXERCISES_JOB_GROUP);
        params.setGroupId(GetExercisesJob.DOWNLOAD_EXERCISES_JOB_GROUP);
        return new GetExercisesJob(params);
    }

    /**
     * A minimal TypedInput over an in-memory stream; in() returns the same stream on each call, so
     * its data can be consumed only once.
     */
    private static class TypedInputStream implements TypedInput {
        private final String mimeType;
        private final long length;
        private final InputStream stream;

        private TypedInputStream(String mimeType, long length, InputStream stream) {
            this.mimeType = mimeType;
            this.length = length;
            this.stream = stream;
        }

        @Override
        public String mimeType() {
            return mimeType;
        }

        @Override
        public long length() {
            return length;
        }

        @Override
        public InputStream in() throws IOException {
            return stream;
        }
    }
}
