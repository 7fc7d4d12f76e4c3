/*
 * Click handler for PositionListAdapter's plain rows. It is attached in onBindViewHolder with the
 * row's position and opens DescriptionActivity when the card is tapped.
 */
package app.admission;

import android.content.Intent;
import android.view.View;

import com.eldetec.forsat.Activites.DescriptionActivity;

/**
 * Opens DescriptionActivity for a PositionListAdapter row. It forwards the row's id and names
 * together with the adapter's filter values.
 */
public class OpenDescriptionWithFiltersListener implements View.OnClickListener {

    /**
     * Gives access to the adapter's items, filter values and context at click time.
     */
    private final PositionListAdapter.PositionHolder holder;
    private final int position;

    public OpenDescriptionWithFiltersListener(PositionListAdapter.PositionHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The adapter's context starts the activity. Intent extras carry the selected row and the
        // list's filters.
        Intent goDesc = new Intent(holder.adapter.context, DescriptionActivity.class);
        // getId() must not be null here, or toString() throws.
        goDesc.putExtra("positionID", holder.adapter.items.get(position).getId().toString());

        // The names are taken from the same item as the id, and a null name is stored as a null
        // extra.
        goDesc.putExtra("countryName", holder.adapter.items.get(position).getCountryName());
        goDesc.putExtra("universityName", holder.adapter.items.get(position).getUniversityName());

        // The extra keys are the names DescriptionActivity reads, so renaming a key changes what
        // the activity receives.
        goDesc.putExtra("state", holder.adapter.state);
        goDesc.putExtra("degreeID", holder.adapter.degreeId);
        goDesc.putExtra("countryInput", holder.adapter.countryInput);
        // fields is an ArrayList<String>, so this putExtra call resolves to the Serializable
        // overload.
        goDesc.putExtra("fields", holder.adapter.fields);

        holder.adapter.context.startActivity(goDesc);
    }
}
