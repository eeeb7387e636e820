/*
 * Binds a growing list of TicketData into RecyclerView rows and turns a tap on a row into a
 * TicketDetailFrag handed to TicketClickListener. The caller's list is changed in place by
 * addTickets and clearTickets, and each of them notifies RecyclerView itself. ratingReasons and
 * closedReasons are plain fields read only when a row is tapped, so whatever they hold at that
 * moment reaches the detail screen.
 */
package in.miberel.gandalf.features.common.help.tickets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.microsoft.clarity.Em.g;
import com.microsoft.clarity.Em.h;
import androidx.core.view.ViewCompat;
import com.microsoft.clarity.pi.BaseListAdapter;
import com.microsoft.clarity.pi.BaseRowHolder;

import in.miberel.gandalf.features.common.help.HelpUtils;
import in.miberel.gandalf.features.common.help.ticket_detail.TicketDetailFrag;
import in.miberel.gandalf.features.common.help.tickets.rating_reasons_data.RatingReason;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TicketsAdapter extends BaseListAdapter {
    /**
     * The same list object the caller passed in; changing it other than through addTickets or
     * clearTickets leaves RecyclerView unnotified.
     */
    public final ArrayList<TicketData> tickets;
    public final TicketClickListener clickListener;
    public ArrayList<RatingReason> ratingReasons;
    public ArrayList<RatingReason> closedReasons;

    public interface TicketClickListener {
        void onTicketClick(TicketDetailFrag ticketDetailFrag, View icon, View title);
    }

    public TicketsAdapter(Context context, ArrayList<TicketData> tickets, TicketClickListener clickListener) {
        super(context);
        this.tickets = tickets;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return tickets.size();
    }

    /**
     * contains relies on equals, which TicketData does not override, so only the very same
     * instance is skipped. Example: with 10 rows, adding 5 tickets of which one is already in the
     * list appends 4 and notifies the range starting at 10 with a count of 4.
     */
    public void addTickets(List<TicketData> newTickets) {
        int prevSize = tickets.size();
        for (TicketData newTicket : newTickets) {
            if (!tickets.contains(newTicket)) {
                tickets.add(newTicket);
            }
        }
        notifyItemRangeInserted(prevSize, tickets.size() - prevSize);
    }

    public void clearTickets() {
        tickets.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        TicketData ticket = tickets.get(position);
        TicketViewHolder vh = (TicketViewHolder) holder;
        vh.titleView.setText(ticket.getCategory());
        // The row's second line is the status, then " | ", then the result of DateTimeUtils.c
        // applied to the raw date with the two pattern strings.
        String ticketDate = ticket.getStatus() + " | " + com.microsoft.clarity.Zn.DateTimeUtils.c("dd-MMM-yyyy", "dd MMM yy", ticket.getDate());
        vh.dateView.setText(ticketDate);
        vh.iconView.setImageResource(HelpUtils.resolveStatusColor(ticket.getStatus()));
        // Suffixing the transition names with the position keeps them unique per row for the icon
        // and title views passed to onTicketClick.
        ViewCompat.setTransitionName(vh.iconView, "ic_ticket_status" + position);
        ViewCompat.setTransitionName(vh.titleView, "ic_ticket_title" + position);
        // Both views are set on every bind because recycled holders keep the visibility they had
        // for an earlier ticket.
        if (ticket.getRating() > 0) {
            vh.ratingLayout.setVisibility(View.VISIBLE);
            vh.ratingView.setText(String.valueOf(ticket.getRating()));
            vh.ratingView.setVisibility(View.VISIBLE);
        } else {
            vh.ratingLayout.setVisibility(View.GONE);
            vh.ratingView.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View yaayaView = LayoutInflater.from(parent.getContext())
                .inflate(h.N4, parent, false);
        return new TicketViewHolder(yaayaView);
    }

    public class TicketViewHolder extends BaseRowHolder implements View.OnClickListener {
        public TextView titleView;
        public TextView dateView;
        public ImageView iconView;
        public TextView ratingLayout;
        public TextView ratingView;

        public TicketViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(g.JE);
            dateView = itemView.findViewById(g.IE);
            iconView = itemView.findViewById(g.eb);
            ratingLayout = itemView.findViewById(g.NF);
            ratingView = itemView.findViewById(g.dC);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION means the row is no longer bound, for example during removal, and
            // tickets.get would fail with a -1 index.
            if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            HashMap<String, String> intercomData = new HashMap<>();
            intercomData.put("ticket_id", String.valueOf(tickets.get(getBindingAdapterPosition()).getTicketId()));
            analytics.Analytics.trackEvent("Ticket Click", intercomData);
            // The reason lists go through as they are, null if never set, and the third argument
            // is always null here.
            TicketDetailFrag ticket = TicketDetailFrag.newInstance(tickets.get(getBindingAdapterPosition()), ratingReasons, null, closedReasons);
            clickListener.onTicketClick(ticket, iconView, titleView);
        }
    }
}
