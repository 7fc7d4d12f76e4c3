/*
 * Opens ResultAdmissionActivity for a tapped row of an EnglishAdmissionHolder, with the same
 * "admID" and "FromWhere" extras as the other layout.
 */
package app.admission;

import android.content.Intent;
import android.view.View;

import com.eldetec.forsat.Activites.ResultAdmissionActivity;

public class EnglishAdmissionResultClickListener implements View.OnClickListener {
    public final AdmissionAdapter.EnglishAdmissionHolder holder;
    public final int position;

    public EnglishAdmissionResultClickListener(AdmissionAdapter.EnglishAdmissionHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent itemClickIntent = new Intent(holder.adapter.context, ResultAdmissionActivity.class);
        // The item is looked up at tap time by the position stored at bind.
        itemClickIntent.putExtra("admID",holder.adapter.items.get(position).getId());
        itemClickIntent.putExtra("FromWhere",true);
        holder.adapter.context.startActivity(itemClickIntent);
    }
}
