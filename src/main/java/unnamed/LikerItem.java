package unnamed;

import java.util.Objects;

import org.zenvevex.gamification.likers.models.entities.response.LikerResponseModel;
import org.zenvevex.gamification.likers.models.entities.response.NormalLikerResponseModel;

/**
 * An entry of the likers list: its type (NORMAL, TEMP, AGGREGATE_TEMP, TEMP_DESCRIPTION, LOADING
 * or EMPTY, see LikerViewHolderFactory) and the row it shows, null for rows without content.
 */
public class LikerItem {
    private final String type;
    private final CardItem value;

    public LikerItem(String type) {
        this(type, null);
    }

    public LikerItem(String type, CardItem value) {
        this.type = type;
        this.value = value;
    }

    /**
     * Only NORMAL likers carry player details; the other types keep their type with no content.
     */
    public static LikerItem from(LikerResponseModel model) {
        if (model.getData() instanceof NormalLikerResponseModel) {
            NormalLikerResponseModel liker = (NormalLikerResponseModel) model.getData();
            return new LikerItem(model.getType(), new CardItem(liker.getPlayerId(), liker.getAvatarUrl(),
                    liker.getBadgeUrl(), liker.getName(), liker.getLevel(), liker.getDate()));
        }
        return new LikerItem(model.getType());
    }

    public String getType() {
        return type;
    }

    public CardItem getValue() {
        return value;
    }

    /**
     * Same type and the same row object.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LikerItem)) return false;
        LikerItem item = (LikerItem) other;
        return Objects.equals(type, item.type) && Objects.equals(value, item.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, value);
    }
}
