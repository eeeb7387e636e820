package com.microsoft.clarity.mj;

import org.json.JSONObject;

/** Receives the issue's request body once it is built (off the main thread, delivered on it). */
public interface IssueBodyListener {
    void u(JSONObject data);
}
