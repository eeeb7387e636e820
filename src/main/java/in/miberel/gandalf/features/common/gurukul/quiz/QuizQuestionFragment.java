/*
 * Shows one quiz question as a page: its text and a vertical list of option texts. newInstance
 * stores the QuestionData in the arguments Bundle, and onCreate reads it back. onCreateView then
 * gives an option adapter the question id, the option texts and the host listener, which lets the
 * chosen option reach QuizActivity.onOptionSelected. Attaching requires the host to implement
 * OnOptionSelectedListener, and detaching drops that reference.
 */
package in.miberel.gandalf.features.common.gurukul.quiz;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.microsoft.clarity.Em.g;
import com.microsoft.clarity.Em.h;

import in.miberel.gandalf.features.common.gurukul.chapter.models.QuestionData;

import java.util.ArrayList;

public class QuizQuestionFragment extends com.microsoft.clarity.fj.BaseQuizQuestionFragment {

    public in.miberel.gandalf.features.common.gurukul.quiz.QuizQuestionFragment.OnOptionSelectedListener listener;

    public QuestionData question;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host Activity must implement OnOptionSelectedListener, otherwise attaching throws a
        // RuntimeException.
        if (context instanceof in.miberel.gandalf.features.common.gurukul.quiz.QuizQuestionFragment.OnOptionSelectedListener) {
            listener = (in.miberel.gandalf.features.common.gurukul.quiz.QuizQuestionFragment.OnOptionSelectedListener) context;
        } else {
            throw new RuntimeException(context + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments survive fragment re-creation, which is why the question is read from them. The
        // fragment therefore has to be created through newInstance.
        question = (QuestionData) getArguments().getSerializable("key_quiz_data");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(h.j2, container, false);

        TextView questionTextView = (TextView) rootView.findViewById(g.XB);
        TextView questionIdView = (TextView) rootView.findViewById(g.WB);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(g.np);

        questionTextView.setText(question.getQuestion());

        // Option texts are copied in the HashMap's iteration order, which follows neither the JSON
        // order nor any sort. QuizActivity later finds the key by matching this text.
        ArrayList<String> options = new ArrayList<>();
        options.addAll(question.getOptions().values());

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(new QuizOptionAdapter(getContext(), question.getQId(), options, listener));

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the stored host reference once the fragment is detached.
        listener = null;
    }

    public static in.miberel.gandalf.features.common.gurukul.quiz.QuizQuestionFragment newInstance(QuestionData questionData) {

        in.miberel.gandalf.features.common.gurukul.quiz.QuizQuestionFragment fragment = new in.miberel.gandalf.features.common.gurukul.quiz.QuizQuestionFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("key_quiz_data", questionData);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Callback from the option list to the host, carrying the question id and the chosen option's
     * display text rather than its key.
     */
    public interface OnOptionSelectedListener {

        void onOptionSelected(String questionId, String answer);
    }
}
