/*
 * Gives the job manager a PackageNotificationJob for tags containing
 * job_package_notifications_tag, and null for any other tag.
 */
package com.obrara.smileyapplibrary.jobs;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;

public class PackageJobCreator implements JobCreator {

    @Override
    public Job create(String tag) {
        if (tag.contains("job_package_notifications_tag")) {
            return new PackageNotificationJob();
        }
        return null;
    }
}
