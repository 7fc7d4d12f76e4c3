/*
 * Shows a list of opportunities in a RecyclerView, with every row in one of two layouts chosen by
 * viewMode: 0 gives PositionHolder, any other value the English holder. Binding fills title,
 * country, city and deadline. It also attaches a click listener that opens the description screen
 * and a star listener that can drop the row. The holders expose their adapter, whose public fields
 * the listener classes read. Those listeners call removeItem after the server confirms a removal,
 * which mutates the shared items list.
 */
package app.admission;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.data.Opportunity;

import com.eldetec.forsat.R;
import com.sackcentury.shinebuttonlib.ShineButton;

import java.util.ArrayList;
import java.util.List;

public class PositionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;

    /**
     * The constructor replaces this with the caller's list reference, so removals here change the
     * caller's list too.
     */
    public List<Opportunity> items = new ArrayList<>();

    public LayoutInflater inflater;

    /**
     * onCreateViewHolder gives item_position for 0 and item_position_english for any other value,
     * while onBindViewHolder picks the English holder when this is 1.
     */
    public int viewMode;

    /**
     * The English click listener passes this string unchanged to the description screen.
     */
    public String state;

    public PositionAdapter(List<Opportunity> items, Context context, int viewMode,String state) {
        this.items = items;
        this.context = context;
        this.viewMode = viewMode;
        this.state = state;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The inflater is created once, from the parent's context, and reused for every later row.
        if (inflater == null) {
            inflater = LayoutInflater.from(viewGroup.getContext());
        }
        if (viewType == 0) {
            View v = inflater.inflate(R.layout.item_position, viewGroup, false);
            return new PositionHolder(v);
        } else {
            View v = inflater.inflate(R.layout.item_position_english, viewGroup, false);
            return new PositionEnglishHolder(v);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports the same type, so the whole list uses one layout.
        return viewMode;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Listeners are created again on each bind with the current position, so a row rebound
        // after a shift gets a fresh index.
        if (viewMode == 1) {
            final PositionEnglishHolder holderEnglish = (PositionEnglishHolder) holder;
            holderEnglish.cardView.setOnClickListener(new PositionEnglishClickListener(holderEnglish, position));
            holderEnglish.favoriteButton.setOnCheckStateChangeListener(new PositionEnglishFavoriteListener(holderEnglish, position));
            // Each row is shown starred; the star listeners act only on an uncheck, so here the
            // star can only remove the row.
            holderEnglish.favoriteButton.setChecked(true);
            holderEnglish.titleText.setText(holderEnglish.adapter.items.get(position).getTitle());
            holderEnglish.countryText.setText(holderEnglish.adapter.items.get(position).getCountryName());
            holderEnglish.cityText.setText(holderEnglish.adapter.items.get(position).getCityName());
            // A missing deadline clears the field, so a recycled view does not keep the previous
            // row's date.
            if (holderEnglish.adapter.items.get(position).getDeadline() == null) {
                holderEnglish.valueDate.setText("");
            } else {
                holderEnglish.valueDate.setText(holderEnglish.adapter.items.get(position).getDeadline().toString());
            }
        } else {
            final PositionHolder positionHolder = (PositionHolder) holder;
            positionHolder.cardView.setOnClickListener(new PositionClickListener(positionHolder, position));
            positionHolder.favoriteButton.setOnCheckStateChangeListener(new PositionFavoriteListener(positionHolder, position));
            positionHolder.favoriteButton.setChecked(true);
            positionHolder.titleText.setText(positionHolder.adapter.items.get(position).getTitle());
            positionHolder.countryText.setText(positionHolder.adapter.items.get(position).getCountryName());
            positionHolder.cityText.setText(positionHolder.adapter.items.get(position).getCityName());
            if (positionHolder.adapter.items.get(position).getDeadline() == null) {
                positionHolder.valueDate.setText("");
            } else {
                positionHolder.valueDate.setText(positionHolder.adapter.items.get(position).getDeadline().toString());
            }
        }
    }

    /**
     * Example: with 5 items, removing index 1 leaves 4 and marks a range starting at index 1 with
     * a count of 4 as changed. position must be in range, since List.remove throws otherwise.
     */
    public void removeItem(int position){
        items.remove(position);
        notifyItemRangeRemoved(position, 1);
        notifyItemRangeChanged(position, items.size());
    }




    /**
     * Holder for viewMode 0 rows; its adapter field gives the listeners the list, the context and
     * removeItem.
     */
    public class PositionHolder extends RecyclerView.ViewHolder {
        // Owning adapter, read by the listener classes
        public final PositionAdapter adapter = PositionAdapter.this;

        public TextView titleText;
        public TextView valueDate;
        public TextView cityText;
        public TextView countryText;
        public ShineButton favoriteButton;
        public CardView cardView;

        public PositionHolder(View v) {
            super(v);
            titleText = v.findViewById(R.id.tv_item_universitynamePosition);
            valueDate = v.findViewById(R.id.tv_item_valueDatePosition);
            TextView moreInfoText = v.findViewById(R.id.tvPositionMoreInfo);
            favoriteButton = v.findViewById(R.id.star_buttonPosition);
            cardView = v.findViewById(R.id.cardView_position);
            countryText = v.findViewById(R.id.tv_country_item_position);
            cityText = v.findViewById(R.id.tv_item_degreeValuePosition);
        }
    }

    /**
     * Uses the same view ids as PositionHolder but is inflated from the English layout; its click
     * listener also passes state on.
     */
    public class PositionEnglishHolder extends RecyclerView.ViewHolder {
        // Owning adapter, read by the listener classes
        public final PositionAdapter adapter = PositionAdapter.this;

        public TextView titleText;
        public TextView valueDate;
        public ShineButton favoriteButton;
        public CardView cardView;
        public TextView countryText;
        public TextView cityText;

        public PositionEnglishHolder(View v) {
            super(v);
            titleText = v.findViewById(R.id.tv_item_universitynamePosition);
            valueDate = v.findViewById(R.id.tv_item_valueDatePosition);
            TextView moreInfoText = v.findViewById(R.id.tvPositionMoreInfo);
            favoriteButton = v.findViewById(R.id.star_buttonPosition);
            cardView = v.findViewById(R.id.cardView_position);
            countryText = v.findViewById(R.id.tv_country_item_position);
            cityText = v.findViewById(R.id.tv_item_degreeValuePosition);
        }
    }
}
