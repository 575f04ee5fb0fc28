/*
 * Fills the profile screen with the user's name, birth date, gender and first address, plus the
 * first police station, hospital and fire brigade from the emergency-service lists. onCreateView
 * inflates and binds the layout, sets the dashboard header and fonts, gives the two section
 * headings the ROBOTO typeface, then calls setUserData. All values are read from DataClass and the
 * static DashboardActivity.summaryData, so they are expected to be loaded before this view is
 * created. Any exception while filling is printed and ends filling at that point, leaving the
 * remaining fields as inflated.
 */
package com.melvivo.app.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvivo.app.R;
import com.melvivo.app.Singleton;
import com.melvivo.app.activities.DashboardActivity;
import com.melvivo.app.models.AddressesData;
import com.melvivo.app.models.FireBrigadesData;
import com.melvivo.app.models.HospitalsData;
import com.melvivo.app.models.PoliceStationsData;
import com.melvivo.app.utilities.CommonTasks;
import com.melvivo.app.utilities.DataClass;

import java.util.ArrayList;

public class MyProfile extends Fragment {

    @BindView(R.id.basicInfoTV)
    TextView basicInfoTV;
    @BindView(R.id.nameET)
    TextView nameET;
    @BindView(R.id.dobET)
    TextView dobET;
    @BindView(R.id.genderET)
    TextView genderET;
    @BindView(R.id.addStreetET)
    TextView addStreetET;
    @BindView(R.id.addCityET)
    TextView addCityET;
    @BindView(R.id.addPinCodeEt)
    TextView addPinCodeEt;
    @BindView(R.id.addPolicestreetEt)
    TextView addPolicestreetEt;
    @BindView(R.id.addPoliceCityEt)
    TextView addPoliceCityEt;
    @BindView(R.id.addPoliceNametEt)
    TextView addPoliceNametEt;
    @BindView(R.id.addHosStreetEt)
    TextView addHosStreetEt;
    @BindView(R.id.addHosBuildingEt)
    TextView addHosBuildingEt;
    @BindView(R.id.addHosNameEt)
    TextView addHosNameEt;
    @BindView(R.id.addHosCityEt)
    TextView addHosCityEt;
    @BindView(R.id.addFireStreetEt)
    TextView addFireStreetEt;
    @BindView(R.id.addFireBuildingEt)
    TextView addFireBuildingEt;
    @BindView(R.id.addFireCityEt)
    TextView addFireCityEt;
    @BindView(R.id.EmerServicesTV)
    TextView EmerServicesTV;
    @BindView(R.id.addFireNameEt)
    TextView addFireNameEt;
    @BindView(R.id.llEmerServices)
    LinearLayout llEmerServices;

    public MyProfile() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root element's layout params are not resolved
        // against the container.
        View view = inflater.inflate(R.layout.fragment_profile, null);
        ButterKnife.bind(this, view);

        ((DashboardActivity) getActivity()).setHeader("My Account");
        Singleton.fontChanger.replaceFonts((ViewGroup) view);

        // These two headings get ROBOTO after replaceFonts has run, so it overrides whatever font
        // the changer gave them.
        basicInfoTV.setTypeface(Singleton.ROBOTO);
        EmerServicesTV.setTypeface(Singleton.ROBOTO);
        setUserData();

