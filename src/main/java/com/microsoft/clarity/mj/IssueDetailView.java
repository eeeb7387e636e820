package com.microsoft.clarity.mj;

import in.miberel.gandalf.features.common.help.issues.data.IssueCategory;
import in.miberel.gandalf.features.common.help.issues.data.IssueQuery;
import in.miberel.gandalf.features.common.help.tickets.TicketData;

import org.json.JSONArray;

/** The issue detail screen's view contract (IssueDetailActivity), which its presenter drives. */
public interface IssueDetailView {
    /** The typed answer. */
    String A0();
    void B0(String title, String desc);
    /** The submit button's text. */
    void C0(String text);
    /** The checked options: their tags and their texts, each joined with "|". */
    String[] D0();
    void E0(JSONArray jArray) throws org.json.JSONException;
    /** Asks to confirm raising the issue. */
    void F0();
    void b(int msgId);
    /** The chosen option's category, or null. */
    String e0();
    /** The progress dialog. */
    void g(boolean show);
    /** Shows the path at [answerId]. */
    void g0(int answerId);
    void h0(IssueQuery query);
    void i0(IssueCategory category, int answerId);
    void k0(String query, String text, JSONArray jArray);
    void l0(int msgId, Object... formatArgs);
    void m0(String ticketId, String queryId);
    void n0(IssueQuery query);
    void p0(JSONArray helpArray);
    void q0(JSONArray articles) throws org.json.JSONException;
    /** The issue was raised (or was raised before, [alreadyRaised]). */
    void r0(boolean alreadyRaised, String text, TicketData ticketData);
    void s0(IssueQuery issueQuery);
    void t0(JSONArray payoutData);
    void u0(String freshchatMsg, String tagStr);
    /** Leaves the screen. */
    void w0();
    void x0(int color);
    void y0(String query, String text, JSONArray jArray);
    void z0(String inputType);
}
