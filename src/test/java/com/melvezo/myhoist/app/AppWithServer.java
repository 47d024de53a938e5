package com.melvezo.myhoist.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.activeandroid.query.Select;
import com.melvezo.myhoist.app.events.EventWrapper;
import com.melvezo.myhoist.app.events.ExercisesEvent;
import com.melvezo.myhoist.app.events.InitialDownloadProgressEvent;
import com.melvezo.myhoist.app.events.SynchronizeEvent;
import com.melvezo.myhoist.app.jobs.GetExercisesJob;
import com.melvezo.myhoist.app.model.LastUpdate;
import com.melvezo.myhoist.contentserver.ContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import de.greenrobot.event.EventBus;

/**
 * The app against the content server stand-in; records the download's progress and the jobs' results.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppWithServer {
    protected static final String NEWER_DATE = "2024-06-01T10:00:00+0000";
    protected ContentServer server;
    protected final List<Object> events = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        // A new default bus: the last test's may still wait for its main-looper message, which the
        // looper's reset between tests dropped, and then never delivers onEventMainThread again.
        Field defaultBus = EventBus.class.getDeclaredField("defaultInstance");
        defaultBus.setAccessible(true);
        defaultBus.set(null, null);
        // FileProvider keeps the roots it read first, which name the last test's temporary folders.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        server = ContentServer.start();
        EventBus.getDefault().register(this);
    }

    @After
    public void stopServer() {
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().removeAllStickyEvents();
        server.stop();
    }

    public void onEvent(InitialDownloadProgressEvent event) {
        events.add(event.getProgress());
    }

    public void onEvent(ExercisesEvent event) {
        events.add(event.getResult());
    }

    public void onEvent(SynchronizeEvent event) {
        events.add(event.getResult());
    }

    /** Runs the main looper until the condition holds, for 60 s at most. */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity recreated as on a configuration change: the new instance, resumed. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T recreate(T activity) {
        activity.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        return (T) ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).iterator().next();
    }

    protected void downloadCatalogue() throws InterruptedException {
        MyHoistApp.getInstance().getJobManager().addJobInBackground(GetExercisesJob.createJob());
        waitUntil(() -> events.contains(EventWrapper.Result.OK));
        EventBus.getDefault().removeAllStickyEvents();
        events.clear();
    }

    protected static String storedDate() {
        return ((LastUpdate) new Select().from(LastUpdate.class).executeSingle()).lastUpdate;
    }

    /** The text of the TextView with that id in the view, or of the view itself for id 0. */
    protected static String text(View view, int id) {
        return ((TextView) (id == 0 ? view : view.findViewById(id))).getText().toString();
    }

    /** The first TextView in the view that shows the text. */
    protected static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The text of each row: a header, a name or the total. */
    protected static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            for (int id : new int[]{R.id.header, R.id.name, R.id.total_weight_tv}) {
                if (row.findViewById(id) != null) {
                    rows.add(text(row, id));
                    break;
                }
            }
        }
        return rows;
    }
}
