package pvchelper;

import org.zenvevex.belrotro.ui.contribute.pvc.model.Option;

/** What a question page of the PVC screen reports: its sheet drags, sizes, header taps and answers. */
public interface PvcEventListener {
    void onSlide(int y);

    void onStateChanged(int state);

    void onCollapseRequest();

    void onOptionSelected(int position, Option option);
}
