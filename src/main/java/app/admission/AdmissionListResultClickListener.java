/*
 * Click handler for an AdmissionHolder card that opens ResultAdmissionActivity for the item at the
 * position captured when the row was bound.
 */
package app.admission;

import android.content.Intent;
import android.view.View;

import com.eldetec.forsat.Activites.ResultAdmissionActivity;

/**
 * Opens ResultAdmissionActivity from the program list with "FromWhere" false and "fragmentStack"
 * 6. The admission listeners send true and no fragmentStack.
 */
public class AdmissionListResultClickListener implements View.OnClickListener {
    /**
     * Gives access to the adapter's items and context when the click happens.
     */
    public final AdmissionListAdapter.AdmissionHolder holder;
    public final int position;

    public AdmissionListResultClickListener(AdmissionListAdapter.AdmissionHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent itemClickIntent = new Intent(holder.adapter.context, ResultAdmissionActivity.class);
        // The record id is read from the shared list at click time, so the captured position must
        // still index the same item.
        itemClickIntent.putExtra("admID",holder.adapter.items.get(position).getRecordId());
        itemClickIntent.putExtra("fragmentStack", 6);
        itemClickIntent.putExtra("FromWhere",false);
        holder.adapter.context.startActivity(itemClickIntent);
    }
}
