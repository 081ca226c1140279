/*
 * Contact screen that keeps the subject and message fields where FeedbackEmailClickListener can
 * read them when the send button is tapped.
 */
package com.obvaria.hesam.jadval;

import android.os.Bundle;
import android.widget.EditText;

/**
 * Contact us: a subject and a message sent by email.
 */
public class ActivityConus extends ActivityEnhanced {

    EditText subjectInput;
    EditText messageInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conus);
        subjectInput = (EditText) findViewById(R.id.contactus_et_subject);
        messageInput = (EditText) findViewById(R.id.contactus_et_message);
        findViewById(R.id.contactus_ersal).setOnClickListener(new FeedbackEmailClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // Back opens the home page and finishes this screen, rather than returning to whatever lay
        // beneath it.
        G.openActivity(ActivityHomePage.class, true);
    }
}
