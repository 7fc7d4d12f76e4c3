/*
 * Shows Program items as position cards, each with a favorite star and a clickable card. The
 * constructor fixes viewType, which getItemViewType returns for every row. onCreateViewHolder
 * picks the layout and holder class from it, and onBindViewHolder picks the cast and listeners.
 * Binding fills title, country, city, deadline and a localized more-info label. Holders keep the
 * owning adapter, so listeners created at bind time, such as EnglishFavoriteToggleListener and
 * OpenDescriptionWithFiltersListener, read its items, context and filter values when the user
 * acts.
 */
package app.admission;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import common.util.AppUtils;
import app.data.Program;

import com.eldetec.forsat.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter listing Program items. Every row uses the one layout chosen by the viewType passed to
 * the constructor.
 */
public class PositionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used by binds to read the language setting and by listeners to start activities and show
     * toasts.
     */
    public Context context;


    /**
     * The constructor always overwrites this initializer with the caller's list. A null list would
     * make getItemCount throw.
     */
    public List<Program> items = new ArrayList<>();
    /**
     * Shared by all rows and written from AppUtils.getLanguage during binds. The label code
     * compares it against "en".
     */
    public String language;
    public int viewType;
    /**
     * fields, state, countryInput and degreeId are filter values that
     * OpenDescriptionWithFiltersListener copies into the DescriptionActivity intent.
     */
    public ArrayList<String> fields;
    public String state;
    public String countryInput;
    public String degreeId;

    /**
     * The given list is kept as items itself, not copied, so later changes to it show here only
     * after the adapter is notified. state, fields, countryInput and degreeId are stored but
     * not read in this class.
     */
    public PositionListAdapter(List<Program> list, Context context, int viewType, String state, ArrayList<String> fields, String countryInput, String degreeId) {
        this.items = list;
        this.context = context;
        this.viewType = viewType;
        this.fields = fields;
        this.countryInput = countryInput;
        this.degreeId = degreeId;
        this.state = state;

    }

    /**
     * Every position reports the same type, so creating and binding both follow the constructor's
     * viewType.
     */
    @Override
    public int getItemViewType(int position) {

        return viewType;
    }

    /**
     * Declared between methods but an ordinary instance field. It is created lazily on the first
     * onCreateViewHolder call.
     */
    public LayoutInflater inflater;

    @Override
    public int getItemCount() {
        // The count follows the shared list, so changes to that list need an adapter notification.
        return items.size();
    }

    /**
     * The inflater is built once from the parent's context and reused. Type 0 inflates
     * item_position with a PositionHolder; any other value inflates item_position_english with an
     * EnglishPositionHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        if (viewType == 0) {
            // attachToRoot is false because RecyclerView attaches the view itself. The parent
            // still supplies layout params.
            View view = inflater.inflate(R.layout.item_position, parent, false);

            return new PositionHolder(view);

        } else {
            View view = inflater.inflate(R.layout.item_position_english, parent, false);

            return new EnglishPositionHolder(view);
        }
    }

    /**
     * Binding branches on the adapter's viewType, not on the holder it receives. viewType must
     * therefore be 0 or 1: any other value creates an EnglishPositionHolder that is then cast to
     * PositionHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        if (viewType == 1) {
            EnglishPositionHolder holder = (EnglishPositionHolder) viewHolder;
            // The value is stored on the adapter, so it is shared by all rows. The non-joint
            // branch below reads it without reading it again.
            holder.adapter.language = AppUtils.getLanguage(holder.adapter.context);
            // Both listeners are replaced on each bind and capture this position, so a recycled
            // holder acts on the item it was last bound to.
            holder.starButton.setOnCheckStateChangeListener(new EnglishFavoriteToggleListener(holder, position));
            holder.cardView.setOnClickListener(new OpenDescriptionListener(holder, position));
            // Only "1" or "0" sets the star. Any other value leaves the state from the row this
            // view showed before, and a null flag throws NullPointerException.
            if (holder.adapter.items.get(position).getIsFavorite().equals("1")) {
                holder.starButton.setChecked(true);
            } else if (holder.adapter.items.get(position).getIsFavorite().equals("0")) {
                holder.starButton.setChecked(false);
            }
            // Title, country and city are set on every bind, so recycled holders show only the
            // current item's values.
            holder.titleText.setText(holder.adapter.items.get(position).getTitle());
            holder.countryText.setText(holder.adapter.items.get(position).getCountryName());
            holder.cityText.setText(holder.adapter.items.get(position).getCityName());
            // A missing deadline clears the text so a recycled view does not keep the previous
            // row's date.
            if (holder.adapter.items.get(position).getDeadline() == null) {
                holder.dateText.setText("");
            } else {
                // The deadline is shown with its own toString(), and no formatting is applied
                // here.
                holder.dateText.setText(holder.adapter.items.get(position).getDeadline().toString());
            }
            // The label depends only on the language code: "en" gives the English text, any other
            // code the other literal.
            if (holder.adapter.items.get(position).getIsJoint().equals("1")) {
                holder.adapter.language = AppUtils.getLanguage(holder.adapter.context);
                if (holder.adapter.language.equals("en")) {
                    holder.moreInfoText.setText("Join Program");
                } else
                    holder.moreInfoText.setText("اطلاعات بیشتر");

            } else {
                if (holder.adapter.language.equals("en")) {
                    holder.moreInfoText.setText("Join Program");
                } else
                    holder.moreInfoText.setText("اطلاعات بیشتر");
            }
        } else {
            // Plain rows pair FavoriteToggleListener with OpenDescriptionWithFiltersListener. The
            // latter also forwards the adapter's filter values.
            PositionHolder holder = (PositionHolder) viewHolder;
            holder.starButton.setOnCheckStateChangeListener(new FavoriteToggleListener(holder, position));
            holder.cardView.setOnClickListener(new OpenDescriptionWithFiltersListener(holder, position));
            // The favorite flag follows the same rule as the English branch: "1" checks, "0"
            // unchecks, and other values leave the star unchanged.
            if (holder.adapter.items.get(position).getIsFavorite().equals("1")) {
                holder.starButton.setChecked(true);
            } else if (holder.adapter.items.get(position).getIsFavorite().equals("0")) {
                holder.starButton.setChecked(false);
            }
            holder.titleText.setText(holder.adapter.items.get(position).getTitle());
            holder.countryText.setText(holder.adapter.items.get(position).getCountryName());
            holder.cityText.setText(holder.adapter.items.get(position).getCityName());
            if (holder.adapter.items.get(position).getDeadline() == null) {
                holder.dateText.setText("");
            } else {
                holder.dateText.setText(holder.adapter.items.get(position).getDeadline().toString());
            }
            // The language is read again on every bind, so a change of app language shows when
            // rows are rebound.
            holder.adapter.language = AppUtils.getLanguage(holder.adapter.context);

            // As in the English branch, equals on a null joint flag throws before the label is
            // chosen.
            if (holder.adapter.items.get(position).getIsJoint().equals("1")) {

                if (holder.adapter.language.equals("en")) {
                    holder.moreInfoText.setText("Join Program");
                } else
                    holder.moreInfoText.setText("اطلاعات بیشتر");

            } else {
                if (holder.adapter.language.equals("en")) {
                    holder.moreInfoText.setText("Join Program");
                } else
                    holder.moreInfoText.setText("اطلاعات بیشتر");
            }
        }

    }

    /**
     * Holder for item_position. It keeps the owning adapter so listeners can reach its items and
     * context.
     */
    public class PositionHolder extends RecyclerView.ViewHolder {
        /**
         * Set in the constructor to the enclosing adapter and package-private. The listener
         * classes in this package read it.
         */
        final PositionListAdapter adapter;
        public TextView countryText;
        public TextView titleText;
        public TextView cityText;
        public TextView dateText;
        public TextView moreInfoText;
        public com.sackcentury.shinebuttonlib.ShineButton starButton;
        public androidx.cardview.widget.CardView cardView;


        /**
         * A layout missing one of these ids leaves that field null, and the bind that uses it
         * throws.
         */
        public PositionHolder(View itemView) {
            super(itemView);
            adapter = PositionListAdapter.this;
            titleText = itemView.findViewById(R.id.tv_item_universitynamePosition);
            dateText = itemView.findViewById(R.id.tv_item_valueDatePosition);
            moreInfoText = itemView.findViewById(R.id.tvPositionMoreInfo);
            starButton = itemView.findViewById(R.id.star_buttonPosition);
            cardView = itemView.findViewById(R.id.cardView_position);
            countryText = itemView.findViewById(R.id.tv_country_item_position);
            // cityText is found by the degree-value id in the layout, and the adapter writes the
            // city name into it.
            cityText = itemView.findViewById(R.id.tv_item_degreeValuePosition);
        }


    }

    /**
     * Holder for item_position_english. It looks up the same view ids as PositionHolder, so both
     * layouts must define all of them.
     */
    public class EnglishPositionHolder extends RecyclerView.ViewHolder {
        final PositionListAdapter adapter;
        public TextView countryText;
        public TextView titleText;
        public TextView cityText;
        public TextView dateText;
        public TextView moreInfoText;
        public com.sackcentury.shinebuttonlib.ShineButton starButton;
        public androidx.cardview.widget.CardView cardView;


        /**
         * Does the same lookups as PositionHolder. Only the inflated layout differs.
         */
        public EnglishPositionHolder(View itemView) {
            super(itemView);
            adapter = PositionListAdapter.this;
            titleText = itemView.findViewById(R.id.tv_item_universitynamePosition);
            dateText = itemView.findViewById(R.id.tv_item_valueDatePosition);
            moreInfoText = itemView.findViewById(R.id.tvPositionMoreInfo);
            starButton = itemView.findViewById(R.id.star_buttonPosition);
            cardView = itemView.findViewById(R.id.cardView_position);
            countryText = itemView.findViewById(R.id.tv_country_item_position);
            cityText = itemView.findViewById(R.id.tv_item_degreeValuePosition);
        }


    }


}
