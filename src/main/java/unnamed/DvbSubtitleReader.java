/*
 * Forwards each started segment's payload to one subtitle track per entry in subtitleData, then
 * commits it as one sample. createTracks must run first so that outputs holds a sink for each
 * entry. startSegment arms the reader and sets state to 2. readSample then checks two leading
 * bytes through checkHeader: the first must be 32 and the second 0. After that it copies every
 * remaining byte to all sinks. outputSample commits the total at startTimeUs and disarms the
 * reader.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import com.google.android.exoplayer2.util.Assertions;

public final class DvbSubtitleReader implements SampleReader {
  public final List<SubtitleInit.SubtitleInfo> subtitleData;

  public final SampleSink[] outputs;
  
  public boolean started;

  public long startTimeUs;

  public int bytesWritten;

  public int state;

  public DvbSubtitleReader(List<SubtitleInit.SubtitleInfo> subtitleData2) {
    subtitleData = subtitleData2;
    outputs = new SampleSink[subtitleData2.size()];
    // This value means no start time is known yet; outputSample asserts that startSegment replaced
    // it.
    startTimeUs = -9223372036854775807L;
  }

  @Override
  public void reset() {
    started = false;
    startTimeUs = -9223372036854775807L;
  }

  @Override
  public void readSample(ByteBuffer2 data) {
    if (!started) {
        return;
    }
    if (state == 2) {
      if (!checkHeader(data, 32)) {
          return;
      }
    }
    // At state 1 the second header byte must be 0; from state 0 onward, data is written straight
    // through.
    if (state != 1 || checkHeader(data, 0)) {
      int dataPosition = data.getPosition();
      int dataBytes = data.bytesLeft();

      for (SampleSink subtitleOutput : outputs) {
        // The position is rewound for each sink so that every track receives the same bytes;
        // dataBytes is captured once before the loop.
        data.setPosition(dataPosition);
        subtitleOutput.appendData(data, dataBytes);
      }

      bytesWritten += dataBytes;
    }
  }

  @Override
  public void createTracks(SinkProvider output, SubtitleInit.IdGenerator idGenerator) {
    for (int i = 0; i < outputs.length; ++i) {
      SubtitleInit.SubtitleInfo dvbSubtitleInfo = subtitleData.get(i);

      idGenerator.generateNewId();
      SampleSink subtitleOutput = output.openSink(idGenerator.getTrackId(), 3);

      subtitleOutput.setFormat(new Format.Builder().setId(idGenerator.getFormatId()).setMimeType("application/dvbsubs").setInitData(Collections.singletonList(dvbSubtitleInfo.initializationData)).setLanguage(dvbSubtitleInfo.language).build());
      outputs[i] = subtitleOutput;
    }
  }

  @Override
  public void outputSample() {
    if (started) {
      Assertions.checkState(startTimeUs != -9223372036854775807L);

      for (SampleSink subtitleOutput : outputs) {
        // The size is the byte count summed over every readSample call since startSegment zeroed
        // it.
        subtitleOutput.commitSample(startTimeUs, 1, bytesWritten, 0, null);
      }
      started = false;
    }
  }

  @Override
  public void startSegment(long presentationTimeUs, int flags) {
    // Segments without bit 4 in flags are ignored, and started, state and the byte count stay as
    // they were.
    if ((flags & 4) == 0) {
        return;
    }
    started = true;
    // An unset time keeps the previous startTimeUs, which may still be unset and would then fail
    // the check in outputSample.
    if (presentationTimeUs != -9223372036854775807L) {
      startTimeUs = presentationTimeUs;
    }
    bytesWritten = 0;
    state = 2;
  }

  // Reads one header byte; a mismatch stops writing the current sample.
  public final boolean checkHeader(ByteBuffer2 data, int expectedValue) {
    // An empty buffer consumes nothing and leaves state unchanged, so the same header byte is
    // checked again on the next call.
    if (data.bytesLeft() == 0) {
      return false;
    } else {
      if (data.readUnsignedByte() != expectedValue) {
        started = false;
      }

      // state moves on even after a mismatch; the return value then stops the write.
      --state;
      return started;
    }
  }
}
