package com.obrara.smileyapplibrary.jobs;

import com.evernote.android.job.c_2;
import com.evernote.android.job.f;

public class PackageJobCreator implements f {

    @Override
    public c_2 a(String tag) {
        // Matches any tag containing the package prefix; otherwise returns null so other creators
        // can handle the tag.
        if (tag.contains("job_package_notifications_tag")) {
            return new PackageNotificationJob();
        }
        return null;
    }
}
