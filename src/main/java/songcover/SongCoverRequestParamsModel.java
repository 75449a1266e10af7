package songcover;

import org.zenvevex.belrotro.utils.StringUtils;

/**
 * The song whose cover is asked: its name and its singer's.
 */
public class SongCoverRequestParamsModel {
    private final String songName;
    private final String singerName;

    public SongCoverRequestParamsModel(String songName, String singerName) {
        this.songName = songName;
        this.singerName = singerName;
    }

    /** A cover is asked only for a song with both names. */
    public boolean isValid() {
        return StringUtils.isNotBlank(songName) && StringUtils.isNotBlank(singerName);
    }

    public String getSongName() {
        return songName;
    }

    public String getSingerName() {
        return singerName;
    }
}
