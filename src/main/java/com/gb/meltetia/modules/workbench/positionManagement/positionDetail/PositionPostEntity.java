/*
 * Wraps job ids for Gson to serialize as a "jobList" array with one object per Job, each holding a
 * "jobId". There are no setters, and the list is kept as passed, not copied.
 */
package com.gb.meltetia.modules.workbench.positionManagement.positionDetail;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Request body naming the jobs a shelve/unshelve/delete acts on.
 */
public class PositionPostEntity {
    @SerializedName("jobList")
    private List<Job> jobList;

    public PositionPostEntity(List<Job> jobList) {
        this.jobList = jobList;
    }

    public List<Job> getJobList() {
        return jobList;
    }

    public static class Job {
        @SerializedName("jobId")
        private String jobId;

        public Job(String jobId) {
            this.jobId = jobId;
        }

        public String getJobId() {
            return jobId;
        }
    }
}
