// Resource ids under the name the code uses (an R-like class); each field is the app's generated R field.
package com.microsoft.clarity.resources;

public final class Layouts {
    public static final int activityReturns = in.miberel.gandalf.R.layout.activity_returns;
    public static final int fragmentPayoutStructure = in.miberel.gandalf.R.layout.fragment_payout_structure;
}
