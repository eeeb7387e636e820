// Stand-in for New Relic's android-agent @Instrumented marker (com.newrelic.agent.android:android-agent,
// not served): the agent's bytecode rewriter marks the classes it has instrumented with it.
package com.newrelic.agent.android.instrumentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface Instrumented {
}
