/*
 * An adapter holding exactly one item: a section whose nested RecyclerView shows cards from a
 * CardListAdapter. Each time the item is bound, the expanded flag is passed to that inner
 * adapter's setSelected.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class SectionAdapter extends RecyclerView.h<SectionAdapter.SectionViewHolder> {
    public boolean expanded;

    @Override
    public int j() {
        return 1;
    }

    @Override
    public void A(SectionAdapter.SectionViewHolder holder, int position) {
        holder.bind(this.expanded);
    }

    @Override
    public SectionAdapter.SectionViewHolder C(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(LayoutIds9.sectionItem, parent, false);
        return new SectionAdapter.SectionViewHolder(view);
    }

    public final void setExpanded(boolean value) {
        // Unchanged values are ignored, so p is only called when the flag flips.
        if (value != this.expanded) {
            this.expanded = value;
            this.p();
        }
    }

    /**
     * Each holder builds its own CardListAdapter and spacing decoration once, in the constructor.
     * Rebinding then only updates the selected state and never rebuilds the inner list.
     */
    public static final class SectionViewHolder extends RecyclerView.g0 {
        public final RecyclerView recyclerView;
        public final CardListAdapter innerAdapter;

        public SectionViewHolder(View itemView) {
            super(itemView);
            this.innerAdapter = new CardListAdapter();
            View rv = itemView.findViewById(ViewIds.sectionList);
            this.recyclerView = (RecyclerView) rv;
            this.recyclerView.setAdapter(this.innerAdapter);
            this.recyclerView.j(new SpacingDecoration2());
        }

        private final void updateInner(boolean expanded) {
            this.innerAdapter.setSelected(expanded);
        }

        public final void bind(boolean expanded) {
            this.updateInner(expanded);
        }
    }
}
