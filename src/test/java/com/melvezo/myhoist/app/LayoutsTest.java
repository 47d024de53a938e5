/*
 * Inflates every file in src/main/res/layout, once with phone resources and once with tablet
 * resources, inside a plain AppCompat activity. Each layout with a generated binding class is
 * inflated through it. Layouts without one must be listed in NO_BINDING and go through
 * LayoutInflater. The roots are kept by layout name, then checked against the ids and root classes
 * in LOOKUPS and the one-variant views in PHONE_ONLY and TABLET_ONLY.
 */
package com.melvezo.myhoist.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Inflates every layout in an AppCompat activity, through its view binding where it has one (a missing
 * id or a wrong root type fails the binding), and finds the ids the code looks up beyond the bindings.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    /**
     * A layout missing from this list whose binding class does not exist fails the inflate
     * assertion.
     */
    private static final List<String> NO_BINDING = Arrays.asList("item_list_with_image", "item_logs",
            "item_nav_menu_spinner", "item_nav_menu_spinner_dropdown", "item_workout_history_detail", "list",
            "list_single_choice", "list_with_empty_view", "pinned_list", "popup");

    /** A layout, then the ids the code finds in it (android:x is android.R.id.x) or its root's widget class. */
    private static final String[] LOOKUPS = {
            "activity_main navigation_drawer tvExMuscle",
            "fragment_exercise_details_layout parent_container",
            "fragment_exercise_library_layout empty",
            "fragment_switch_workout_exercises empty exercise_lv",
            "fragment_workout_details_layout empty image name right_arrow",
            "item_editable_drag_list image remove_btn",
            "user_workout_list_item name",
            "workout_log_list_item swipe_layout name remove_btn",
            "item_list_dialog name",
            "dialog_timer_list_item timer_item_text",
            "item_list_with_image image name",
            "item_logs date time weight body_metrics notes tags_count",
            "item_nav_menu_spinner android:text1",
            "item_nav_menu_spinner_dropdown android:text1",
            "item_workout_history_detail history_lv progress_bar",
            "list_with_empty_view list empty",
            "list ListView", "list_single_choice ListView", "popup TextView",
    };

    /** Views of one variant only: MainActivity and the dialogs ask is_tablet before they use them. */
    private static final String[] PHONE_ONLY = {"dialog right_menu_container", "fragment_exercise_details_layout timer"};
    /**
     * Must be absent from the phone variant and present in the tablet one, as checked by found.
     */
    private static final String[] TABLET_ONLY = {"activity_main main_view"};

    @Test
    public void phoneLayoutsInflate() throws Exception {
        inflateAll(false);
    }

    /**
     * The sw600dp qualifier picks the tablet resources, which the is_tablet check in inflateAll
     * confirms.
     */
    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletLayoutsInflate() throws Exception {
        inflateAll(true);
    }

    private void inflateAll(boolean tablet) throws Exception {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        assertEquals(tablet, activity.getResources().getBoolean(R.bool.is_tablet));
        // Relative path: the test needs the module folder as its working directory.
        String[] files = new File("src/main/res/layout").list();
        // Adding or removing a layout file fails here until the count is changed, so a new layout
        // is not left untested.
        assertEquals(85, files.length);
        Map<String, View> roots = new HashMap<>();
        for (String file : files) {
            String layout = file.replace(".xml", "");
            roots.put(layout, inflate(activity, layout));
        }
        for (String line : LOOKUPS) {
            String[] words = line.split(" ");
            View root = roots.get(words[0]);
            for (int i = 1; i < words.length; i++) {
                // A capitalised word names a widget class the root must be, so "list ListView"
                // checks the root is an android.widget.ListView; other words are ids.
                if (Character.isUpperCase(words[i].charAt(0))) {
                    assertTrue(line, Class.forName("android.widget." + words[i]).isInstance(root));
                } else {
                    assertNotNull(line + ": " + words[i], root.findViewById(id(activity, words[i])));
                }
            }
        }
        for (String line : PHONE_ONLY) {
            // A phone-only view must be found exactly when tablet is false.
            assertEquals(line, !tablet, found(activity, roots, line));
        }
        for (String line : TABLET_ONLY) {
            assertEquals(line, tablet, found(activity, roots, line));
        }
    }

    /**
     * Looks up only the first id after the layout name.
     */
    private static boolean found(Activity activity, Map<String, View> roots, String line) {
        String[] words = line.split(" ");
        return roots.get(words[0]).findViewById(id(activity, words[1])) != null;
    }

    private static View inflate(Activity activity, String layout) throws Exception {
        LayoutInflater inflater = activity.getLayoutInflater();
        // A FrameLayout gives the layout's root its layout params without attaching it, and is the
        // parent that bindings of merge layouts attach to.
        ViewGroup parent = new FrameLayout(activity);
        if (!exists(binding(layout))) {
            assertTrue("no binding for " + layout, NO_BINDING.contains(layout));
            return inflater.inflate(activity.getResources().getIdentifier(layout, "layout", activity.getPackageName()),
                    parent, false);
        }
        Class<?> type = Class.forName(binding(layout));
        try {
            try {
                // Bindings of layouts with a real root have inflate(LayoutInflater). Merge layouts
                // have only the two-argument form that needs a parent, so the catch falls back to
                // it.
                return ((ViewBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater)).getRoot();
            } catch (NoSuchMethodException merge) {
                Method inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
                return ((ViewBinding) inflate.invoke(null, inflater, parent)).getRoot();
            }
        } catch (InvocationTargetException e) {
            // Unwraps the reflective wrapper so the failure names the layout and carries the real
            // inflation error.
            throw new AssertionError(layout, e.getCause());
        }
    }

    /**
     * "android:text1" drops its eight-character prefix and is looked up as text1 among the
     * platform's ids. Other names are looked up in the app's package. An unknown name gives 0, so
     * findViewById returns null and the assertion fails.
     */
    private static int id(Activity activity, String name) {
        return name.startsWith("android:")
                ? activity.getResources().getIdentifier(name.substring(8), "id", "android")
                : activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    /**
     * Joins the underscore-separated parts with their first letters upper-cased, so
     * "item_list_dialog" gives ItemListDialogBinding. Empty parts from doubled underscores are
     * skipped.
     */
    private static String binding(String layout) {
        StringBuilder name = new StringBuilder("com.melvezo.myhoist.app.databinding.");
        for (String part : layout.split("_")) {
            if (!part.isEmpty()) {
                name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        return name.append("Binding").toString();
    }

    /**
     * A missing class means the layout has no binding and is inflated directly.
     */
    private static boolean exists(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
