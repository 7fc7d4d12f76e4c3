/*
 * Shows the exam requirements of the program whose id the host activity's intent carries under
 * positionID. onCreateView inflates the layout and reads the id. onActivityCreated then binds the
 * four text views and the scroll view, puts an empty ExamRequirement in place and sends the
 * "requirement" request. RequirementCallback fills the views and replaces the requirement when the
 * reply arrives.
 */
package app.ui.program;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import app.data.DegreeRequirementListResponse;
import app.data.ExamRequirement;

import common.util.AppUtils;

import com.eldetec.forsat.API.AppController;
import com.eldetec.forsat.R;

import retrofit2.Call;

public class RequirementFragment extends Fragment {

    public String positionId;
    public AppCompatTextView languageProficiencyText, gmat, greGeneral, greSubject;
    /**
     * Holds an empty ExamRequirement until a successful reply replaces it with the first item.
     */
    public ExamRequirement requirement;
    public NestedScrollView scrollView;

    public RequirementFragment() {
        // Required empty public constructor
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        languageProficiencyText = getView().findViewById(R.id.tv_des1_requirement);
        greGeneral = getView().findViewById(R.id.tv_gre_general);
        greSubject = getView().findViewById(R.id.tv_gre_subject);
        gmat = getView().findViewById(R.id.tv_gmat);
        scrollView = getView().findViewById(R.id.parentRequirementFragment);


        String lang = AppUtils.getLanguage(getContext());
        requirement = new ExamRequirement();

        // positionId must already be set, which onCreateView does before this method runs.
        Call<DegreeRequirementListResponse> call = AppController.apiService.getProgramRequirements(AppController.token,
                positionId, "requirement", lang);
        call.enqueue(new RequirementCallback(this));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_requirement, container, false);
        Intent intent = getActivity().getIntent();
        positionId = intent.getStringExtra("positionID");

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Nothing extra is saved; a recreated fragment reads the id and fetches the requirements
        // again.
        super.onSaveInstanceState(outState);


    }

}
