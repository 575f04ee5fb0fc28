/*
 * Lists the user's sites in a RecyclerView and handles two gestures on them. A tap makes that site
 * the only selected one, both in this fragment's list and in DataClass's list. It then stores the
 * position in the static field and in shared preferences, opens the Safety screen and asks the
 * dashboard for a summary call. A long press, allowed only with account permission, opens a rename
 * dialog whose save button posts the site id, name and type with request code 50. onWebResponse
 * passes that code to handleRenameResponse, which writes the server's values back at
 * longClickedPosition.
 */
package com.melvivo.app.fragments;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvivo.app.BaseActivity;
import com.melvivo.app.R;
import com.melvivo.app.Singleton;
import com.melvivo.app.activities.DashboardActivity;
import com.melvivo.app.adapters.SelectDeviceRecyclerAdapter;
import com.melvivo.app.models.SelectDeviceData;
import com.melvivo.app.models.SitesData;
import com.melvivo.app.utilities.CommonTasks;
import com.melvivo.app.utilities.Constants;
import com.melvivo.app.utilities.DataClass;
import com.melvivo.app.utilities.Log;
import com.melvivo.app.utilities.Permissions;
import com.melvivo.app.webcommunication.SummaryService;
import com.melvivo.app.webcommunication.WebCall;
import com.melvivo.app.webcommunication.WebResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectYourDevice extends Fragment implements SelectDeviceRecyclerAdapter.SeletYourDeviceItemClickListener,WebResponse
{

    SharedPreferences sharedPreferences;
    @BindView(R.id.selectDeviceRV)
    RecyclerView selectDeviceRV;
    @BindView(R.id.selectDeviceTV)
    TextView selectDeviceTV;
    private ArrayList<SelectDeviceData> deviceArrayList;
    private SelectDeviceRecyclerAdapter adapter;
    private ArrayList<SitesData> siteArrayList;
    /**
     * Public and static, so the last tapped position outlives this fragment instance;
     * onImageCheckClick also saves it under Constants.SELECTED_SITE_POSITION.
     */
    public static int selectDevicePosition;
    /**
     * Saved on long press and read when the rename reply arrives, because the web callback
     * receives only a request code and a body, not the row it belongs to.
     */
    private int longClickedPosition;
    /**
     * Held in a field so the save listener and handleRenameResponse reach the same dialog; each
     * long press replaces it with a new one.
     */
    private AlertDialog dialog;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.layout_select_your_device, null);
        ButterKnife.bind(this,v);
         ((DashboardActivity) getActivity()).setHeader("Device");
        selectDeviceTV.setTypeface(Singleton.ROBOTO );
        Singleton.fontChanger.replaceFonts((ViewGroup) v); // font changer

        deviceArrayList = new ArrayList<>();
        siteArrayList = new ArrayList<>();
        sharedPreferences = Singleton.getSharedPrefs();
        // When DataClass has no site list, siteArrayList stays the empty list made above, so the
        // adapter gets zero rows rather than null.
        if (DataClass.returnSitesData() != null)
        {
            siteArrayList = (ArrayList<SitesData>) DataClass.returnSitesData();
        }
        setRecyclerAdapter();
        return v;
    }

    private void setRecyclerAdapter()
    {
        selectDeviceRV.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        adapter = new SelectDeviceRecyclerAdapter(this, siteArrayList, getActivity());
        selectDeviceRV.setAdapter(adapter);
    }

    @Override
    public void onImageCheckClick(int position,View view)
    {
        // Any running summary request is stopped before the selection changes; summaryWebCall at
        // the end of this method makes a new call.
        SummaryService.getInstance().stopCall();
        SummaryService.fromSafety = true;
        // Clears every selected flag in both lists with the same index, so DataClass's list must
        // hold at least as many entries as siteArrayList.
        for (int i =0; i < siteArrayList.size(); i++)
        {
            siteArrayList.get(i).setSelected(false);
            DataClass.returnSitesData().get(i).setSelected(false);
        }

        selectDevicePosition = position;
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putInt(Constants.SELECTED_SITE_POSITION, selectDevicePosition);
        // commit writes synchronously, so the stored position is in place before the Safety screen
        // is added.
        editor.commit();
        Log.e("selectDevicePosition",  String.valueOf(selectDevicePosition));

        // After the clearing loop, only the tapped row carries the selected flag, in both lists.
        siteArrayList.get(position).setSelected(true);
        DataClass.returnSitesData().get(position).setSelected(true);
        selectDeviceRV.getAdapter().notifyDataSetChanged();

        BaseActivity.mInstance.setData();
        ((DashboardActivity) getActivity()).addNewFragment(new Safety(),"Safety");
        ((DashboardActivity) getActivity()).summaryWebCall();
    }

    @Override
    public void onItemLongClick(int position,View view)
    {
        // Without account permission a long press does nothing and no dialog opens.
        if (!Permissions.hasAccountPermission())
        {
            return;
        }

        longClickedPosition = position;
        showRenameAlert(siteArrayList.get(position).getId(),siteArrayList.get(position).getType(),siteArrayList.get(position).getName().toString());
    }

    private void showRenameAlert(final int siteID, String siteType, String siteName)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.site_rename_view, null);

        LinearLayout rootView = view.findViewById(R.id.rootView);
        final EditText siteNameET = view.findViewById(R.id.siteNameET);
        final RadioGroup typeRadioGroup = view.findViewById(R.id.typeRadioGroup);
        TextView saveButton = view.findViewById(R.id.saveBTN);
        builder.setView(view);

        Singleton.fontChanger.replaceFonts(rootView); // font changer

        siteNameET.setText(siteName);

        dialog = builder.create();
        dialog.show();

        Window window = dialog.getWindow();
        // A colour value of 0 is fully transparent, so only the inflated layout's own background
        // shows.
        window.setBackgroundDrawable(new ColorDrawable(0));

        // Checks the first radio button whose label equals siteType ignoring case; for example,
        // type "home" checks a button labelled "Home". If no label matches, none is checked and
        // save refuses until one is chosen.
        for (int i = 0; i < typeRadioGroup.getChildCount(); i++)
        {
            RadioButton rd = (RadioButton) typeRadioGroup.getChildAt(i);
            if (rd.getText().toString().equalsIgnoreCase(siteType))
            {
                rd.setChecked(true);
                break;
            }
        }

        saveButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Both checks show a toast and return, leaving the dialog open and sending
                // nothing.
                if (siteNameET.getText().toString().isEmpty()) {
                    CommonTasks.showToastMessage(getActivity(), "Site name cannot be empty.");
                    return;
                }

                if (typeRadioGroup.getCheckedRadioButtonId() == -1)
                {
                    CommonTasks.showToastMessage(getActivity(), "Select site type.");
                    return;
                }

                siteNameET.clearFocus();
                CommonTasks.hideKeyboard(getActivity());

                // The checked button's label text is what gets sent as the type, so the labels
                // double as the values the server receives.
                RadioButton rd = (RadioButton) dialog.getWindow().getDecorView().findViewById(typeRadioGroup.getCheckedRadioButtonId());
                JSONObject jsonObject =new JSONObject();
                try
                {
                    jsonObject.put("site_id",siteID);
                    jsonObject.put("name", siteNameET.getText().toString());
                    jsonObject.put("type", rd.getText());
                }catch (JSONException je)
                {
                    je.printStackTrace();
                }
                new WebCall(getActivity(),SelectYourDevice.this,jsonObject,"/v1/user/site/update",50,false,true).execute();
            }
        });
    }

    @Override
    public void onWebResponse(int requestCode, String strResponse)
    {
        // Only request code 50 is handled here; other codes are ignored.
        if (requestCode == 50)
        {
            handleRenameResponse(strResponse);
        }
    }

    /**
     * Copies the name and type the server returned into the stored site at the long-pressed
     * position, then closes the dialog. A refusal carries a message and no data: the message is
     * shown and the dialog stays open.
     */
    private void handleRenameResponse(String response)
    {
        try
        {
            List<SitesData> listSites = DataClass.returnSitesData();
            JSONObject obj = new JSONObject(response);
            if (obj.optJSONObject("data") == null) {
                CommonTasks.showToastMessage(getActivity(), obj.optString("message"));
                return;
            }
            listSites.get(longClickedPosition).setType(obj.optJSONObject("data").optString("type"));
            listSites.get(longClickedPosition).setName(obj.optJSONObject("data").optString("name"));
            // Only the long-pressed row is redrawn, and the dialog is dismissed only on this
            // success path.
            adapter.notifyItemChanged(longClickedPosition);

            dialog.dismiss();

            ((DashboardActivity)getActivity()).setData();
        }catch (Exception e)
        {
            // A body that is not JSON lands here before the dismiss, so the dialog stays open and
            // no message is shown.
            e.printStackTrace();
        }
    }
}
