/*
 * Gives the job manager an InAppNotificationJob for tags containing job_notifications_tag, which
 * package-notification tags do not contain; for any other tag it returns null.
 */
package com.obrara.smileyapplibrary.jobs;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;

public class InAppJobCreator implements JobCreator {

    @Override
    public Job create(String tag) {
        if (tag.contains("job_notifications_tag")) {
            return new InAppNotificationJob();
        }
        return null;
    }
}
