/*
 * Shows the speaker (voice) list as single-choice radio rows, or one message row when the list is
 * empty, and passes choices and download needs to a SpeakersAdapterCallback. Binding sets each
 * row's check state from selectedSpeaker, and the row listeners update selectedButton and
 * selectedSpeaker. A speaker can be chosen or played only if it is one of the two built-in voice
 * ids or its recording is downloaded. Otherwise the row's button is stored in pendingButton and a
 * download is requested, so that a later checkPendingButton call can check it. playRecordedSpeech
 * plays a downloaded sample using the pitch and rate from TtsPreferences.
 */
package org.zenvevex.belrotro.tts.view.adapter;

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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import preferences.TtsPreferences;

import com.google.android.material.radiobutton.MaterialRadioButton;

import java.io.IOException;
import java.util.List;

import org.zenvevex.belrotro.logger.Logger;
import org.zenvevex.belrotro.navigator.service.TtsService;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.tts.utils.RecordedTtsUtil;
import speaker.SpeakerModel;

/**
 * Uses the raw RecyclerView.Adapter type because it serves two holder kinds, a speaker row and an
 * empty-list message row.
 */
public class SpeakersAdapter extends RecyclerView.Adapter {
    /**
     * The radio button view now shown checked, if it is on screen; it is cleared when a recycled
     * view is rebound to another speaker.
     */
    public MaterialRadioButton selectedButton = null;
    /**
     * The button of the last speaker that needed a download; only checkPendingButton reads it.
     */
    public MaterialRadioButton pendingButton = null;
    public List<SpeakerModel> speakers;
    /**
     * Name of the chosen speaker; it is matched against SpeakerModel.getName() on each bind, and
     * null means nothing is chosen.
     */
    public String selectedSpeaker;
    public SpeakersAdapterCallback callback;
    public Context context;

    /**
     * The list is kept by reference and read at every bind, so changes to it must be followed by
     * the usual RecyclerView notify calls.
     */
    public SpeakersAdapter(Context context, List<SpeakerModel> speakers, String selectedSpeaker, SpeakersAdapterCallback callback) {
        this.context = context;
        this.speakers = speakers;
        this.selectedSpeaker = selectedSpeaker;
        this.callback = callback;
    }

