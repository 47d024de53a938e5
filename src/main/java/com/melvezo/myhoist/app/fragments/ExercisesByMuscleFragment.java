/*
 * Shows two tabs, a body map and a muscle list, both filled from the muscles of the current
 * product. Choosing a muscle in the list opens ExerciseLibraryFragment in muscle-targeted mode.
 * The fragment is a sticky ExerciseFilteredEvent subscriber between onStart and onStop, and each
 * event reloads the list adapter and the map from one query.
 */
package com.melvezo.myhoist.app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.activities.MainActivity;
import com.melvezo.myhoist.app.events.ExerciseFilteredEvent;
import com.melvezo.myhoist.app.managers.SettingsManager;
import com.melvezo.myhoist.app.model.Muscle;
import com.melvezo.myhoist.app.ui.widgets.BodyMapView;
import com.melvezo.myhoist.app.ui.widgets.Toolbar;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ExercisesByMuscleFragment extends TabsFragment {

    private BodyMapView map;

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected String getFirstTabName() {
        return getString(R.string.body_map);
    }

    @Override
    protected String getSecondTabName() {
        return getString(R.string.muscle_list);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        // Posted so it runs after layout, when the map has a measured size. On phones that size is
        // copied onto the image before Picasso fits the drawable into it.
        view.post(new Runnable() {
            @Override
            public void run() {
                ImageView imageView = (ImageView) firstView.findViewById(R.id.mapImage);
                if(!isTablet) {
                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    layoutParams.height = map.getMeasuredHeight();
                    layoutParams.width = map.getMeasuredWidth();
                    imageView.setLayoutParams(layoutParams);
                }
                Picasso.with(getActivity())
                        .load(R.drawable.body_map)
                        .fit()
                        .centerInside()
                        .into(imageView);
            }
        });
        return view;
    }

    @Override
    protected void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);

        if (!isTablet) {
            toolbar.setTitle(R.string.navigation_drawer_exercise_by_muscle);
            toolbar.setNavType(Toolbar.NavType.MENU);
        }

    }

    @Override
    protected View createFirstView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_body_map, null);

        map = (BodyMapView) view.findViewById(R.id.map);
        (isTablet ? view : map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                map.clear();
            }
        });
        return view;
    }

    private ArrayAdapter<Muscle> adapter;

    @Override
    protected View createSecondView() {
        ListView listView = (ListView) View.inflate(getContext(), R.layout.list, null);
        // The adapter is kept in a field so updateViews can replace its contents later.
        listView.setAdapter(adapter =
                new ArrayAdapter<>(getContext(), R.layout.item_list_forward, R.id.name, Muscle.getAllByCurrentProductId()));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The single-argument newInstance opens the library in muscle-targeted mode for
                // the clicked muscle.
                ExerciseLibraryFragment fragment = ExerciseLibraryFragment.newInstance((Muscle) parent.getAdapter().getItem(position));
                ((MainActivity) getContext()).addFragment(fragment);
            }
        });
        return listView;
    }

    /**
     * The sticky registration can deliver an event as soon as the fragment starts, so adapter and
     * map must already exist by then.
     */
    public void onEventMainThread(final ExerciseFilteredEvent event) {
        updateViews();
    }

    private void updateViews() {
        if(!isTablet) {
            getToolbar().setHoistName(SettingsManager.getInstance().getCurrentProductName());
        }
        // One query feeds both tabs, so the list and the map always show the same muscles.
        final List<Muscle> allMuscles = Muscle.getAllByCurrentProductId();

        // clear then addAll replaces the rows in the existing adapter rather than creating a new
        // one.
        adapter.clear();
        adapter.addAll(allMuscles);
        map.update(allMuscles);
    }
}
