/*
 * Shows the overview of one program whose id comes from the host activity's intent. onCreateView
 * inflates the layout and reads the id. onActivityCreated then binds the views, sends the overview
 * request and sets up the apply link. An OverviewCallback fills the views and data fields when the
 * reply arrives. The lifecycle order, onCreateView before onActivityCreated, ensures the id is
 * read before the request is built.
 */
package app.ui.program;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import app.data.FieldNameItem;
import app.data.FieldsInfo;
import app.data.InfoResponse;
import app.data.ProgramInfo;

import common.util.AppUtils;

import com.eldetec.forsat.API.AppController;
import com.eldetec.forsat.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class OverviewFragment extends Fragment {

    /**
     * applyUrl starts empty and is set only by OverviewCallback from the first program entry, so a
     * tap before the reply shows the no-link message.
     */
    public String programId, applyUrl = "";
    /**
     * These are public because OverviewCallback writes to them directly. language is the view for
     * the program's language field, not the app's language setting.
     */
    public AppCompatTextView universityName, deadline, city, jointProgram, language, duration,
            applyLink, title, programType, tuitionFee, overviewField1, overviewField2,
            overviewField3, overviewField4, workPermissionText, onlineProgramText;
    public CardView onlineCard;
    public FieldsInfo programDetails;
    /**
     * Both start as empty lists and are replaced by the reply's lists.
     */
    public List<ProgramInfo> programs = new ArrayList<>();
    public List<FieldNameItem> overviewFields = new ArrayList<>();
    public NestedScrollView scrollView;


    public OverviewFragment() {
        // Required empty public constructor
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // getView() returns the view built in onCreateView, which already exists by this point in
        // the lifecycle.
        universityName = getView().findViewById(R.id.tv_universityname_overview);
        deadline = getView().findViewById(R.id.tv_deadline_overview);
        city = getView().findViewById(R.id.tv_city_overview);
        jointProgram = getView().findViewById(R.id.tv_joinprogram_overview);
        language = getView().findViewById(R.id.tv_language_overview);
        duration = getView().findViewById(R.id.tv_duriation_overview);
        applyLink = getView().findViewById(R.id.tv_applylink_overview);
        title = getView().findViewById(R.id.tv_title_overview);
        programType = getView().findViewById(R.id.tv_typeProgramValue_overview);
        onlineCard = getView().findViewById(R.id.cardViewOverViewOnlineProgram);
        tuitionFee = getView().findViewById(R.id.tv_rent_overview);
        scrollView = getView().findViewById(R.id.parentFragmentOverview);

        overviewField1 = getView().findViewById(R.id.tvOverviewField1);
        overviewField2 = getView().findViewById(R.id.tvOverviewField2);
        overviewField3 = getView().findViewById(R.id.tvOverviewField3);
        overviewField4 = getView().findViewById(R.id.tvOverviewField4);

        workPermissionText = getView().findViewById(R.id.tvMoreDes1Overview);
        onlineProgramText = getView().findViewById(R.id.tvMoreDes2Overview);

        LinearLayout l1 = getView().findViewById(R.id.l1OverviewFileds);
        LinearLayout l2 = getView().findViewById(R.id.l2OverviewFileds);
        LinearLayout l3 = getView().findViewById(R.id.l3OverviewFileds);
        LinearLayout l4 = getView().findViewById(R.id.l4OverviewFileds);


        String lang = AppUtils.getLanguage(getContext());
        // Asks for the "overview" section of the program in the current language. The same
        // language is handed to the callback for the joint-program label.
        Call<InfoResponse> call = AppController.apiService.getProgramDetails(AppController.token,
                programId, "overview", lang);
        call.enqueue(new OverviewCallback(this, lang));


        applyLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String lang = AppUtils.getLanguage(getContext());

                // The URL is checked at tap time, not when the listener is set, so a link that
                // arrives later is used.
                if (applyUrl.equals("")) {
                    if (lang.equals("fa"))
                        AppUtils.showMessage(scrollView, "لینک موجود نیست");
                    else
                        AppUtils.showMessage(scrollView, "There is no link yet!");
                } else {
                    // ACTION_VIEW lets the system pick an app for the URI, such as a browser for a
                    // web link.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(applyUrl));
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_overview, container, false);

        Intent intent = getActivity().getIntent();
        // Read here so programId is set before onActivityCreated builds the request.
        programId = intent.getStringExtra("positionID");

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

}
