package com.microsoft.clarity.pj;

import com.miberel.network.api.sync.ResultBasedAPICallKt;
import com.microsoft.clarity.Tm.f;

import in.miberel.gandalf.features.common.help.tickets.TicketListData;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The tickets tab's presenter: loads the rider's tickets (getIssueTickets) page by page, from
 * page 1, and hands each page with its rating and closed-ticket reasons to the list.
 */
public class TicketsPresenterImpl extends com.microsoft.clarity.qi.BasePresenter implements TicketsPresenter {
    public static final int PAGE_SIZE = 10;

    public Call<TicketListData> ticketsCall;
    public int nextPage = 1;

    @Override
    public void f() {
        if (ticketsCall != null) {
            ticketsCall.cancel();
            ticketsCall = null;
        }
    }

    @Override
    public void y(boolean fresh) {
        TicketsView view = getView();
        if (view == null) return;
        if (fresh) {
            f();
            nextPage = 1;
            view.i();
            view.A0(true, null, null, null);
        } else {
            view.D1(true);
        }
        // No further page is asked for while this one is on its way.
        view.h1(true);

        JSONObject params = new JSONObject();
        try {
            params.put("page_no", nextPage);
            params.put("num_results", PAGE_SIZE);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), params.toString());
        Call<TicketListData> call = f.a.v().getIssueTickets(com.microsoft.clarity.ti.RiderPreferences.B().w0(), body);
        ticketsCall = call;
        ResultBasedAPICallKt.enqueueCallback(call, new Callback<TicketListData>() {
            @Override
            public void onResponse(Call<TicketListData> call, Response<TicketListData> response) {
                if (call != ticketsCall) return;
                ticketsCall = null;
                TicketsView view = getView();
                if (view == null) return;
                TicketListData page = response.body();
                if (page == null) {
                    onFailure(null, new Throwable("empty tickets page"));
                    return;
                }
                view.D1(false);
                // A later page with no rows leaves the rows shown so far as they are.
                if (fresh || (page.getTicketDataList() != null && !page.getTicketDataList().isEmpty())) {
                    view.A0(false, page.getTicketDataList(), page.getRatingReasonList(), page.getClosedTicketReasons());
                }
                nextPage = page.getPageNumber() + 1;
                view.h1(page.getPageNumber() >= page.getTotalPages());
            }

            @Override
            public void onFailure(Call<TicketListData> call, Throwable t) {
                if (call != null && call != ticketsCall) return;
                ticketsCall = null;
                TicketsView view = getView();
                if (view == null) return;
                view.D1(false);
                if (fresh) view.A0(false, null, null, null);
                // The list may ask for the page again.
                view.h1(false);
            }
        });
    }
}
