package unnamed;

import android.view.View;

public class ListViewHolder extends BaseViewHolder {

    public ListViewHolder(View itemView) {
        super(itemView);
    }

}
