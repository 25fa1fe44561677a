/*
 * Lets the signed-in user pick which weekdays they are available, using seven day checkboxes plus
 * an "all" box that mirrors them. onCreate binds the views, calls getData to fetch the saved week
 * and wires the listeners. getData fills the shared availabilityDTO, and setUI then ticks the
 * matching boxes. From then on the checkbox listeners keep each day's "1"/"0" flag in that same
 * object. postData reads the object back into a JSON body, and the screen closes once the server
 * accepts it.
 */
package com.zennenex.saturn.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.zennenex.saturn.R;
import com.zennenex.saturn.helper.ApiRequest;
import com.zennenex.saturn.helper.MaterialProgressButton;
import com.zennenex.saturn.helper.SPrefManager;
import com.zennenex.saturn.listener.ApiListener;
import com.zennenex.saturn.model.AvailabilityDTO;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AvailabilityActivity extends BaseActivity {

    /**
     * Holds one string flag per weekday ("1" available, "0" not) plus USER_CODE. getData, the
     * checkbox listeners and postData all read and write this single instance.
     */
    AvailabilityDTO availabilityDTO;
    private MaterialProgressButton submit;
    CheckBox chkBoxAll,
            chkBoxSunday,
            chkBoxMonday,
            chkBoxTuesday,
            chkBoxWednesday,
            chkBoxThursday,
            chkBoxFriday,
            chkBoxSaturday;

    ArrayList availabilityArrayList;
    public static final String TAG = AvailabilityActivity.class.getSimpleName();

    /**
     * Starts the screen with no extras; all of its state comes from getData once onCreate runs.
     */
    public static void openActivity(Context context) {
        Intent intent = new Intent(context, AvailabilityActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_availability);

        setTitle("Availability");
        setBackNavigation();
        // The DTO must exist before getData or any listener runs, because every callback below
        // writes into it.
        this.availabilityDTO = new AvailabilityDTO();
        this.availabilityArrayList = new ArrayList();
        submit = findViewById(R.id.submit);
        chkBoxAll = findViewById(R.id.chkBoxAll);
        chkBoxSunday = findViewById(R.id.chkBoxSunday);
        chkBoxMonday = findViewById(R.id.chkBoxMonday);
        chkBoxTuesday = findViewById(R.id.chkBoxTuesday);
        chkBoxWednesday = findViewById(R.id.chkBoxWednesday);
        chkBoxThursday = findViewById(R.id.chkBoxThursday);
        chkBoxFriday = findViewById(R.id.chkBoxFriday);
        chkBoxSaturday = findViewById(R.id.chkBoxSaturday);
        // Called after the views are bound, because getData immediately uses submit for its
        // progress indicator and its callback ticks the checkboxes through setUI.
        getData();


        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postData();
            }
        });

        // This is a click listener rather than a checked-change listener, so it reacts only to the
        // user's own taps. The programmatic setChecked calls on chkBoxAll in
        // unSelect_CheckAll_IfAnyOtherChechkboxClicked, checkAllSelected and setUI therefore never
        // rerun this block and overwrite the days.
        chkBoxAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chkBoxAll.isChecked()) {
                    // Ticking each day box fires that day's listener, which already writes "1".
                    // The explicit setters below still matter for days that were already ticked,
                    // since their listener does not fire when their state does not change.
                    selectAllAvailibilityCheckBoxes(true);

                    availabilityDTO.setSUNDAY("1");
                    availabilityDTO.setMONDAY("1");
                    availabilityDTO.setTUESDAY("1");
                    availabilityDTO.setWEDNESDAY("1");
                    availabilityDTO.setTHURSDAY("1");
                    availabilityDTO.setFRIDAY("1");
                    availabilityDTO.setSATURDAY("1");

                } else {
                    selectAllAvailibilityCheckBoxes(false);

                    availabilityDTO.setSUNDAY("0");
                    availabilityDTO.setMONDAY("0");
                    availabilityDTO.setTUESDAY("0");
                    availabilityDTO.setWEDNESDAY("0");
                    availabilityDTO.setTHURSDAY("0");
                    availabilityDTO.setFRIDAY("0");
                    availabilityDTO.setSATURDAY("0");
                }
            }
        });


        // All seven day listeners follow the same pattern. For example, with "all" ticked, the
        // user unticks Sunday: isChecked is false, so "all" is unticked, SUNDAY becomes "0" and
        // checkAllSelected does nothing. Ticking Sunday again makes all seven flags "1", so
        // checkAllSelected ticks "all" again.
        chkBoxSunday.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                unSelect_CheckAll_IfAnyOtherChechkboxClicked(isChecked);

                if (isChecked) {
                    availabilityDTO.setSUNDAY("1");
                } else {
                    availabilityDTO.setSUNDAY("0");
                }
                checkAllSelected();
            }
        });

        chkBoxMonday.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                unSelect_CheckAll_IfAnyOtherChechkboxClicked(isChecked);

                if (isChecked) {
                    availabilityDTO.setMONDAY("1");
                } else {
                    availabilityDTO.setMONDAY("0");
                }
                checkAllSelected();

            }
        });
        chkBoxTuesday.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                unSelect_CheckAll_IfAnyOtherChechkboxClicked(isChecked);

                if (isChecked) {
                    availabilityDTO.setTUESDAY("1");
                } else {
                    availabilityDTO.setTUESDAY("0");
                }
                checkAllSelected();

            }
        });

        chkBoxWednesday.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                unSelect_CheckAll_IfAnyOtherChechkboxClicked(isChecked);

                if (isChecked) {
                    availabilityDTO.setWEDNESDAY("1");
                } else {
                    availabilityDTO.setWEDNESDAY("0");
                }
                checkAllSelected();

            }
        });

        chkBoxThursday.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                unSelect_CheckAll_IfAnyOtherChechkboxClicked(isChecked);

                if (isChecked) {
                    availabilityDTO.setTHURSDAY("1");
                } else {
                    availabilityDTO.setTHURSDAY("0");
                }
                checkAllSelected();

            }
        });


        chkBoxFriday.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                unSelect_CheckAll_IfAnyOtherChechkboxClicked(isChecked);

                if (isChecked) {
                    availabilityDTO.setFRIDAY("1");
                } else {
                    availabilityDTO.setFRIDAY("0");
                }
                checkAllSelected();

            }
        });

        chkBoxSaturday.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                unSelect_CheckAll_IfAnyOtherChechkboxClicked(isChecked);

                if (isChecked) {
                    availabilityDTO.setSATURDAY("1");
                } else {
                    availabilityDTO.setSATURDAY("0");

                }
                checkAllSelected();

            }
        });
    }

    /**
     * Only the day listeners react to these calls. The "all" box has a click listener, which
     * setChecked does not trigger.
     */
    private void selectAllAvailibilityCheckBoxes(Boolean isChecked) {
        chkBoxAll.setChecked(isChecked);
        chkBoxSunday.setChecked(isChecked);
        chkBoxMonday.setChecked(isChecked);
        chkBoxTuesday.setChecked(isChecked);
        chkBoxWednesday.setChecked(isChecked);
        chkBoxThursday.setChecked(isChecked);
        chkBoxFriday.setChecked(isChecked);
        chkBoxSaturday.setChecked(isChecked);
    }

    /**
     * Acts only on an uncheck. Re-ticking "all" after a check is left to checkAllSelected, which
     * runs after the DTO has been updated.
     */
    private void unSelect_CheckAll_IfAnyOtherChechkboxClicked(Boolean isChecked) {
        if (chkBoxAll.isChecked() && !isChecked) {
            chkBoxAll.setChecked(false);
        }
    }


    /**
     * Fetches the user's saved week and shows it. The progress indicator on the submit button
     * stays on until either callback finishes.
     */
    void getData() {
        submit.showProgress();
        // The URL path ends with the logged-in user's id, read from SPrefManager.
        String Url = "http://saturn-api.example/universal_api//Work_Availability.svc/get_work_availability_details" + "/" + new SPrefManager(getApplicationContext()).getUserData().getId();

        new ApiRequest(this).get(Url, new ApiListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    Log.d(TAG, "onSuccess: " + result);
                    Log.d(TAG, "onSuccess: b4DTO");
                    Log.d(TAG, "onSuccess: afterDTo");

                    JSONObject objects = null;
                    JSONArray arrayStatus_CODE_MESSAGE;
                    JSONArray arrayData;
                    objects = new JSONObject(result);
                    arrayStatus_CODE_MESSAGE = objects.getJSONArray("response");
                    // The "data" array is read before CODE is checked. A response without it
                    // therefore lands in the catch block and shows "Unable to parse response",
                    // even when CODE is not 200.
                    arrayData = objects.getJSONArray("data");

                    String code = arrayStatus_CODE_MESSAGE.getJSONObject(0).getString("CODE");
                    String message = arrayStatus_CODE_MESSAGE.getJSONObject(0).getString("MESSAGE");
                    Log.d(TAG, "onSuccess: b40");

                    // The DTO is filled only when CODE is "200" and MESSAGE is exactly "data is
                    // available". Any other message with a 200 is only logged and the boxes stay
                    // as they are. A non-200 CODE shows the server's MESSAGE.
                    if (code.equals("200")) {
                        Log.d(TAG, "onSuccess: b4DATA");

                        if (message.equals("data is available")) {

                            // Every field comes from the first element of "data"; any further
                            // elements are ignored.
                            availabilityDTO.setUSER_CODE(arrayData.getJSONObject(0).getString("USER_CODE"));
                            availabilityDTO.setMONDAY(arrayData.getJSONObject(0).getString("MONDAY"));
                            availabilityDTO.setTUESDAY(arrayData.getJSONObject(0).getString("TUESDAY"));
                            availabilityDTO.setWEDNESDAY(arrayData.getJSONObject(0).getString("WEDNESDAY"));
                            availabilityDTO.setTHURSDAY(arrayData.getJSONObject(0).getString("THURSDAY"));
                            availabilityDTO.setFRIDAY(arrayData.getJSONObject(0).getString("FRIDAY"));
                            availabilityDTO.setSATURDAY(arrayData.getJSONObject(0).getString("SATURDAY"));
                            availabilityDTO.setSUNDAY(arrayData.getJSONObject(0).getString("SUNDAY"));

                            // Runs after all seven flags are set, because setUI's "all" check
                            // reads every one of them.
                            setUI();
                        } else {
                            Log.d(TAG, "onSuccess: DATA NOT Available");
                        }
                    } else {
                        showSnackbar(message, Snackbar.LENGTH_SHORT);
                    }
                } catch (JSONException e) {
                    showSnackbar("Unable to parse response", Snackbar.LENGTH_SHORT);
                }
                // Reached on both the success path and the parse-failure path, since the catch
                // block does not return, so the button's progress always clears.
                submit.hideProgress();
            }

            @Override
            public void onError(String result, String message) {
                // The listener reports a missing host with the result "UNKNOWN_HOST_EXCEPTION",
                // which is shown as the no-internet text. Any other error shows the message passed
                // to the listener.
                if (result.equals("UNKNOWN_HOST_EXCEPTION"))
                    showSnackbar(getResources().getString(R.string.no_internet_text), Snackbar.LENGTH_SHORT);
                else
                    showSnackbar(message, Snackbar.LENGTH_SHORT);
                submit.hideProgress();
            }
        });

    }


    /**
     * Sends the current DTO flags to the insert endpoint. It relies on the listeners having kept
     * the flags in step with the checkboxes.
     */
    void postData() {
        Log.d(TAG, "postData: " + availabilityDTO.toString());
        JSONObject jsonBody;
        try {
            jsonBody = new JSONObject();

            Log.d(TAG, "SP-USERCODE: " + new SPrefManager(getApplicationContext()).getUserData().getId());
            Log.d(TAG, "A-USERCODE: " + availabilityDTO.getUSER_CODE());
            // USER_CODE comes from the stored user id, not from the DTO's USER_CODE, which is only
            // logged above. A save therefore works even when getData found no existing data.
            jsonBody.put("USER_CODE", new SPrefManager(getApplicationContext()).getUserData().getId());

            jsonBody.put("MONDAY", availabilityDTO.getMONDAY());
            jsonBody.put("TUESDAY", availabilityDTO.getTUESDAY());
            jsonBody.put("WEDNESDAY", availabilityDTO.getWEDNESDAY());
            jsonBody.put("THURSDAY", availabilityDTO.getTHURSDAY());
            jsonBody.put("FRIDAY", availabilityDTO.getFRIDAY());
            jsonBody.put("SATURDAY", availabilityDTO.getSATURDAY());
            jsonBody.put("SUNDAY", availabilityDTO.getSUNDAY());


            // On success the activity closes without looking at the response body. On error it
            // stays open, so the user can press submit again.
            new ApiRequest(this).post("http://saturn-api.example/universal_api//Work_Availability.svc/insert_work_availability", String.valueOf(jsonBody), new ApiListener() {
                @Override
                public void onSuccess(String result) {
                    Log.d(TAG, "onSuccess: " + result);
                    AvailabilityActivity.this.finish();
                }
                @Override
                public void onError(String result, String message) {
                    if (result.equals("UNKNOWN_HOST_EXCEPTION"))
                        showSnackbar(getResources().getString(R.string.no_internet_text), Snackbar.LENGTH_SHORT);
                    else
                        showSnackbar(message, Snackbar.LENGTH_SHORT);
                }
            });

        } catch (JSONException e) {
            e.getMessage();
        }
    }

    /**
     * setUI only ticks boxes and never unticks them, so any value other than "1" leaves a box in
     * its current state. Each tick also fires that day's listener, which rewrites "1" and calls
     * checkAllSelected.
     */
    void setUI() {

        if (availabilityDTO.getSUNDAY().equals("1")) {
            setChecked(chkBoxSunday, true);
        }
        if (availabilityDTO.getMONDAY().equals("1")) {
            setChecked(chkBoxMonday, true);
        }
        if (availabilityDTO.getTUESDAY().equals("1")) {
            setChecked(chkBoxTuesday, true);
        }
        if (availabilityDTO.getWEDNESDAY().equals("1")) {
            setChecked(chkBoxWednesday, true);
        }
        if (availabilityDTO.getTHURSDAY().equals("1")) {
            setChecked(chkBoxThursday, true);
        }
        if (availabilityDTO.getFRIDAY().equals("1")) {
            setChecked(chkBoxFriday, true);
        }
        if (availabilityDTO.getSATURDAY().equals("1")) {
            setChecked(chkBoxSaturday, true);
        }

        // Ticks "all" when all seven flags are "1". The last day listener's checkAllSelected may
        // already have ticked it, and setting the same state again changes nothing.
        if (availabilityDTO.getSUNDAY().equals("1") &&
                availabilityDTO.getMONDAY().equals("1") &&
                availabilityDTO.getTUESDAY().equals("1") &&
                availabilityDTO.getWEDNESDAY().equals("1") &&
                availabilityDTO.getTHURSDAY().equals("1") &&
                availabilityDTO.getFRIDAY().equals("1") &&
                availabilityDTO.getSATURDAY().equals("1")) {

            setChecked(chkBoxAll, true);
        }
    }


    void setChecked(CheckBox checkBox, Boolean checked) {
        checkBox.setChecked(checked);
    }

    /**
     * Only ever ticks "all". Unticking it when a day is cleared happens in
     * unSelect_CheckAll_IfAnyOtherChechkboxClicked.
     */
    void checkAllSelected() {
        if (availabilityDTO.getSUNDAY().equals("1") &&
                availabilityDTO.getMONDAY().equals("1") &&
                availabilityDTO.getTUESDAY().equals("1") &&
                availabilityDTO.getWEDNESDAY().equals("1") &&
                availabilityDTO.getTHURSDAY().equals("1") &&
                availabilityDTO.getFRIDAY().equals("1") &&
                availabilityDTO.getSATURDAY().equals("1")) {

            chkBoxAll.setChecked(true);
        }
    }
}
