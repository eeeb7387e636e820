package com.microsoft.clarity.co;

/** The outcome of a call: onSuccess() when it succeeded, a() when it failed. */
public interface b {
    void onSuccess();

    void a();
}