        return view;
    }

    private void setUserData() {
        try {
            // Names are joined with one space. String concatenation prints a null part as the text
            // null, so first name Ana with no last name shows Ana null.
            nameET.setText(DataClass.returnSummaryData().getData().getFirstName() + " " + DataClass.returnSummaryData().getData().getLastName());
            dobET.setText(CommonTasks.checkNullValue(DataClass.returnSummaryData().getData().getDob()));
            // Gender is written only when present, so a missing gender leaves the field's layout
            // text.
            if (DataClass.returnSummaryData().getData().getGender() != null)
                genderET.setText(CommonTasks.setFirstLetterCap(DataClass.returnSummaryData().getData().getGender()));

            // Only the first address is shown, read from the static DashboardActivity.summaryData
            // rather than through DataClass. A null or empty list leaves all three address fields
            // as inflated.
            if (DashboardActivity.summaryData.getData().getAddresses() != null && DashboardActivity.summaryData.getData().getAddresses().size() != 0) {
                ArrayList<com.melvivo.app.models.AddressesData> jsonAddressArray = (ArrayList<AddressesData>) DashboardActivity.summaryData.getData().getAddresses();
                //HouseNumber + StreetName
                addStreetET.setText(CommonTasks.checkNullValue(jsonAddressArray.get(0).getHouseNumber()) + " " + CommonTasks.checkNullValue(jsonAddressArray.get(0).getStreetName()));
                //City + State
                addCityET.setText(CommonTasks.checkNullValue(jsonAddressArray.get(0).getCity().getCityName()) + " " + CommonTasks.checkNullValue(jsonAddressArray.get(0).getState().getStateName()));
                //Country + Pincode
                addPinCodeEt.setText(CommonTasks.checkNullValue(jsonAddressArray.get(0).getCountry().getCountryName()) + " " + CommonTasks.checkNullValue(jsonAddressArray.get(0).getPincode()));
            }
            // Without site data the emergency-services block is hidden, yet the police, hospital
            // and fire fields below are still filled.
            if (DataClass.returnSitesData() == null)
                llEmerServices.setVisibility(View.GONE);

            // Each service shows only its first entry. An empty list blanks its fields, unlike
            // missing address or gender data, which leaves layout text in place.
            if (DataClass.returnPoliceStationsData().size() != 0) {
                //Police
                //name
                addPoliceNametEt.setText(CommonTasks.checkNullValue(DataClass.returnPoliceStationsData().get(0).getName()));
                //streetname
                addPolicestreetEt.setText(CommonTasks.checkNullValue(DataClass.returnPoliceStationsData().get(0).getStreetName()));
                //City + Pincode
                addPoliceCityEt.setText(CommonTasks.checkNullValue(DataClass.returnPoliceStationsData().get(0).getCity().getCityName()) + " " + CommonTasks.checkNullValue(DataClass.returnPoliceStationsData().get(0).getPincode()));
            } else {
                // Clearing with empty strings removes any text the layout supplied.
                addPolicestreetEt.setText("");
                addPoliceCityEt.setText("");
                addPoliceNametEt.setText("");
            }

            // Hospitals add a building-number line to the police pattern: name, building, street,
            // then city and pincode joined by a space.
            if (DataClass.returnHospitalsData().size() != 0) {
                //HosName
                addHosNameEt.setText(CommonTasks.checkNullValue(DataClass.returnHospitalsData().get(0).getName()));
                //HosBuildingNo
                addHosBuildingEt.setText(CommonTasks.checkNullValue(DataClass.returnHospitalsData().get(0).getBuildingNumber()));
                //HosStreet
                addHosStreetEt.setText(CommonTasks.checkNullValue(DataClass.returnHospitalsData().get(0).getStreetName()));
                //Hos City + Pincode
                addHosCityEt.setText(CommonTasks.checkNullValue(DataClass.returnHospitalsData().get(0).getCity().getCityName()) + " " + CommonTasks.checkNullValue(DataClass.returnHospitalsData().get(0).getPincode()));
            } else {
                addHosStreetEt.setText("");
                addHosCityEt.setText("");
                addHosBuildingEt.setText("");
                addHosNameEt.setText("");
            }

            // Fire brigades use the same four fields and order as hospitals.
            if (DataClass.returnFireBrigadesData().size() != 0) {
                //Fire Name
                addFireNameEt.setText(CommonTasks.checkNullValue(DataClass.returnFireBrigadesData().get(0).getName()));
                //Fire BuildingNo
                addFireBuildingEt.setText(CommonTasks.checkNullValue(DataClass.returnFireBrigadesData().get(0).getBuildingNumber()));
                //Fire Street
                addFireStreetEt.setText(CommonTasks.checkNullValue(DataClass.returnFireBrigadesData().get(0).getStreetName()));
                //Fire City + Pincode
                addFireCityEt.setText(CommonTasks.checkNullValue(DataClass.returnFireBrigadesData().get(0).getCity().getCityName()) + " " + CommonTasks.checkNullValue(DataClass.returnFireBrigadesData().get(0).getPincode()));
            } else {
                addFireStreetEt.setText("");
                addFireCityEt.setText("");
                addFireBuildingEt.setText("");
                addFireNameEt.setText("");
            }
        } catch (Exception e) {
            // One try wraps every block. An exception in an earlier block, such as a null city on
            // the first police station, leaves every later field unfilled.
            e.printStackTrace();
        }
    }

}
