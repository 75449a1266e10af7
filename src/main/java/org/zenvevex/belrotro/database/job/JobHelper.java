/*
 * Returns the jobs DAO from the shared database client for the given context.
 */
package org.zenvevex.belrotro.database.job;

import android.content.Context;

import org.zenvevex.belrotro.database.DatabaseClient;

public class JobHelper {

    public static JobDao getJobDao(Context context) {
        return DatabaseClient.getInstance(context).getBelrotroDb().getJobDao();
    }
}
