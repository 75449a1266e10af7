/*
 * Gson-mapped response carrying a code string and a list of TileInfo. The getters return the
 * stored list itself, not a copy.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public final class TileInfoResponse {
    @SerializedName("code")
    private String code;
    @SerializedName("tileInfoList")
    private List<TileInfo> tileInfoList;

    public TileInfoResponse(String code, ArrayList tileInfoList) {
        this.code = code;
        this.tileInfoList = tileInfoList;
    }

    public final List<TileInfo> getTileInfoList() {
        return tileInfoList;
    }

    public final String getCode() {
        return this.code;
    }


}
