/*
 * Returns the job DAO from the app-wide database, which is obtained through the given context on
 * each call.
 */
package org.zenvevex.belrotro.data.local.database.job;

import android.content.Context;

import org.zenvevex.belrotro.data.local.database.BelrotroDatabase;

public class JobHelper {
    public static JobDao getJobDao(Context context){
        return BelrotroDatabase.getAppDatabase(context).getJobDao();
    }
}
