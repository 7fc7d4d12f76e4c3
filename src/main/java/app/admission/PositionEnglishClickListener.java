/*
 * Opens the description screen for a tapped English-layout opportunity row, sending the item's id
 * as positionID and the adapter's state string as state.
 */
package app.admission;

import android.content.Intent;
import android.view.View;

import com.eldetec.forsat.Activites.DescriptionActivity;

public class PositionEnglishClickListener implements View.OnClickListener {

    private final PositionAdapter.PositionEnglishHolder holder;
    private final int position;

    public PositionEnglishClickListener(PositionAdapter.PositionEnglishHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Ignored when the list is empty; otherwise the position captured at bind time picks the
        // item.
        if (holder.adapter.items.size() != 0) {
            Intent goDescPosition = new Intent(holder.adapter.context, DescriptionActivity.class);
            goDescPosition.putExtra("positionID", holder.adapter.items.get(position).getId().toString());
            goDescPosition.putExtra("state",holder.adapter.state);
            holder.cardView.getContext().startActivity(goDescPosition);
        }
    }
}
