/*
 * Shows a list of application summaries in a RecyclerView, every row in one of two item layouts
 * chosen by the viewType given to the constructor. Each bind fills the row from the item at its
 * position and rereads the app language into the shared language field, which picks the label
 * words. Each bind also attaches fresh click and star listeners that hold the holder and the
 * bind-time position. Those listeners reach the list, the context and removeItem through the
 * holder's adapter field. removeItem is the only method in the class that edits the list, and it
 * must run on the main thread because it notifies the RecyclerView.
 */
package app.admission;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.data.ApplicationSummary;

import com.eldetec.forsat.R;
import com.sackcentury.shinebuttonlib.ShineButton;

import common.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class AdmissionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Used by the listeners to start activities and show toasts, and by each bind to read the
     * language.
     */
    public Context context;
    /**
     * The constructor replaces this empty list with the caller's list, so the adapter shows and
     * edits that same list object; a null argument fails on the first getItemCount.
     */
    public List<ApplicationSummary> items = new ArrayList();
    /**
     * One value for the whole adapter, returned for every position and tested again on each bind.
     */
    public int viewType;
    /**
     * Created lazily from the first parent's context and reused for every later row.
     */
    public LayoutInflater inflater;
    /**
     * Rewritten on every bind and every favorite toggle; "fa" selects the Persian labels, and any
     * other value selects the English ones.
     */
    public String language;

    /**
     * Deletes the row at position from the shared list and animates its removal; a position
     * outside 0..size-1 throws from List.remove before any notification is sent.
     */
    public void removeItem(int position) {
        items.remove(position);
        // notify the item removed by position
        // to perform recycler view delete animations
        // NOTE: don't call notifyDataSetChanged()
        notifyItemRangeRemoved(position, 1);
        int itemCount = items.size();
        // Rows after the removed one move up one index, but each listener holds the position it
        // was bound with, so the rows from position onward are marked changed to rebind with
        // listeners holding their new indexes. Example: removing index 2 of five rows leaves four,
        // and the rows that were at 3 and 4 rebind as 2 and 3.
        notifyItemRangeChanged(position, itemCount);

    }

    /**
     * viewType 0 and 1 are the two values the create and bind code test.
     */
    public AdmissionAdapter(List<ApplicationSummary> items, Context context,int viewType) {
        this.items = items;
        this.context = context;
        this.viewType = viewType;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row gets the same type, so RecyclerView only recycles holders of the one class
        // this adapter creates.
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created once, on the first call, and kept in the field.
        if (inflater == null)
            inflater = LayoutInflater.from(parent.getContext());
        View view;
        // view type 0 is the persian layout, anything else the english one
        if (viewType == 0){
            // attachToRoot is false because RecyclerView adds the row view itself; the parent
            // supplies only layout params.
            view = inflater.inflate(R.layout.item_admission,parent,false);
            return new AdmissionHolder(view);
        }
        else {
            view = inflater.inflate(R.layout.item_admission_english,parent,false);
            return new EnglishAdmissionHolder(view);
        }

    }


    /*fetch item form (items list)*/
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The branch follows the adapter's viewType field, not the holder, and the cast relies on
        // onCreateViewHolder having built the holder from that same value.
        if (viewType==1){
            final EnglishAdmissionHolder englishHolder = (EnglishAdmissionHolder) holder;
            // Reading the language on each bind lets rows bound after a language change show the
            // new words.
            englishHolder.adapter.language = AppUtils.getLanguage(englishHolder.adapter.context);
            // A new listener is made on each bind and keeps this position; setOnClickListener
            // replaces the one from the row's previous bind.
            englishHolder.itemCard.setOnClickListener(new EnglishAdmissionResultClickListener(englishHolder,position));
            englishHolder.starButton.setOnCheckStateChangeListener(new EnglishFavoriteListener(englishHolder,position));

            englishHolder.universityName.setText(englishHolder.adapter.items.get(position).getUniversityName());
            englishHolder.countryText.setText(englishHolder.adapter.items.get(position).getCountry());
            englishHolder.tofelValue.setText(englishHolder.adapter.items.get(position).getLanguageExamOverall());
            englishHolder.tofelLabel.setText(englishHolder.adapter.items.get(position).getLanguageExamName());
            // Only an isFavorite value of 1 checks the star; any other value unchecks it, so a
            // recycled holder does not keep the star of the row it showed before.
            englishHolder.starButton.setChecked(englishHolder.adapter.items.get(position).getIsFavorite() == 1);


            // A master university that is non-null and non-empty makes the row show the master
            // label, GPA and university; null or "" falls back to the bachelor values. Example:
            // master university "" and bachelor GPA "3.5" show the bachelor label and 3.5.
            if (englishHolder.adapter.items.get(position).getMasterUniversity() != null &&
                    !englishHolder.adapter.items.get(position).getMasterUniversity().equals("")){
                if (englishHolder.adapter.language.equals("fa"))
                    englishHolder.degreeLabel.setText("کارشناسی ارشد");
                else englishHolder.degreeLabel.setText("Master");

                englishHolder.degreeValue.setText(englishHolder.adapter.items.get(position).getMasterGpa());
                englishHolder.uniName.setText(englishHolder.adapter.items.get(position).getMasterUniversity());
            }
            else {
                if (englishHolder.adapter.language.equals("fa"))
                    englishHolder.degreeLabel.setText("کارشناسی");
                else englishHolder.degreeLabel.setText("Bachelor");

                englishHolder.degreeValue.setText(englishHolder.adapter.items.get(position).getBachelorGpa());
                englishHolder.uniName.setText(englishHolder.adapter.items.get(position).getBachelorUniversity());
            }

            int icon;
            // Only the status string "1" counts as accepted and gets the green text, light green
            // card and check icon; any other value, such as "0" or "2", gets the red reject look.
            // Both branches set the text color, card color and icon, so a recycled row never keeps
            // the look of the row it showed before.
            if (englishHolder.adapter.items.get(position).getStatus().equals("1")){
                if (englishHolder.adapter.language.equals("fa"))
                    englishHolder.stateText.setText("پذیرش");
                else
                    englishHolder.stateText.setText("Accept");
                englishHolder.stateText.setTextColor(Color.parseColor("#24cc40"));
                englishHolder.stateCard.setBackgroundColor(Color.parseColor("#c7ffd0"));
                icon = R.drawable.ic_green_check_24;
            } else{
                if (englishHolder.adapter.language.equals("fa"))
                    englishHolder.stateText.setText("ریجکت");
                else englishHolder.stateText.setText("Reject");
                englishHolder.stateText.setTextColor(Color.parseColor("#fc1616"));
                englishHolder.stateCard.setBackgroundColor(Color.parseColor("#ffdee7"));
                icon = R.drawable.ic_red_close_24;
            }
            // Called after the branch, so both states share this one call with the chosen
            // drawable.
            englishHolder.stateIcon.setBackgroundResource(icon);


        }else {
            // Same binding as the branch above, field by field, for holders built from the other
            // layout.
            final AdmissionHolder admissionHolder = (AdmissionHolder) holder;
            admissionHolder.adapter.language = AppUtils.getLanguage(admissionHolder.adapter.context);
            admissionHolder.itemCard.setOnClickListener(new AdmissionResultClickListener(admissionHolder,position));
            admissionHolder.starButton.setOnCheckStateChangeListener(new AdmissionFavoriteListener(admissionHolder,position));
            admissionHolder.universityName.setText(admissionHolder.adapter.items.get(position).getUniversityName());
            admissionHolder.countryText.setText(admissionHolder.adapter.items.get(position).getCountry());
            admissionHolder.tofelValue.setText(admissionHolder.adapter.items.get(position).getLanguageExamOverall());
            admissionHolder.tofelLabel.setText(admissionHolder.adapter.items.get(position).getLanguageExamName());
            admissionHolder.starButton.setChecked(admissionHolder.adapter.items.get(position).getIsFavorite() == 1);


            // Same master-or-bachelor rule as above: a null or empty master university shows the
            // bachelor values.
            if (admissionHolder.adapter.items.get(position).getMasterUniversity() != null &&
                    !admissionHolder.adapter.items.get(position).getMasterUniversity().equals("")){
                if (admissionHolder.adapter.language.equals("fa"))
                    admissionHolder.degreeLabel.setText("کارشناسی ارشد");
                else admissionHolder.degreeLabel.setText("Master");

                admissionHolder.degreeValue.setText(admissionHolder.adapter.items.get(position).getMasterGpa());
                admissionHolder.uniName.setText(admissionHolder.adapter.items.get(position).getMasterUniversity());
            }
            else {
                if (admissionHolder.adapter.language.equals("fa"))
                    admissionHolder.degreeLabel.setText("کارشناسی");
                else admissionHolder.degreeLabel.setText("Bachelor");

                admissionHolder.degreeValue.setText(admissionHolder.adapter.items.get(position).getBachelorGpa());
                admissionHolder.uniName.setText(admissionHolder.adapter.items.get(position).getBachelorUniversity());
            }

            int icon;
            // Status "1" is accepted and green, and any other value is rejected and red, with all
            // three visuals set again on each bind.
            if (admissionHolder.adapter.items.get(position).getStatus().equals("1")){
                if (admissionHolder.adapter.language.equals("fa"))
                    admissionHolder.stateText.setText("پذیرش");
                else
                    admissionHolder.stateText.setText("Accept");
                admissionHolder.stateText.setTextColor(Color.parseColor("#24cc40"));
                admissionHolder.stateCard.setBackgroundColor(Color.parseColor("#c7ffd0"));
                icon = R.drawable.ic_green_check_24;
            } else{
                if (admissionHolder.adapter.language.equals("fa"))
                    admissionHolder.stateText.setText("ریجکت");
                else admissionHolder.stateText.setText("Reject");
                admissionHolder.stateText.setTextColor(Color.parseColor("#fc1616"));
                admissionHolder.stateCard.setBackgroundColor(Color.parseColor("#ffdee7"));
                icon = R.drawable.ic_red_close_24;
            }
            admissionHolder.stateIcon.setBackgroundResource(icon);



        }

    }
    /*english view holder*/
    public class EnglishAdmissionHolder extends RecyclerView.ViewHolder {
        // the enclosing adapter, reached by the item listeners
        public final AdmissionAdapter adapter = AdmissionAdapter.this;
        /**
         * View references are looked up once in the constructor, so binding needs no findViewById.
         */
        public AppCompatTextView universityName;
        public AppCompatTextView stateText;
        public AppCompatTextView uniName;
        public AppCompatTextView degreeValue;
        public AppCompatTextView tofelValue;
        public AppCompatTextView tofelLabel;
        public AppCompatTextView countryText;
        public AppCompatImageView stateIcon;
        public CardView stateCard;
        public ShineButton starButton;
        public CardView itemCard;
        public AppCompatTextView degreeLabel;

        /**
         * Both layouts use the same view ids, so the two holder classes differ only in the layout
         * they were built from.
         */
        public EnglishAdmissionHolder(View itemView) {
            super(itemView);
            stateText = itemView.findViewById(R.id.tvStateAcceptReject);
            universityName = itemView.findViewById(R.id.tv_item_universitynameAdmission);
            uniName = itemView.findViewById(R.id.tv_item_uniNameAdmission);
            degreeValue = itemView.findViewById(R.id.tv_item_degreeValueAdmission);
            tofelValue = itemView.findViewById(R.id.tv_item_tofelValueAdmission);
            tofelLabel = itemView.findViewById(R.id.tv_item_tofelAdmission);
            AppCompatTextView admissionMoreInfo = itemView.findViewById(R.id.tvAdmissionMoreInfo);
            countryText = itemView.findViewById(R.id.tv_country_item_admission);
            stateIcon = itemView.findViewById(R.id.ivIconStateAdmission);
            stateCard = itemView.findViewById(R.id.cardViewStateAdmission);
            starButton = itemView.findViewById(R.id.star_buttonAdmission);
            itemCard = itemView.findViewById(R.id.cardView_admission);
            degreeLabel = itemView.findViewById(R.id.tvAdmissionDegree);
        }
    }

    /*persian view holder*/
    public class AdmissionHolder extends RecyclerView.ViewHolder {
        // the enclosing adapter, reached by the item listeners
        public final AdmissionAdapter adapter = AdmissionAdapter.this;
        public AppCompatTextView universityName;
        public AppCompatTextView stateText;
        public AppCompatTextView uniName;
        public AppCompatTextView degreeValue;
        public AppCompatTextView tofelValue;
        public AppCompatTextView tofelLabel;
        public AppCompatTextView countryText;
        public AppCompatImageView stateIcon;
        public CardView stateCard;
        public ShineButton starButton;
        public CardView itemCard;
        public AppCompatTextView degreeLabel;

        /**
         * Same lookups as EnglishAdmissionHolder; the two classes differ only in type, and each
         * listener class accepts only one of them.
         */
        public AdmissionHolder(View itemView) {
            super(itemView);
            stateText = itemView.findViewById(R.id.tvStateAcceptReject);
            universityName = itemView.findViewById(R.id.tv_item_universitynameAdmission);
            uniName = itemView.findViewById(R.id.tv_item_uniNameAdmission);
            degreeValue = itemView.findViewById(R.id.tv_item_degreeValueAdmission);
            tofelValue = itemView.findViewById(R.id.tv_item_tofelValueAdmission);
            tofelLabel = itemView.findViewById(R.id.tv_item_tofelAdmission);
            AppCompatTextView admissionMoreInfo = itemView.findViewById(R.id.tvAdmissionMoreInfo);
            countryText = itemView.findViewById(R.id.tv_country_item_admission);
            stateIcon = itemView.findViewById(R.id.ivIconStateAdmission);
            stateCard = itemView.findViewById(R.id.cardViewStateAdmission);
            starButton = itemView.findViewById(R.id.star_buttonAdmission);
            itemCard = itemView.findViewById(R.id.cardView_admission);
            degreeLabel = itemView.findViewById(R.id.tvAdmissionDegree);

        }
    }

}
