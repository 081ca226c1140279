/*
 * Builds and sends a feedback email from the ActivityConus form. The subject and message fields
 * become the mail subject and body, and the package name and installed version name are added to
 * the end of the body.
 */
package com.obvaria.hesam.jadval;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

class FeedbackEmailClickListener implements View.OnClickListener {

    final ActivityConus activity;

    FeedbackEmailClickListener(final ActivityConus activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        String packageData = G.context.getPackageName() + "- version: ";
        // If the version lookup fails, the mail is still sent, and the body ends with the package
        // name and the bare "- version: " label.
        try {
            packageData += activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        final Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, activity.subjectInput.getText().toString());
        emailIntent.putExtra(
                Intent.EXTRA_TEXT,
                activity.messageInput.getText().toString() + "\n\n send from: " + packageData);
        emailIntent.setData(Uri.parse("mailto:feedback@developer.example"));
        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(emailIntent);
    }
}
