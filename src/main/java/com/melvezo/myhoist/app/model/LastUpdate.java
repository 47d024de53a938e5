/*
 * Persists a last-update stamp in an ActiveAndroid table, mapped from JSON by Gson, and reports
 * that an update is needed only while that table holds no row.
 */
package com.melvezo.myhoist.app.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Table(name = "last_modified")
public class LastUpdate extends Model {

    @Expose
    @SerializedName("dateLastUpdated")
    @Column(name = "dateLastUpdated", onUniqueConflict = Column.ConflictAction.REPLACE, unique = true)
    public String lastUpdate;

    public static boolean isNeedToUpdate() {
        final LastUpdate lastUpdate = new Select().from(LastUpdate.class).executeSingle();
        // The stored stamp is never compared: any row at all means no update is needed.
        return lastUpdate == null;
    }

}
