package app.admission;

import android.content.Intent;
import android.view.View;

import com.eldetec.forsat.Activites.DescriptionActivity;

/**
 * Opens DescriptionActivity for a PositionAdapter2 row. It forwards the row's id and names
 * together with the adapter's filter values.
 */
public class DegreeClickListener implements View.OnClickListener {

    private final PositionAdapter2.PositionHolder holder;
    private final int position;

    public DegreeClickListener(PositionAdapter2.PositionHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent goDesc = new Intent(holder.adapter.context, DescriptionActivity.class);
        // getId() must not be null here, or toString() throws.
        goDesc.putExtra("positionID", holder.adapter.items.get(position).getId().toString());

        goDesc.putExtra("countryName", holder.adapter.items.get(position).getCountryName());
        goDesc.putExtra("universityName", holder.adapter.items.get(position).getUniversityName());

        // The extra keys differ from the field names: filterType goes as "state", sortOrder as
        // "degreeID", searchQuery as "countryInput" and choices as "fields". Renaming a key
        // changes what the activity receives.
        goDesc.putExtra("state", holder.adapter.filterType);
        goDesc.putExtra("degreeID", holder.adapter.sortOrder);
        goDesc.putExtra("countryInput", holder.adapter.searchQuery);
        goDesc.putExtra("fields", holder.adapter.choices);

        holder.adapter.context.startActivity(goDesc);
    }
}
