/*
 * Opens the detail screen for one position in a list when its row is clicked. Each listener keeps
 * the row's holder and index, and at click time it reads that item from the holder's adapter. It
 * then starts DescriptionActivity with the item's id, country and university as extras.
 */
package app.admission;

import android.content.Intent;
import android.view.View;

import com.eldetec.forsat.Activites.DescriptionActivity;

public class OpenDescriptionListener implements View.OnClickListener {


    public final PositionListAdapter.EnglishPositionHolder holder;
    public final int position;

    public OpenDescriptionListener(PositionListAdapter.EnglishPositionHolder holder, int position) {
        this.holder = holder;
        this.position = position;

    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent(holder.adapter.context, DescriptionActivity.class);
        // The id is sent as text through toString, while the country and university names are
        // passed as they are returned.
        intent.putExtra("positionID", holder.adapter.items.get(position).getId().toString());
        intent.putExtra("countryName", holder.adapter.items.get(position).getCountryName());
        intent.putExtra("universityName", holder.adapter.items.get(position).getUniversityName());
        holder.adapter.context.startActivity(intent);

    }
}