    /**
     * An IOException from playback is only logged, so a failed sample plays nothing and raises no
     * error to the caller.
     */
    public void playRecordedSpeech(String speakerId) {
        try {
            // The stored speech rate is divided by 10, so a stored 10 gives a rate factor of 1.0
            // and 15 gives 1.5, while pitch goes through RecordedTtsUtil.getPitchFactor.
            RecordedTtsUtil.playSample(
                    context,
                    speakerId,
                    (float) TtsPreferences.getInstance(context).getSpeechRate() / 10f,
                    RecordedTtsUtil.getPitchFactor(TtsPreferences.getInstance(context).getPitch())
            );
        } catch (IOException e) {
            Logger.logException(e);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still yields one item, so the message row can be shown in its place.
        return speakers.size() == 0 ? 1 : speakers.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same view type: 1 (message) when the list is empty and 0
        // (speaker) otherwise.
        return speakers.size() == 0 ? 1 : 0;
    }

    /**
     * Checking the button runs onRadioCheckedChanged again, which selects the speaker only if it
     * is available by then and otherwise asks for the download again.
     */
    public void checkPendingButton() {
        if (pendingButton != null) {
            pendingButton.setChecked(true);
        }
    }

    public void setSelectedSpeaker(String speech) {
        selectedSpeaker = speech;
    }

    /**
     * Unchecking fires the row listener with false, which does nothing, so no callback is made
     * here.
     */
    public void clearSelection() {
        if (selectedButton != null) {
            selectedButton.setChecked(false);
        }
        selectedSpeaker = null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The message holder needs no binding, because its text is set once when it is created.
        if (holder instanceof SpeakerViewHolder) {
            SpeakerModel speaker = speakers.get(position);
            SpannableString ss = new SpannableString(speaker.getTitle() + "\n" + speaker.getDescription());

            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.setting_description));
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(12, true);

            // Both spans cover only the description after the newline; for title "Ab" and
            // description "xyz" the text "Ab\nxyz" gets a span from 3 to 6, so the title keeps its
            // default style.
            ss.setSpan(
                    foregroundColorSpan,
                    speaker.getTitle().length() + 1,
                    speaker.getTitle().length() + speaker.getDescription().length() + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );

            ss.setSpan(
                    sizeSpan,
                    speaker.getTitle().length() + 1,
                    speaker.getTitle().length() + speaker.getDescription().length() + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );

            ((SpeakerViewHolder) holder).radioButton.setText(ss);

            // The listener is detached while the row is set, so binding is not taken for a choice.
            ((SpeakerViewHolder) holder).radioButton.setOnCheckedChangeListener(null);
            // setChecked runs while the listener is detached, so binding never calls
            // onSpeakerChange.
            if (speaker.getName().equals(selectedSpeaker)) {
                ((SpeakerViewHolder) holder).radioButton.setChecked(true);
                selectedButton = ((SpeakerViewHolder) holder).radioButton;
            } else {
                ((SpeakerViewHolder) holder).radioButton.setChecked(false);
                // A recycled view that showed the chosen speaker before now shows another one, so
                // it must stop being the tracked selection.
                if (selectedButton == ((SpeakerViewHolder) holder).radioButton) {
                    selectedButton = null;
                }
            }
            ((SpeakerViewHolder) holder).radioButton.setOnCheckedChangeListener((buttonView, isChecked) -> ((SpeakerViewHolder) holder).onRadioCheckedChanged(buttonView, isChecked));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder type comes from viewType, which getItemViewType sets from whether the list
        // is empty.
        if (viewType == 1) {
            // viewType 1 is what getItemViewType returns for an empty list.
            return new SingleMessageViewHolder(
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_single_message, parent, false)
            );
        } else {
            return new SpeakerViewHolder(
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_speaker, parent, false)
            );
        }
    }

    /**
     * onDownloadRequest carries alsoPlay, which is true only when the request comes from the play
     * button.
     */
    public interface SpeakersAdapterCallback {
        void onDownloadRequest(SpeakerModel speaker, boolean alsoPlay);

        void onSpeakerChange(String speechId, String speakerTitle);
    }

    /**
     * Inner class, so its handlers read and update the adapter's speakers, selectedButton,
     * pendingButton and callback.
     */
    public class SpeakerViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public MaterialRadioButton radioButton;
        public ImageView playButton;

        public SpeakerViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            radioButton = itemView.findViewById(R.id.selectionMaterialRadioButton);
            playButton = itemView.findViewById(R.id.playImageView);
            playButton.setOnClickListener(v -> onPlayClicked(itemView, v));
            // onBindViewHolder replaces this listener with an equivalent one after each bind.
            radioButton.setOnCheckedChangeListener((buttonView, isChecked) -> onRadioCheckedChanged(buttonView, isChecked));
            itemView.setOnClickListener(v -> onItemClicked(v));
        }

        /**
         * The speaker is looked up by getAdapterPosition at click time, so it follows the row's
         * current binding and not the one it had at creation.
         */
        private void onPlayClicked(View itemView, View v) {
            final String speakerId = speakers.get(getAdapterPosition()).getName();
            // Built-in voices are spoken by the TTS service; other speakers play a downloaded recording.
            if (speakerId.equals("Manizheh") || speakerId.equals("Bizhan")) {
                TtsService.speak(
                        itemView.getContext(),
                        itemView.getContext().getString(R.string.tts_sample_instruction),
                        speakerId,
                        TtsPreferences.getInstance(itemView.getContext()).getPitch(),
                        TtsPreferences.getInstance(itemView.getContext()).getSpeechRate(),
                        TtsPreferences.getInstance(itemView.getContext()).getVolume(),
                        TtsPreferences.getInstance(itemView.getContext()).getAudioStream()
                );
            } else {
                if (RecordedTtsUtil.isDownloaded(context, speakerId)) {
                    playRecordedSpeech(speakerId);
                } else {
                    // Play clicks on a missing recording ask for a download with alsoPlay true,
                    // and they also mark this row as pending selection.
                    pendingButton = radioButton;
                    callback.onDownloadRequest(speakers.get(getAdapterPosition()), true);
                }
            }
        }

        /**
         * Only a change to checked does work, so the setChecked(false) calls made here and in
         * clearSelection cause no further callbacks.
         */
        private void onRadioCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                final String speakerId = speakers.get(getAdapterPosition()).getName();
                if (RecordedTtsUtil.isDownloaded(context, speakerId) || speakerId.equals("Manizheh") || speakerId.equals("Bizhan")) {
                    // The previous row is unchecked by hand, because the rows' radio buttons are
                    // not grouped with each other.
                    if (selectedButton != null && selectedButton != radioButton) {
                        selectedButton.setChecked(false);
                    }
                    selectedButton = radioButton;
                    selectedSpeaker = speakerId;

                    callback.onSpeakerChange(speakerId, speakers.get(getAdapterPosition()).getTitle());
                } else {
                    // The check is undone until the recording exists; the onDownloadRequest call
                    // passes alsoPlay false, so no sample is played.
                    radioButton.setChecked(false);
                    pendingButton = radioButton;
                    callback.onDownloadRequest(
                            speakers.get(getAdapterPosition()),
                            false
                    );
                }
            }
        }

        /**
         * A tap on the row goes through the radio button, so it follows the same path as tapping
         * the button itself.
         */
        private void onItemClicked(View v) {
            final String speakerId = speakers.get(getAdapterPosition()).getName();
            if (RecordedTtsUtil.isDownloaded(context, speakerId) || speakerId.equals("Manizheh") || speakerId.equals("Bizhan")) {
                // This only fires onRadioCheckedChanged if the button was unchecked; tapping an
                // already chosen row sends no callback again.
                radioButton.setChecked(true);
            } else {
                // Without a download the button is left unchecked and only marked as pending.
                pendingButton = radioButton;

                callback.onDownloadRequest(speakers.get(getAdapterPosition()), false);
            }
        }
    }

    /**
     * Shown as the single item when the speakers list is empty.
     */
    public class SingleMessageViewHolder extends RecyclerView.ViewHolder {
        public TextView messageView;

        public SingleMessageViewHolder(@NonNull View itemView) {
            super(itemView);
            messageView = itemView.findViewById(R.id.tvMessage);
            // The text is set once at creation, because the row shows no data from the list.
            messageView.setText(context.getString(R.string.need_net_for_speakers_list));
        }
    }
}
