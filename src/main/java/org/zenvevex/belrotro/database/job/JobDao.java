package org.zenvevex.belrotro.database.job;

import java.util.List;

/**
 * Stored jobs: store adds one, getFirstNJobs reads up to n of them and deleteById removes a job
 * once it is done.
 */
public interface JobDao {

    void store(JobModel job);

    void deleteById(int id);

    List<JobModel> getFirstNJobs(int n);
}
