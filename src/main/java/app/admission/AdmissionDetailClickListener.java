/*
 * Opens the admission result screen when a row of the admission list is tapped. The row's record
 * id, a fixed fragmentStack of 6 and a FromWhere flag of false go along as intent extras.
 */
package app.admission;

import android.content.Intent;
import android.view.View;

import com.eldetec.forsat.Activites.ResultAdmissionActivity;

public class  AdmissionDetailClickListener implements View.OnClickListener {

    private final AdmissionListAdapter.AdmissionEnglishHolder holder;
    /**
     * Adapter index captured when the listener is attached; the item is looked up by it only at
     * click time.
     */
    private final int position;

    public AdmissionDetailClickListener(AdmissionListAdapter.AdmissionEnglishHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent goResultAdmission = new Intent(holder.adapter.context, ResultAdmissionActivity.class);
        goResultAdmission.putExtra("admID", holder.adapter.items.get(position).getRecordId());
        goResultAdmission.putExtra("fragmentStack", 6);
        goResultAdmission.putExtra("FromWhere", false);
        holder.adapter.context.startActivity(goResultAdmission);
    }
}
