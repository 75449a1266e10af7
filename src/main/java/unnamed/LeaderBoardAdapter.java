package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import org.zenvevex.belrotro.explore.views.utils.ImageLoader;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Rows of one leaderboard page list: rank, avatar, name, level title and score of each player.
 */
public class LeaderBoardAdapter extends ArrayAdapter<LeaderBoardAdapter.Entry> {

    public LeaderBoardAdapter(Context context) {
        super(context, R.layout.item_leader_board);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.item_leader_board, parent, false);
        Entry entry = getItem(position);
        ((TextView) view.findViewById(R.id.leaderBoardRank)).setText(entry.rank);
        ((TextView) view.findViewById(R.id.leaderBoardName)).setText(entry.name);
        ((TextView) view.findViewById(R.id.leaderBoardLevel)).setText(entry.levelTitle);
        ((TextView) view.findViewById(R.id.leaderBoardScore)).setText(entry.score);
        ImageView avatar = view.findViewById(R.id.leaderBoardAvatar);
        ImageLoader.get()
                .setUrl(entry.pic)
                .setPlaceholder(DrawableIds.avatarPlaceholder)
                .loadInto(avatar.getContext(), avatar);
        return view;
    }

    /**
     * One player row as the server sends it; rank and score are already formatted.
     */
    public static class Entry {
        public final long playerId;
        public final String score;
        public final String name;
        public final String rank;
        public final String levelTitle;
        public final String pic;

        public Entry(long playerId, String score, String name, String rank, String levelTitle, String pic) {
            this.playerId = playerId;
            this.score = score;
            this.name = name;
            this.rank = rank;
            this.levelTitle = levelTitle;
            this.pic = pic;
        }
    }
}
