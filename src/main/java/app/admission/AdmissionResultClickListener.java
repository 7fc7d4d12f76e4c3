/*
 * Opens ResultAdmissionActivity for the tapped row of an AdmissionHolder, passing the item's id as
 * "admID" and "FromWhere" as true.
 */
package app.admission;

import android.content.Intent;
import android.view.View;

import com.eldetec.forsat.Activites.ResultAdmissionActivity;

public class AdmissionResultClickListener implements View.OnClickListener {
    public final AdmissionAdapter.AdmissionHolder holder;
    public final int position;

    public AdmissionResultClickListener(AdmissionAdapter.AdmissionHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent itemClickIntent = new Intent(holder.adapter.context, ResultAdmissionActivity.class);
        // The id is read at tap time from the position bound into this listener.
        itemClickIntent.putExtra("admID",holder.adapter.items.get(position).getId());
        itemClickIntent.putExtra("FromWhere",true);
        holder.adapter.context.startActivity(itemClickIntent);
    }
}
