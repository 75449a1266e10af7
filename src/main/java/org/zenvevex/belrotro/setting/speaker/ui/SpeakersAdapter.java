/*
 * Shows recorded speakers in a RecyclerView as radio-button rows, or a single message row saying
 * the network is needed when the list is empty. Each row shows the title and the language as two
 * styled lines. Tapping the row, checking its radio or pressing play either selects the speaker,
 * plays a preview, or asks the callback to download the speaker's files. A download request
 * remembers the row in pendingButton, so a later checkPendingButton() call can tick it.
 * checkedButton and selectedSpeaker track the selection by hand, so ticking one row unticks the
 * one checked before.
 */
package org.zenvevex.belrotro.setting.speaker.ui;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.radiobutton.MaterialRadioButton;

import java.util.List;

import org.zenvevex.belrotro.setting.speaker.data.model.RecordedSpeakerModel;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.tts.utils.RecordedTtsUtil;

public class SpeakersAdapter extends RecyclerView.Adapter {


    public List<RecordedSpeakerModel> speakers;
    public String selectedSpeaker;
    public Context context;
    public SpeakersAdapterCallback callback;
    public MaterialRadioButton checkedButton = null;
    /**
     * Row whose speaker was last sent for download. checkPendingButton() ticks it, which runs
     * onCheckedChanged and selects the speaker if its mapping file now exists.
     */
    public MaterialRadioButton pendingButton = null;

    public SpeakersAdapter(Context context, List<RecordedSpeakerModel> data, String selectedSpeaker, SpeakersAdapterCallback callback) {
        this.context = context;
        this.speakers = data;
        this.selectedSpeaker = selectedSpeaker;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        // An empty list still yields one item so the message row is shown. onCreateViewHolder
        // picks the holder type from the same emptiness test, not from viewType.
        return speakers.size() == 0 ? 1 : speakers.size();
    }

    public void checkPendingButton() {
        if (pendingButton != null) pendingButton.setChecked(true);
    }

    public void setSelectedSpeaker(String start) {
        this.selectedSpeaker = start;
    }

    public void uncheckCheckedButton() {
        if (checkedButton != null) checkedButton.setChecked(false);
        // Clears the selection entirely, so no row is drawn checked on the next bind.
        selectedSpeaker = null;
    }

    public interface SpeakersAdapterCallback {
        void playRecordedSpeakerPreview(String speaker);

        void playGataSpeakerPreview(String speaker);

        void onSpeakerChange(String speaker, String title);

        void onDownloadRequest(RecordedSpeakerModel model, boolean playAfterDownload);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The empty-message holder needs no binding.
        if (!(holder instanceof SpeakerViewHolder)) return;
        SpeakerViewHolder vh = (SpeakerViewHolder) holder;
        RecordedSpeakerModel recSpk = speakers.get(position);
        // title and language are nullable columns (MIGRATION_7_8 copies no language).
        String title = (recSpk.getTitle() == null) ? "" : recSpk.getTitle();
        String description = (recSpk.getLanguage() == null) ? "" : recSpk.getLanguage();
        // E.g. title "Abc" and language "en" give "Abc\nen". Both spans then cover indices 4 to 6,
        // just past the newline, so only the language is drawn smaller and in the description
        // colour.
        SpannableString span = new SpannableString(title + "\n" + description);
        ForegroundColorSpan cSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.setting_description));
        AbsoluteSizeSpan sSpan = new AbsoluteSizeSpan(12, true);
        span.setSpan(cSpan, title.length() + 1, title.length() + 1 + description.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(sSpan, title.length() + 1, title.length() + 1 + description.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        vh.radioButton.setText(span);

        // The listener is detached before setChecked, so rebinding a recycled row does not fire
        // onCheckedChanged and report a speaker change or download request.
        vh.radioButton.setOnCheckedChangeListener(null);
        vh.radioButton.setChecked(recSpk.getName().equals(selectedSpeaker));
        vh.radioButton.setOnCheckedChangeListener((radioButton1, isChecked) -> vh.onCheckedChanged(radioButton1, isChecked));
        // Keeps checkedButton pointing at whichever view now shows the selected speaker.
        if (recSpk.getName().equals(selectedSpeaker)) {
            checkedButton = vh.radioButton;
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (speakers.size() == 0) {
            return new EmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_single_message, parent, false));
        } else
            return new SpeakerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_speaker, parent, false));
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        public TextView messageView;

        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
            messageView = itemView.findViewById(R.id.tvMessage);
            messageView.setText(context.getString(R.string.need_net_for_speakers_list));
        }
    }

    public class SpeakerViewHolder extends RecyclerView.ViewHolder {

        public MaterialRadioButton radioButton;
        public ImageView playButton;
        public View itemView;

        public SpeakerViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;

            radioButton = itemView.findViewById(R.id.selectionMaterialRadioButton);
            playButton = itemView.findViewById(R.id.playImageView);
            playButton.setOnClickListener(v -> {
                String speaker = speakers.get(getAdapterPosition()).getName();

                // Default speakers and downloaded speakers preview through separate callbacks. Any
                // other speaker is requested for download with playAfterDownload set to true.
                if (isDefaultSpeaker(speaker)) {
                    callback.playGataSpeakerPreview(speaker);
                } else if (RecordedTtsUtil.hasMappingFile(context, speaker)) {
                    callback.playRecordedSpeakerPreview(speaker);
                } else {
                    pendingButton = radioButton;
                    callback.onDownloadRequest(speakers.get(getAdapterPosition()), true);
                }
            });
            radioButton.setOnCheckedChangeListener((radioButton1, isChecked) -> onCheckedChanged(radioButton1, isChecked));
            itemView.setOnClickListener(view -> onItemClick(view));
        }

        private void onItemClick(View view) {
            String speaker = speakers.get(getAdapterPosition()).getName();
            // Speakers without a mapping file, other than the two default names, are requested for
            // download instead of being selected. Otherwise, checking the radio runs
            // onCheckedChanged.
            if (!RecordedTtsUtil.hasMappingFile(context, speaker) && !speaker.equals("Manizheh") && !speaker.equals("Bizhan")) {
                pendingButton = radioButton;
                callback.onDownloadRequest(speakers.get(getAdapterPosition()), false);
            } else {
                radioButton.setChecked(true);
            }
        }

        private void onCheckedChanged(CompoundButton radioButton1, boolean isChecked) {
            if (isChecked) {
                String speaker = speakers.get(getAdapterPosition()).getName();
                if (RecordedTtsUtil.hasMappingFile(context, speaker) || speaker.equals("Manizheh") || speaker.equals("Bizhan")) {

                    // Unticks the previous row by hand. That uncheck re-enters onCheckedChanged
                    // with isChecked false, which does nothing.
                    if (checkedButton != null && checkedButton != radioButton)
                        checkedButton.setChecked(false);
                    checkedButton = radioButton;
                    selectedSpeaker = speaker;
                    callback.onSpeakerChange(speaker, speakers.get(getAdapterPosition()).getTitle());
                } else {
                    // The tick is undone at once, so this row becomes selected only through a
                    // later checkPendingButton() once the files exist.
                    radioButton.setChecked(false);
                    pendingButton = radioButton;
                    callback.onDownloadRequest(speakers.get(getAdapterPosition()), false);
                }
            }
        }
    }

    public static boolean isDefaultSpeaker(String speaker) {
        return isDefaultSpeakerName(speaker);
    }

    public static boolean isDefaultSpeakerName(String packageName) {
        return packageName.equals("Manizheh") || packageName.equals("Bizhan");
    }
}
