package adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.adapter.FragmentViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.ui.contribute.pvc.model.Question;

import pvchelper.PvcEventListener;

/** The PVC screen's question pages, one a question, known by the question's id. */
public class PvcPagerAdapter extends FragmentStateAdapter {

    private final PvcEventListener listener;
    private final List<Question> questions = new ArrayList<>();

    public PvcPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, PvcEventListener listener) {
        super(fragmentManager, lifecycle);
        this.listener = listener;
    }

    public void setQuestions(List<Question> list) {
        questions.clear();
        if (list != null) questions.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        QuestionPageFragment page = QuestionPageFragment.newInstance(questions.get(position), position);
        page.listener = listener;
        return page;
    }

    /**
     * A page still on screen that the list binds again in place (after notifyItemChanged) is left as
     * it is: its page already shows the answer (QuestionPageFragment redraws itself), and
     * FragmentStateAdapter takes only pages off the screen.
     */
    @Override
    public void onBindViewHolder(@NonNull FragmentViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (holder.itemView.getParent() != null && holder.getItemId() == getItemId(position)) return;
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    @Override
    public long getItemId(int position) {
        return itemId(questions.get(position));
    }

    @Override
    public boolean containsItem(long itemId) {
        for (Question question : questions) if (itemId(question) == itemId) return true;
        return false;
    }

    private static long itemId(Question question) {
        return question.getId().hashCode();
    }
}
