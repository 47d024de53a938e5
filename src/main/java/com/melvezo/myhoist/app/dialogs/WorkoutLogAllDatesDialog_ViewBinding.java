/*
 * Fills WorkoutLogAllDatesDialog's four view fields from the given view through ButterKnife
 * lookups, and clears them again on unbind.
 */
package com.melvezo.myhoist.app.dialogs;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvezo.myhoist.app.R;

public class WorkoutLogAllDatesDialog_ViewBinding implements Unbinder {
    private WorkoutLogAllDatesDialog target;

    public WorkoutLogAllDatesDialog_ViewBinding(WorkoutLogAllDatesDialog target, View source) {
        this.target = target;

        // A required lookup throws if the id is missing or the wrong type, naming the field in the
        // message.
        target.logListView = Utils.findRequiredViewAsType(source, R.id.log_list, "field 'logListView'", ListView.class);
        target.dateList = Utils.findRequiredViewAsType(source, R.id.date_list, "field 'dateList'", ListView.class);
        target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
        target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    }

    @Override
    public void unbind() {
        WorkoutLogAllDatesDialog target = this.target;
        // target is nulled after the first unbind, so a second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.logListView = null;
        target.dateList = null;
        target.content = null;
        target.emptyView = null;
    }
}
