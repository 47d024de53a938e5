/*
 * Robolectric tests of the share dialog, opened from the weight graph and from an exercise's
 * details, using the click, details and dialog helpers of WorkoutLogDialogTest. The first test
 * registers an output stream for each MediaStore image row the shares will create, so the written
 * picture lands in one byte buffer. It then checks the Twitter chooser's inner intent and
 * Facebook's chooser fallback while no app handles its share. After the package manager is given a
 * matching activity, it checks Facebook's direct intent. The second test removes the connection
 * after the dialog is open and checks that a share press gives only a toast.
 */
package com.melvezo.myhoist.app.dialogs;

import static com.melvezo.myhoist.app.dialogs.WorkoutLogDialogTest.click;
import static com.melvezo.myhoist.app.dialogs.WorkoutLogDialogTest.details;
import static com.melvezo.myhoist.app.dialogs.WorkoutLogDialogTest.dialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.melvezo.myhoist.app.AppWithServer;
import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.activities.MainActivity;
import com.melvezo.myhoist.app.fragments.ExerciseDetailsFragment;
import com.melvezo.myhoist.app.fragments.WeightBodyMetricsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

public class ShareToSocialsDialogTest extends AppWithServer {

    /**
     * Builds the Uri of one image row; for example, row 2 gives EXTERNAL_CONTENT_URI followed by
     * "/2", which is the Uri the share must put in EXTRA_STREAM.
     */
    private static Uri stored(int row) {
        return Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/" + row);
    }

    @Test
    public void graphSharedWithItsTextAndPictureToTwitterAndFacebook() throws Exception {
        downloadCatalogue();
        // no storage permission is granted: from Android 10 the picture goes through MediaStore
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // each share stores its picture as a new MediaStore row: 1 for Twitter, 2 and 3 for Facebook
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        for (int row = 1; row <= 3; row++) {
            // All three rows write into the same buffer, so its size only tells whether some
            // picture was written.
            shadowOf(activity.getContentResolver()).registerOutputStream(stored(row), picture);
        }
        activity.findViewById(R.id.tvWeightBodyMetrics).performClick();
        // Runs the posted fragment transaction, so the metrics dialog exists before it is looked
        // up by its class-name tag.
        shadowOf(Looper.getMainLooper()).idle();
        View graph = dialog(activity, WeightBodyMetricsFragment.class.getName()).getView();
        click(graph, "Graph");
        click(graph, "Share");
        // The share dialog is shown under tag "1", looked up the same way in the other dialog
        // tests.
        ShareToSocialsDialog dialog = (ShareToSocialsDialog) dialog(activity, "1");
        String text = "My weight over the last 7 days, training on my Model Atlas 200.";
        assertEquals(text, dialog.text.getText().toString());
        assertEquals(View.VISIBLE, dialog.image.getVisibility());

        // Twitter: the composer's text and the picture stored through MediaStore, in the chooser
        dialog.btnTwitter.performClick();
        // The started activity is a chooser; the share itself is the Intent in its EXTRA_INTENT.
        Intent tweet = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(text, tweet.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(stored(1), tweet.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(picture.size() > 0);

        // Facebook: the chooser while its app is missing, then its app
        dialog.btnFacebook.performClick();
        // With no Facebook app installed yet, the button falls back to the system chooser.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(text, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        ComponentName facebook = new ComponentName("com.facebook.katana", "com.facebook.katana.ShareActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/png");
        // The activity and its SEND filter for image/png let the package manager resolve
        // Facebook's share activity, so the second press can target that package directly.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(facebook);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(facebook, filter);
        dialog.btnFacebook.performClick();
        Intent post = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.facebook.katana", post.getPackage());
        assertEquals(text, post.getStringExtra(Intent.EXTRA_TEXT));
        // Row 3 and not row 2: the first Facebook press already stored its picture as row 2.
        assertEquals(stored(3), post.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void noShareWithoutConnection() throws Exception {
        downloadCatalogue();
        ExerciseDetailsFragment details = details(101);
        MainActivity activity = (MainActivity) details.getActivity();
        click(details.getView(), "Share");
        ShareToSocialsDialog dialog = (ShareToSocialsDialog) dialog(activity, "1");
        assertEquals("I just did Chest Press on my Model Atlas 200.", dialog.text.getText().toString());

        // The network is removed only after the dialog is open, so the check must happen when the
        // button is pressed.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        dialog.btnFacebook.performClick();
        assertEquals("Check your internet connection", ShadowToast.getTextOfLatestToast());
        // Exactly one toast, so the refusal is reported once.
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Without a connection the share also stops before asking for any permission.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }
}
