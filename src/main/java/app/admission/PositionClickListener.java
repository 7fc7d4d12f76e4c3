/*
 * Opens the description screen for a tapped opportunity row, passing the item's id as the
 * positionID extra.
 */
package app.admission;

import android.content.Intent;
import android.view.View;

import com.eldetec.forsat.Activites.DescriptionActivity;

public class PositionClickListener implements View.OnClickListener {

    private final PositionAdapter.PositionHolder holder;
    private final int position;

    public PositionClickListener(PositionAdapter.PositionHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A tap on an empty list does nothing; otherwise the captured position must still index
        // the list.
        if (holder.adapter.items.size() != 0) {
            Intent goDescPosition = new Intent(holder.adapter.context, DescriptionActivity.class);
            goDescPosition.putExtra("positionID", holder.adapter.items.get(position).getId().toString());
            holder.cardView.getContext().startActivity(goDescPosition);
        }
    }
}
