/*
 * Shows ProgramItem admission results in a RecyclerView, one card per item. The constructor fixes
 * a mode that getItemViewType returns for every row. onCreateViewHolder uses that value to pick
 * the layout and holder class, and onBindViewHolder uses it to pick the cast and the listener
 * pair. Binding fills university, country, language exam, degree and accept/reject status from the
 * item at the position, with Persian or English labels chosen from AppUtils.getLanguage. Both
 * holder classes expose the owning adapter, so listeners built at bind time read items and context
 * from it when they fire.
 */
package app.admission;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.data.ProgramItem;
import common.util.AppUtils;

import com.eldetec.forsat.R;
import com.sackcentury.shinebuttonlib.ShineButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for admission rows built from ProgramItem. Every row shares the single view type
 * viewMode. So the whole list uses either item_admission (mode 0) or item_admission_english (any
 * other mode).
 */
public class AdmissionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to read the language setting on every bind, and read by the listener classes through
     * holder.adapter, for example to start ResultAdmissionActivity.
     */
    public Context context;
    /**
     * The constructor always overwrites this initializer, so the empty list is never used. A null
     * argument would make getItemCount and every bind throw.
     */
    public List<ProgramItem> items = new ArrayList<>();
    /**
     * Created lazily on the first onCreateViewHolder call and shared by all later inflations.
     */
    public LayoutInflater inflater;
    /**
     * Holds the last code returned by AppUtils.getLanguage. A single bind overwrites it several
     * times, and it is only compared against "fa".
     */
    public String language;

    /**
     * Read by getItemViewType and onBindViewHolder. This class never changes it after
     * construction, so every row in the list uses the same layout and holder type.
     */
    public int viewMode;

    /**
     * The caller's list is stored by reference. The listener classes read it through
     * holder.adapter.items, so they see whatever the list holds at the time of the click.
     */
    public AdmissionListAdapter(List<ProgramItem> items, Context context,int viewMode) {
        this.items = items;
        this.context = context;
        this.viewMode = viewMode;
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list, so a caller that changes the list must notify the
        // adapter before RecyclerView asks for rows again.
        return items.size();
    }


    @Override
    public int getItemViewType(int position) {
        // viewMode must be 0 or 1. onCreateViewHolder builds the plain holder only for 0, and
        // onBindViewHolder casts to the English holder only for 1, so another value would give a
        // holder that does not match its cast.
        return viewMode;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Created once from the parent's context and reused for every later row.
        if (inflater == null) {
            inflater = LayoutInflater.from(viewGroup.getContext());
        }
        // viewType is the viewMode value returned by getItemViewType. 0 builds AdmissionHolder,
        // and any other value builds AdmissionEnglishHolder.
        if (viewType == 0) {
            // attachToRoot is false because RecyclerView adds the view itself. Passing the parent
            // still lets the layout params of the XML root apply.
            View v = inflater.inflate(R.layout.item_admission, viewGroup, false);
            return new AdmissionHolder(v);
        } else {
            View v = inflater.inflate(R.layout.item_admission_english, viewGroup, false);
            return new AdmissionEnglishHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        // Mode 1 binds the English holder with the admission listeners. Every other mode binds
        // AdmissionHolder with ListFavoriteListener and AdmissionListResultClickListener.
        if (viewMode==1){
            final AdmissionEnglishHolder holder = (AdmissionEnglishHolder) viewHolder;
            // Read again on every bind, so rows rebound after a language change pick up the new
            // setting.
            language = AppUtils.getLanguage(context);

            // Listeners are replaced on each bind because holders are recycled. Each new listener
            // captures the position of the row it is now showing.
            holder.starButton.setOnCheckStateChangeListener(new AdmissionStarListener(holder, position));
            holder.admissionCard.setOnClickListener(new AdmissionDetailClickListener(holder, position));

            // Every text field is set on each bind, so a recycled holder keeps nothing from the
            // row it showed before.
            holder.universityName.setText(items.get(position).getUniversityName());
            holder.countryText.setText(items.get(position).getCountry());


            // The language exam's overall score goes into tofelValue and the exam's name into
            // tofelLabel, so the label follows whichever exam the item reports.
            holder.tofelValue.setText(items.get(position).getLanguageExamOverall());
            holder.tofelLabel.setText(items.get(position).getLanguageExamName());

            // Only "1" checks the star, and other values uncheck it, so a recycled holder does not
            // keep the star of its previous row. getFavorite() must not be null or this throws.
            holder.starButton.setChecked(items.get(position).getFavorite().equals("1"));
            // Master data wins when a master university is present and non-empty. A null or empty
            // value falls back to the bachelor GPA and university.
            if (items.get(position).getMasterUniversity() != null && !items.get(position).getMasterUniversity().equals("")) {
                language = AppUtils.getLanguage(context);
                // "fa" selects the Persian label, and any other language code gets the English
                // one.
                if (language.equals("fa")) {
                    holder.degreeLabel.setText("کارشناسی ارشد");
                } else {
                    holder.degreeLabel.setText("Master");
                }
                // GPA and university come from the same degree level as the label above, so the
                // label, value and name on one card always describe one degree.
                holder.degreeValue.setText(items.get(position).getMasterGpa());
                holder.uniName.setText(items.get(position).getMasterUniversity());
            } else {
                language = AppUtils.getLanguage(context);
                if (language.equals("fa")) {
                    holder.degreeLabel.setText("کارشناسی");
                } else {
                    holder.degreeLabel.setText("Bachelor");
                }
                // Example: with a null or empty master university, a bachelor GPA of "17.5" shows
                // under the "Bachelor" label in English.
                holder.degreeValue.setText(items.get(position).getBachelorGpa());
                holder.uniName.setText(items.get(position).getBachelorUniversity());
            }
            // These four are declared without values. Both status branches assign all of them
            // before the shared code below reads them.
            int icon;
            String stateText;
            String stateColorText;
            String stateColorBg;
            // Only status "1" renders as accepted. Every other value, including unexpected ones,
            // renders as rejected, and getStatus() must not be null.
            if (items.get(position).getStatus().equals("1")) {
                language = AppUtils.getLanguage(context);
                if (language.equals("fa")) {
                    stateText = "پذیرش";
                } else {
                    stateText = "Accept";
                }
                // The text and background colors are hex strings, parsed once per bind below.
                stateColorText = "#24cc40";
                stateColorBg = "#c7ffd0";
                icon = R.drawable.ic_green_check_24;
            } else {
                language = AppUtils.getLanguage(context);
                if (language.equals("fa")) {
                    stateText = "ریجکت";
                } else {
                    stateText = "Reject";
                }
                stateColorText = "#fc1616";
                stateColorBg = "#ffdee7";
                icon = R.drawable.ic_red_close_24;
            }
            holder.stateText.setText(stateText);
            // Color.parseColor takes "#RRGGBB". For example "#24cc40" becomes an opaque green, and
            // a malformed string would throw IllegalArgumentException.
            holder.stateText.setTextColor(Color.parseColor(stateColorText));
            holder.stateCard.setBackgroundColor(Color.parseColor(stateColorBg));
            // The check or close drawable is set as the view's background, not its image source,
            // so it stretches to the view's bounds.
            holder.stateIcon.setBackgroundResource(icon);
        }else {
            // Same steps as the English branch, but with the plain holder and its own listener
            // pair.
            final AdmissionHolder holder = (AdmissionHolder) viewHolder;
            // This value is overwritten again in the degree and status branches below before it is
            // compared.
            language = AppUtils.getLanguage(context);

            // Unlike the English branch, this one wires ListFavoriteListener and
            // AdmissionListResultClickListener. The latter opens ResultAdmissionActivity with the
            // row's record id.
            holder.starButton.setOnCheckStateChangeListener(new ListFavoriteListener(holder, position));
            holder.admissionCard.setOnClickListener(new AdmissionListResultClickListener(holder, position));

            holder.universityName.setText(items.get(position).getUniversityName());
            holder.countryText.setText(items.get(position).getCountry());


            holder.tofelValue.setText(items.get(position).getLanguageExamOverall());
            holder.tofelLabel.setText(items.get(position).getLanguageExamName());

            // Same rule as the English branch: only "1" checks the star, and a null favorite flag
            // throws.
            holder.starButton.setChecked(items.get(position).getFavorite().equals("1"));
            // A null or empty master university falls back to the bachelor fields, exactly as in
            // the English branch.
            if (items.get(position).getMasterUniversity() != null && !items.get(position).getMasterUniversity().equals("")) {
                language = AppUtils.getLanguage(context);
                if (language.equals("fa")) {
                    holder.degreeLabel.setText("کارشناسی ارشد");
                } else {
                    holder.degreeLabel.setText("Master");
                }
                holder.degreeValue.setText(items.get(position).getMasterGpa());
                holder.uniName.setText(items.get(position).getMasterUniversity());
            } else {
                language = AppUtils.getLanguage(context);
                if (language.equals("fa")) {
                    holder.degreeLabel.setText("کارشناسی");
                } else {
                    holder.degreeLabel.setText("Bachelor");
                }
                holder.degreeValue.setText(items.get(position).getBachelorGpa());
                holder.uniName.setText(items.get(position).getBachelorUniversity());
            }
            int icon;
            String stateText;
            String stateColorText;
            String stateColorBg;
            // Status "1" renders green "Accept", and every other non-null value renders red
            // "Reject".
            if (items.get(position).getStatus().equals("1")) {
                language = AppUtils.getLanguage(context);
                if (language.equals("fa")) {
                    stateText = "پذیرش";
                } else {
                    stateText = "Accept";
                }
                stateColorText = "#24cc40";
                stateColorBg = "#c7ffd0";
                icon = R.drawable.ic_green_check_24;
            } else {
                language = AppUtils.getLanguage(context);
                if (language.equals("fa")) {
                    stateText = "ریجکت";
                } else {
                    stateText = "Reject";
                }
                stateColorText = "#fc1616";
                stateColorBg = "#ffdee7";
                icon = R.drawable.ic_red_close_24;
            }
            holder.stateText.setText(stateText);
            holder.stateText.setTextColor(Color.parseColor(stateColorText));
            holder.stateCard.setBackgroundColor(Color.parseColor(stateColorBg));
            // The drawable goes into the background here too, matching the English branch.
            holder.stateIcon.setBackgroundResource(icon);
        }
    }


    /**
     * Holder for item_admission. The adapter field gives listeners access to items and context
     * without a separate reference.
     */
    public class AdmissionHolder extends RecyclerView.ViewHolder {

        // Owning adapter, read by the listener classes
        public final AdmissionListAdapter adapter = AdmissionListAdapter.this;

        public AppCompatTextView universityName;
        public AppCompatTextView uniName;
        public AppCompatTextView countryText;
        public AppCompatTextView degreeValue;
        public AppCompatTextView tofelValue;
        public AppCompatTextView tofelLabel;
        public AppCompatTextView degreeLabel;
        public AppCompatTextView stateText;
        public CardView admissionCard;
        public CardView stateCard;
        public ShineButton starButton;
        public AppCompatImageView stateIcon;

        /**
         * Each view is looked up once per holder, so binds never call findViewById. A layout
         * without one of these ids leaves that field null, and the bind that uses it throws.
         */
        public AdmissionHolder(View v) {
            super(v);
            stateText = v.findViewById(R.id.tvStateAcceptReject);
            universityName = v.findViewById(R.id.tv_item_universitynameAdmission);
            uniName = v.findViewById(R.id.tv_item_uniNameAdmission);
            degreeValue = v.findViewById(R.id.tv_item_degreeValueAdmission);
            tofelValue = v.findViewById(R.id.tv_item_tofelValueAdmission);
            tofelLabel = v.findViewById(R.id.tv_item_tofelAdmission);
            AppCompatTextView moreInfoText = v.findViewById(R.id.tvAdmissionMoreInfo);
            countryText = v.findViewById(R.id.tv_country_item_admission);

            stateIcon = v.findViewById(R.id.ivIconStateAdmission);
            stateCard = v.findViewById(R.id.cardViewStateAdmission);
            // The adapter replaces this ShineButton's check-state listener on every bind, so only
            // the latest row's listener is attached.
            starButton = v.findViewById(R.id.star_buttonAdmission);
            degreeLabel = v.findViewById(R.id.tvAdmissionDegree);
            // The whole card is the click target, and its listener is also replaced on each bind.
            admissionCard = v.findViewById(R.id.cardView_admission);
        }
    }

    /**
     * Holder for item_admission_english. It looks up the same view ids as AdmissionHolder, so both
     * layouts must define them.
     */
    public class AdmissionEnglishHolder extends RecyclerView.ViewHolder {

        // Owning adapter, read by the listener classes
        public final AdmissionListAdapter adapter = AdmissionListAdapter.this;

        public AppCompatTextView universityName;
        public AppCompatTextView uniName;
        public AppCompatTextView countryText;
        public AppCompatTextView degreeValue;
        public AppCompatTextView tofelValue;
        public AppCompatTextView tofelLabel;
        public AppCompatTextView degreeLabel;
        public AppCompatTextView stateText;
        public CardView admissionCard;
        public CardView stateCard;
        public ShineButton starButton;
        public AppCompatImageView stateIcon;

        /**
         * Does the same lookups as AdmissionHolder. Only the inflated layout differs.
         */
        public AdmissionEnglishHolder(View v) {
            super(v);
            stateText = v.findViewById(R.id.tvStateAcceptReject);
            universityName = v.findViewById(R.id.tv_item_universitynameAdmission);
            uniName = v.findViewById(R.id.tv_item_uniNameAdmission);
            degreeValue = v.findViewById(R.id.tv_item_degreeValueAdmission);
            tofelValue = v.findViewById(R.id.tv_item_tofelValueAdmission);
            tofelLabel = v.findViewById(R.id.tv_item_tofelAdmission);
            AppCompatTextView moreInfoText = v.findViewById(R.id.tvAdmissionMoreInfo);
            countryText = v.findViewById(R.id.tv_country_item_admission);
            stateIcon = v.findViewById(R.id.ivIconStateAdmission);
            stateCard = v.findViewById(R.id.cardViewStateAdmission);
            starButton = v.findViewById(R.id.star_buttonAdmission);
            degreeLabel = v.findViewById(R.id.tvAdmissionDegree);
            admissionCard = v.findViewById(R.id.cardView_admission);
        }
    }
}
