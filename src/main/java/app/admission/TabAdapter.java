/*
 * Renders a list of tab cards from TabItem objects, where each item's selected flag decides the
 * card's colours. Binding styles each card from its flag and sends a click on the card to
 * selectTab. selectTab moves the flag, restyles whichever affected cards are on screen through
 * findTabView, and reports the position to TabSelectListener. The selected flags and selectedIndex
 * are shared state that selectTab keeps in step. The layout manager passed in must be the one
 * laying out these cards, or findTabView will not locate their views.
 */
package app.admission;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldetec.forsat.Activites.DescriptionActivity;
import com.eldetec.forsat.R;

import java.util.ArrayList;

public class TabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is stored as given, so selectTab changes the flags on the caller's own
     * TabItem objects.
     */
    public ArrayList<TabItem> tabs;
    public LinearLayoutManager layoutManager;
    public TabSelectListener listener;
    /**
     * Starts at 0, so the first selectTab call clears the flag of tab 0 whatever the caller's
     * initial flags were.
     */
    public int selectedIndex = 0;

    public TabAdapter(ArrayList<TabItem> tabs, Context context, TabSelectListener listener, LinearLayoutManager layoutManager) {
        // Stable ids come from getItemId, which returns the position itself.
        setHasStableIds(true);
        this.tabs = tabs;
        this.listener = listener;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView tvContent = holder.itemView.findViewById(R.id.tvContentTabItem);
        androidx.cardview.widget.CardView cardView = holder.itemView.findViewById(R.id.cardViewDescription);
        TabItem tab = tabs.get(position);
        tvContent.setText(tab.title);
        // Unselected tabs get the colours selectTab gives a deselected tab, so a recycled view
        // does not keep the selected colours.
        if (tab.selected) {
            tvContent.setTextColor(Color.parseColor("#ffffff"));
            cardView.setCardBackgroundColor(Color.parseColor("#ffaa00"));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cardView.setElevation(20.0f);
            }
        } else {
            tvContent.setTextColor(Color.parseColor("#ffaa00"));
            cardView.setCardBackgroundColor(Color.parseColor("#ffffff"));
        }
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position captured here is the one from this bind, and it is the index passed
                // to selectTab when the card is clicked.
                TabAdapter.this.selectTab(position);
            }
        });
    }

    /**
     * Clears the previous tab's flag and restyles its view if it is on screen, sets the new tab's
     * flag (after the clearing, so re-selecting the selected tab keeps it set), styles the new
     * view, informs the listener and finally records the new index.
     */
    public final void selectTab(int position) {
        int previousIndex = selectedIndex;
        // The guard only skips the clearing when selectedIndex is -1, and it holds that value only
        // briefly inside this method.
        if (previousIndex >= 0) {
            tabs.get(previousIndex).selected = false;
            if (findTabView(selectedIndex) != null) {
                View prevView = findTabView(selectedIndex);
                if (prevView != null) {
                    TextView prevTextView = prevView.findViewById(R.id.tvContentTabItem);
                    prevTextView.setTextColor(Color.parseColor("#ffaa00"));
                    androidx.cardview.widget.CardView cardView = prevView.findViewById(R.id.cardViewDescription);
                    cardView.setCardBackgroundColor(Color.parseColor("#ffffff"));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        cardView.setElevation(20.0f);
                    }
                }
            }
            // While the listener runs, selectedIndex reads -1, and it takes the new position only
            // after onTabSelected returns.
            selectedIndex = -1;
        }
        // When position equals previousIndex, the flag was just cleared above and is set back to
        // true here.
        tabs.get(position).selected = true;
        // Off-screen cards are not touched here; onBindViewHolder restyles them from their flag
        // when they are bound again.
        View currentView = findTabView(position);
        if (currentView != null) {
            TextView tvTab = currentView.findViewById(R.id.tvContentTabItem);
            tvTab.setTextColor(Color.parseColor("#ffffff"));
            androidx.cardview.widget.CardView cardview = currentView.findViewById(R.id.cardViewDescription);
            cardview.setCardBackgroundColor(Color.parseColor("#ffaa00"));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cardview.setElevation(20.0f);
            }
        }
        TabSelectListener tabSelectListener = listener;
        if (tabSelectListener != null) {

            tabSelectListener.onTabSelected(position);
        }
        selectedIndex = position;
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    @Override
    public long getItemId(int position) {
        // An item's id is therefore its index in tabs, so it changes if tabs are inserted or
        // removed before it.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclerview_tab_layout, parent, false);
        return new TabHolder(v);
    }

    // Returns the child view of the given position, or null if it is not currently laid out
    public final View findTabView(int position) {
        int first;
        // The visible range runs from first to first plus childCount minus 1. For example, first 3
        // with 5 children accepts positions 3 to 7, and a missing layout manager gives null.
        if (layoutManager == null || position < (first = layoutManager.findFirstVisibleItemPosition()) || position > (first + layoutManager.getChildCount()) - 1) {
            return null;
        }
        // Subtracting first turns the adapter position into a child index; position 5 with first 3
        // reads child 2.
        return layoutManager.getChildAt(position - first);
    }

    public interface TabSelectListener {
        void onTabSelected(int position);
    }

    public static class TabHolder extends RecyclerView.ViewHolder {
        public TabHolder(View itemView) {
            super(itemView);
            androidx.cardview.widget.CardView cv = itemView.findViewById(R.id.cardViewDescription);
            androidx.appcompat.widget.AppCompatTextView tvContent = itemView.findViewById(R.id.tvContentTabItem);
        }
    }
}
