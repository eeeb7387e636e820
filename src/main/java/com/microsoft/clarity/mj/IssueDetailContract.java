package com.microsoft.clarity.mj;

import in.miberel.gandalf.features.common.help.issues.data.IssueCategory;
import in.miberel.gandalf.features.common.help.issues.data.IssuePathData;

import java.util.ArrayList;

import org.json.JSONObject;

/** The issue detail screen's presenter contract (IssueDetailPresenter). */
public interface IssueDetailContract {
    /** The screen is paused: the category call on its way is dropped. */
    void j0();
    /** Back: true when there is no earlier question to go back to. */
    boolean W();
    void U(String issueChannel, String sfIssueId, String dateSelected);
    void G(String issueChannel, String sfIssueId, String dateSelected, JSONObject extraData);
    ArrayList<IssuePathData> H(IssueCategory category, int payoutId, String payoutCycle, int payoutSource, String payoutDate);
    ArrayList<IssuePathData> P(IssueCategory category, long payoutTransactionId, String payoutCycle, int payoutSource, String payoutDate);
    void T(int payoutId, String payoutDate, int payoutStructureId, String payoutStructureVersion);
    boolean k0(int selectedId);
    /** Submit was tapped. */
    void l();
    /** Drops the last answer. */
    void M();
    void m0(int currentPathIndex);
    /** The view is gone. */
    void o();
    /** Restores the saved question paths. */
    void x(String pathData);
    /** The question paths to save. */
    String p0();
    void a0(String orderId);
    void N(String timeDate);
    void q0(IssueCategory category);
    /** Loads the category [categoryId] for an order. */
    void s(int categoryId);
    /** Loads the category [categoryId] for a payout. */
    void w(int categoryId, long shiftId, String type, String shiftDate);
    /** The view (a {@link p}) is on show. */
    void B(Object view);
}
