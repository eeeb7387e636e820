/*
 * A RecyclerView adapter that shows a question's answer options as text rows and highlights the
 * one the user picked. onCreateViewHolder inflates each row, and the new holder registers itself
 * as that row's click listener. onBindViewHolder passes the work to bindOption, which sets the
 * text and picks a background by comparing the row with selectedPosition. A click stores the
 * position, reports quizKey and the option text to the listener, then rebinds every row.
 */
package in.miberel.gandalf.features.common.gurukul.quiz;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.microsoft.clarity.Em.d;
import com.microsoft.clarity.Em.g;
import com.microsoft.clarity.Em.h;

import java.util.List;

public class QuizOptionAdapter extends RecyclerView.Adapter {

    /**
     * -1 means nothing is chosen yet, so every row shows the unselected colour until the first
     * click.
     */
    public int selectedPosition = -1;

    public final Context context;

    public final String quizKey;

    public final List options;

    public final QuizQuestionFragment.OnOptionSelectedListener listener;

    public QuizOptionAdapter(Context context, String quizKey,
                      List options,
                      QuizQuestionFragment.OnOptionSelectedListener listener) {
        this.context = context;
        this.quizKey = quizKey;
        this.options = options;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        OptionViewHolder viewHolder = (OptionViewHolder) holder;
        bindOption(viewHolder, pos);
    }

    public void bindOption(OptionViewHolder holder, int pos) {
        // options is a raw List, and each element is cast to String here, so a non-String element
        // throws ClassCastException at bind time.
        String option = (String) options.get(pos);
        holder.optionText.setText(option);
        if (selectedPosition == pos) {
            holder.optionContainer.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, d.b0));
        } else {
            holder.optionContainer.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, d.a2));
        }
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup viewGroup, int pos) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(h.U3, viewGroup, false);
        return new OptionViewHolder(view);
    }

    public class OptionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final View optionContainer;

        public final TextView optionText;

        public OptionViewHolder(View itemView) {
            super(itemView);
            optionContainer = itemView.findViewById(g.po);
            optionText = itemView.findViewById(g.lA);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // NO_POSITION comes back when the holder has no current adapter position, for example
            // while a data change waits for layout; returning early avoids options.get(-1).
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            selectedPosition = position;
            listener.onOptionSelected(quizKey, (String) options.get(position));
            // A full refresh is needed because the previously highlighted row must also be rebound
            // to lose its colour; rebinding only the clicked row would leave two rows highlighted.
            notifyDataSetChanged();
        }

    }

}
