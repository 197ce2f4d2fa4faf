/*
 * Shows a feedback form. When send is pressed with text typed, it offers the text to a system
 * chooser as a plain-text ACTION_SEND with a fixed subject, then closes the form.
 */
package com.feedback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.valvovik.floatingislandsrescue.R;

public class FeedbackActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
		final EditText text = (EditText) findViewById(R.id.feedback_text);
		findViewById(R.id.feedback_send).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						String feedback = text.getText().toString();
						// Empty text sends nothing and leaves the form open, so the user can still
						// type.
						if (feedback.length() == 0) {
							return;
						}
						Intent send = new Intent(Intent.ACTION_SEND);
						send.setType("text/plain");
						send.putExtra(Intent.EXTRA_SUBJECT,
								getString(R.string.feedback_subject));
						send.putExtra(Intent.EXTRA_TEXT, feedback);
						startActivity(Intent.createChooser(send,
								getString(R.string.feedback_send)));
						finish();
					}
				});
	}
}
