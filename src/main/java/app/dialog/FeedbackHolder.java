/*
 * Keeps one Gson instance, made at construction, and a session that callers must set.
 */
package app.dialog;

import com.google.gson.Gson;

import vpn247.software.model.SessionModel;

public class FeedbackHolder {

    public Gson gson;
    public SessionModel session;

    public FeedbackHolder() {
        gson = new Gson();
    }
}
