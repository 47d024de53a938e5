/*
 * List adapter for exercises with two row styles fixed at construction. DRAG rows show the name, a
 * thumbnail and a remove button, and DEFAULT rows show only the name and thumbnail. The mode picks
 * both the layout the base class inflates and the holder that binds it, so the two must stay
 * matched. The list given to the constructor is kept for getAll and is also the list handed to
 * ArrayAdapter.
 */
package com.melvezo.myhoist.app.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.model.Exercise;
import com.melvezo.myhoist.app.utils.Utils;

import java.util.List;

public class ExercisesAdapter extends AbstractAdapter<Exercise> {
    private Mode mode;
    private List<Exercise> mItems;

    public enum Mode {
        DEFAULT, DRAG;
    }

    public ExercisesAdapter(Context context, List<Exercise> objects, Mode mode) {
        // The layout chosen here must contain every view id that the matching holder below looks
        // up.
        super(context, mode == Mode.DRAG ? R.layout.item_editable_drag_list : R.layout.item_list_with_image, objects);
        this.mode = mode;
        mItems = objects;
    }

    @Override
    protected ViewHolder<Exercise> createViewHolder(final View view) {
        switch (mode) {
            case DEFAULT:
                return createDefaultViewHolder(view);
            case DRAG:
                return createDragViewHolder(view);
        }
        return null;
    }

    private ViewHolder<Exercise> createDragViewHolder(final View view) {
        return new ViewHolder<Exercise>() {
            private ImageView image = (ImageView) view.findViewById(R.id.image);
            private ImageView deleteImage = (ImageView) view.findViewById(R.id.remove_btn);
            private TextView name = (TextView) view.findViewById(R.id.name);

            @Override
            public void hold(final Exercise item) {
                name.setText(item.name);
                deleteImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ArrayAdapter's remove drops the item and refreshes the rows. The
                        // listener is replaced at each bind, so it removes the item the row shows
                        // now, not one it showed before being recycled.
                        remove(item);
                    }
                });

                // With no thumbnail the image view is emptied, so a recycled row shows no other
                // exercise's picture.
                Bitmap b = item.thumbnail != null ? Utils.decodeImage(item.thumbnail) : null;
                image.setImageBitmap(b);
            }
        };
    }

    private ViewHolder<Exercise> createDefaultViewHolder(final View view) {
        return new ViewHolder<Exercise>() {
            private ImageView image = (ImageView) view.findViewById(R.id.image);
            private TextView name = (TextView) view.findViewById(R.id.name);

            @Override
            public void hold(Exercise item) {
                name.setText(item.name);

                Bitmap b = item.thumbnail != null ? Utils.decodeImage(item.thumbnail) : null;
                image.setImageBitmap(b);
            }
        };
    }

    /**
     * Returns the constructor's list itself rather than a copy, so it reflects removals made from
     * DRAG rows.
     */
    public List<Exercise> getAll() {
        return mItems;
    }
}
