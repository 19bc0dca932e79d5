package com.obrara.smileyapplibrary.jobs;

import com.evernote.android.job.c_2;
import com.evernote.android.job.f;

public class InAppJobCreator implements f {

    @Override
    public c_2 a(String tag) {
        // Matches any tag containing the in-app prefix. Package tags
        // ("job_package_notifications_tag_…") do not contain it, so they get null here.
        if (tag.contains("job_notifications_tag")) {
            return new InAppNotificationJob();
        }
        return null;
    }
}
