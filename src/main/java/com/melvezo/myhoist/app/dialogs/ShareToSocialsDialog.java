/*
 * Shows a share dialog with editable text, an optional image and two buttons that hand the text
 * and image to the Facebook or Twitter share manager. Callers use one of the show overloads, which
 * store the text and bitmap before the base dialog is shown, so createContent can fill the views
 * from them. On a tap, onClick reads back the possibly edited text and checks for a network and
 * for write-storage permission. It then records the chosen network on MainActivity and calls that
 * manager's share.
 */
package com.melvezo.myhoist.app.dialogs;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.activities.MainActivity;
import com.melvezo.myhoist.app.social.BaseSocialManager;
import com.melvezo.myhoist.app.social.FacebookManager;
import com.melvezo.myhoist.app.social.Social;
import com.melvezo.myhoist.app.social.TwitterManager;
import com.melvezo.myhoist.app.utils.PermissionRequest;
import com.melvezo.myhoist.app.utils.Utils;

public class ShareToSocialsDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.btn_facebook)
    TextView btnFacebook;
    @BindView(R.id.btn_twitter)
    TextView btnTwitter;
    @BindView(R.id.share_text)
    TextView text;
    @BindView(R.id.image)
    ImageView image;

    /**
     * Text to share. show sets it, and each button tap replaces it with the text view's current
     * contents.
     */
    private String shareText;
    /**
     * Image to share, or null when the text-only show overload was used; the image view is made
     * visible only when this is set.
     */
    private Bitmap bitmap;

    @Override
    protected int getTitleRes() {
        return R.string.action_share;
    }

    @Override
    protected View createContent(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_share, null);
        ButterKnife.bind(this, view);
        btnFacebook.setOnClickListener(this);
        btnTwitter.setOnClickListener(this);
        text.setText(shareText);
        if (bitmap != null) {
            image.setVisibility(View.VISIBLE);
            // on tablets scale the image to the dialog width
            if (isTablet) {
                float width = getResources().getDimension(R.dimen.dialog_width);
                // Keeps the aspect ratio: the scaled height is the dialog width divided by
                // width/height, so an 800x400 bitmap (ratio 2.0) in a 600-pixel-wide dialog
                // becomes 600x300.
                float ratio = (float) bitmap.getWidth() / bitmap.getHeight();
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) width, (int) (width / ratio), false);
                // Only the preview uses the scaled copy; share still receives the original bitmap.
                image.setImageBitmap(scaledBitmap);
            } else {
                image.setImageBitmap(bitmap);
            }
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        ConnectivityManager connectManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectManager.getActiveNetworkInfo();
        // A null active network means there is no connection, so the tap shows a toast and stops
        // before reading text or asking for permission.
        if (netInfo == null) {
            Toast.makeText(getActivity(), R.string.check_internet_connection, Toast.LENGTH_SHORT).show();
            return;
        }
        // Taken from the view so that any edits the user made are what gets shared.
        shareText = text.getText().toString();
        // Without write-storage permission the tap returns with no further feedback from this
        // method.
        if (!PermissionRequest.hasWriteStoragePermission(getActivity())) {
            return;
        }
        Social social;
        BaseSocialManager socialManager;
        // Only the two buttons have this listener, so any id other than Facebook's is taken as
        // Twitter.
        if (v.getId() == R.id.btn_facebook) {
            socialManager = FacebookManager.getInstance();
            social = Social.FACEBOOK;
        } else {
            socialManager = TwitterManager.getInstance();
            social = Social.TWITTER;
        }
        ((MainActivity) getActivity()).setCurrentSocialItem(social);
        if (Utils.isInternetConnectionExist(getActivity())) {
            socialManager.share(getActivity(), shareText, bitmap);
        } else {
            Toast.makeText(getActivity(), R.string.check_internet_connection, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The fields must be set before super.show because createContent reads them when the view is
     * built.
     */
    public void show(FragmentActivity activity, String shareText, Bitmap bitmap) {
        this.shareText = shareText;
        this.bitmap = bitmap;
        super.show(activity);
    }

    public void show(FragmentActivity activity, String shareText) {
        this.show(activity, shareText, null);
    }
}
