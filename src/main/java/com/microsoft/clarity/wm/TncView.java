package com.microsoft.clarity.wm;

import in.miberel.gandalf.features.supply.termsAndConditions.TncSummaryData;

/** The terms screen's view contract: it receives the fetched summary (g0). */
public interface TncView {
    void g0(TncSummaryData tncSummary);
}
