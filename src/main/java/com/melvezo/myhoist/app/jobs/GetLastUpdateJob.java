/*
 * Asks the server for its last catalog update time and compares it with the single locally stored
 * LastUpdate row, posting NEED_TO_UPDATE or VALID_EXERCISES on the event bus. A cancel, which
 * follows the last failed run, posts VALID_EXERCISES, so the stored data stays in use. A failure
 * reruns the job once.
 */
package com.melvezo.myhoist.app.jobs;

import com.activeandroid.query.Select;
import com.melvezo.myhoist.app.events.SynchronizeEvent;
import com.melvezo.myhoist.app.helpers.DateFormatHelper;
import com.melvezo.myhoist.app.model.LastUpdate;
import com.melvezo.myhoist.app.network.Api;
import com.melvezo.myhoist.app.network.AppRestAdapter;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

import java.util.Date;

public class GetLastUpdateJob extends BaseJob {
    public static final int PRIORITY = 1;

    private int retryCount = 0;

    public GetLastUpdateJob() {
        super(new Params(PRIORITY));
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Api.LastUpdateService lastUpdateService = AppRestAdapter.getRestAdapter().create(Api.LastUpdateService.class);
        LastUpdate lastUpdateResponse = lastUpdateService.getLastUpdateDate();
        checkNotNull(lastUpdateResponse);

        if (isNeedToUpdate(lastUpdateResponse)) {
            EventBus.getDefault().post(new SynchronizeEvent(SynchronizeEvent.Result.NEED_TO_UPDATE));
        } else {
            EventBus.getDefault().post(new SynchronizeEvent(SynchronizeEvent.Result.VALID_EXERCISES));
        }
    }

    @Override
    protected void onCancel() {
        EventBus.getDefault().post(new SynchronizeEvent(SynchronizeEvent.Result.VALID_EXERCISES));
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // With a limit of 1, the first failure reruns (1 <= 1) and the second stops (2 <= 1 is
        // false).
        return ++retryCount <= getRetryLimit();
    }

    /**
     * An update is needed when nothing is stored, when either text fails to parse, or when the
     * server time is later. Equal or older server times return false.
     */
    private boolean isNeedToUpdate(LastUpdate lastUpdateResponse) {
        // executeSingle gives null on an empty table, which forces a full update.
        final LastUpdate dbLastUpdate = new Select().from(LastUpdate.class).executeSingle();
        boolean result = true;
        if (dbLastUpdate == null) {
            return true;
        } else {
            final Date responseLastUpdateDate = DateFormatHelper.getDateFromString(lastUpdateResponse.lastUpdate);
            final Date thisDeviceLastUpdateDate = DateFormatHelper.getDateFromString(dbLastUpdate.lastUpdate);

            if (responseLastUpdateDate != null && thisDeviceLastUpdateDate != null
                    && responseLastUpdateDate.getTime() <= thisDeviceLastUpdateDate.getTime()) {
                result = false;
            }
        }
        return result;
    }

    @Override
    protected int getRetryLimit() {
        return 1;
    }
}
