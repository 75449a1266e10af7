/*
 * Shows speakers as radio-button rows, or a single placeholder row when the list is empty. Each
 * row's text is the title plus a smaller, recolored description on a second line. At bind time the
 * row whose id equals selectedName is checked; afterwards checkedRadioButton tracks the one
 * checked button. Checking, tapping or using the info button first asks SpeakerPackages whether
 * the speaker is installed. Installed speakers are reported as selections or deletions to
 * SpeakerActionListener; other speakers record their button in pendingRadioButton and request a
 * download, and selectPendingButton checks that button later.
 */
package org.zenvevex.belrotro.setting.speaker.ui;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.radiobutton.MaterialRadioButton;

import java.util.List;

import unnamed.ColorIds3;
import androidx.core.content.ContextCompat;
import unnamed.LayoutIds9;
import unnamed.Speaker;
import unnamed.SpeakerPackages;
import unnamed.StringIds;
import unnamed.ViewIds;

public class SpeakerListAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<Speaker> speakers;
    public SpeakerActionListener listener;
    /**
     * Id of the speaker whose row binds as checked; onBindViewHolder compares it with
     * Speaker.getId, so null matches no row.
     */
    public String selectedName;

    /**
     * Set each time a row requests a download and never cleared here, so it keeps the last such
     * row's button for selectPendingButton.
     */
    public MaterialRadioButton pendingRadioButton = null;
    /**
     * The button this adapter last checked, used to uncheck it when another row is checked;
     * recycled holders can reuse the same button object.
     */
    public MaterialRadioButton checkedRadioButton = null;

    public SpeakerListAdapter(Context context, List<Speaker> speakers, String selectedName, SpeakerActionListener listener) {
        this.context = context;
        this.speakers = speakers;
        this.selectedName = selectedName;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SpeakerViewHolder) {
            SpeakerViewHolder speakerViewHolder = (SpeakerViewHolder) holder;

            Speaker speaker = speakers.get(position);

            // Null parts become empty so the joined text never contains "null" and the span
            // offsets below come from real lengths.
            String title = (speaker.getTitle() == null) ? "" : speaker.getTitle();
            String description = (speaker.getDescription() == null) ? "" : speaker.getDescription();

            // Example: title "Ana" and description "Calm" give "Ana\nCalm"; both spans run from 4
            // to 8, covering only the description and not the newline at index 3.
            SpannableString spannableString = new SpannableString(title + "\n" + description);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, ColorIds3.descriptionTextColor));
            // The true flag makes the 12 a size in dp, not pixels.
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(12, true);

            spannableString.setSpan(foregroundColorSpan, title.length() + 1, title.length() + description.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(absoluteSizeSpan, title.length() + 1, title.length() + description.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            speakerViewHolder.radioButton.setText(spannableString);

            // Matching rows are checked and others unchecked. checkedRadioButton ends up
            // pointing at the last matching row bound. The listener is detached meanwhile, so
            // binding is not taken for a choice.
            speakerViewHolder.radioButton.setOnCheckedChangeListener(null);
            if (speaker.getId().equals(selectedName)) {
                speakerViewHolder.radioButton.setChecked(true);
                checkedRadioButton = speakerViewHolder.radioButton;
            } else {
                speakerViewHolder.radioButton.setChecked(false);
                // A recycled holder may still be the one recorded as checked for an earlier
                // position, so the reference is dropped when it now shows an unselected speaker.
                if (checkedRadioButton == speakerViewHolder.radioButton) {
                    checkedRadioButton = null;
                }
            }
            speakerViewHolder.radioButton.setOnCheckedChangeListener(speakerViewHolder.checkedListener);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An empty list is the only case that reports the empty-state view type.
        if (viewType == 1) {
            return new EmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds9.empty_list_layout, parent, false));
        }
        return new SpeakerViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds9.speaker_list_item_layout, parent, false));
    }

    @Override
    public int getItemCount() {
        // Reports one item for an empty list so the placeholder row has a position;
        // onBindViewHolder skips it because it is not a SpeakerViewHolder.
        if (speakers.size() == 0) {
            return 1;
        }

        return speakers.size();
    }

    @Override
    public int getItemViewType(int position) {
        return (speakers.size() == 0) ? 1 : 0;
    }

    /**
     * Checking the button runs checkedListener, which tests installation again and reports a
     * selection only if the package is now installed.
     */
    public void selectPendingButton() {
        if (pendingRadioButton != null) {
            pendingRadioButton.setChecked(true);
        }
    }

    public void setSelectedName(String name) {
        selectedName = name;
    }

    /**
     * Unchecking runs checkedListener with false, which does nothing. Clearing selectedName keeps
     * later rebinds from checking the row again.
     */
    public void uncheckSelected() {
        if (checkedRadioButton != null) {
            checkedRadioButton.setChecked(false);
        }
        selectedName = null;
    }

    public interface SpeakerActionListener {
        void onSpeakerSelected(String name, String text);

        void onSpeakerDownload(Speaker speaker, boolean isOnlyDownload);

        void onSpeakerDelete(String id);
    }

    public class SpeakerViewHolder extends RecyclerView.ViewHolder {
        public MaterialRadioButton radioButton;
        public ImageView infoButton;
        public View rootView;
        public CompoundButton.OnCheckedChangeListener checkedListener;


        public SpeakerViewHolder(View itemView) {
            super(itemView);

            rootView = itemView;
            radioButton = itemView.findViewById(ViewIds.checkBox);
            infoButton = itemView.findViewById(ViewIds.imageView4);

            // getAdapterPosition is read at click time, so a recycled holder resolves the speaker
            // it currently shows.
            infoButton.setOnClickListener(view -> {

                String speakerId = speakers.get(getAdapterPosition()).getId();
                boolean isInstalled = SpeakerPackages.isInstalled(context, speakerId);

                if (isInstalled) {
                    listener.onSpeakerDelete(speakerId);
                } else {
                    // Recorded before the listener is called, so a download that finishes later
                    // can check this row.
                    pendingRadioButton = radioButton;
                    listener.onSpeakerDownload(speakers.get(getAdapterPosition()), true);
                }
            });

            // Only checks are handled; every uncheck, including the ones made below, returns
            // without action, so calling setChecked inside this listener does not loop.
            checkedListener = (compoundButton, isChecked) -> {

                if (isChecked) {
                    String speakerId = speakers.get(getAdapterPosition()).getId();
                    boolean isInstalled = SpeakerPackages.isInstalled(context, speakerId);

                    if (isInstalled) {
                        // Keeps at most one row checked within this adapter.
                        if (null != checkedRadioButton && checkedRadioButton != radioButton) {
                            checkedRadioButton.setChecked(false);
                        }

                        checkedRadioButton = radioButton;
                        listener.onSpeakerSelected(speakerId, speakers.get(getAdapterPosition()).getTitle());
                    } else {
                        // The check is undone until the package exists; the download path is asked
                        // to select afterwards (isOnlyDownload false).
                        radioButton.setChecked(false);
                        pendingRadioButton = radioButton;
                        listener.onSpeakerDownload(speakers.get(getAdapterPosition()), false);
                    }
                }
            };
            radioButton.setOnCheckedChangeListener(checkedListener);

            rootView.setOnClickListener(view -> {
                String speakerId = speakers.get(getAdapterPosition()).getId();
                boolean isInstalled = SpeakerPackages.isInstalled(context, speakerId);

                if (isInstalled) {
                    // Goes through checkedListener. If the button is already checked,
                    // CompoundButton reports no change and no new selection is sent.
                    radioButton.setChecked(true);
                } else {
                    pendingRadioButton = radioButton;
                    listener.onSpeakerDownload(speakers.get(getAdapterPosition()), false);
                }
            });
        }
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public EmptyViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(ViewIds.titleView);
            // The text is set once, when the holder is created, because binding does nothing for
            // this view type.
            titleView.setText(context.getString(StringIds.all_speakers_installed));
        }
    }
}
