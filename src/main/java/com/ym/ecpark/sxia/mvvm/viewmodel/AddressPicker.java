/*
 * Holds a province, city and district picker for the add-car-info screen, plus a device-unbind
 * dialog. loadAddresses is the entry point. It fetches the address tree once through
 * InstallRepository, flattens it with parseAddresses into three parallel index lists, then
 * showPicker builds the picker from those lists. When the user confirms, the chosen indices are
 * turned back into names and passed to the caller's AddressSelectCallback. The fetched response is
 * static, so later instances skip the network and only parse again.
 */
package com.ym.ecpark.sxia.mvvm.viewmodel;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.ym.ecpark.sxia.InstallRepository;
import com.ym.ecpark.sxia.R;
import com.ym.ecpark.sxia.commons.view.DeviceUnbindDialog;
import com.ym.ecpark.sxia.commons.view.addressDialog.AddressPickerBuilder;
import com.ym.ecpark.sxia.mvvm.model.address.AddressListResponse;
import com.ym.ecpark.sxia.mvvm.view.activity.InstallAddCarInfoActivity;
import com.ym.ecpark.sxia.util.DialogBuilder;
import util.Logger;

import java.util.ArrayList;
import java.util.List;

public class AddressPicker {
    /**
     * Static, so one successful fetch serves every AddressPicker instance for the life of the
     * process; it stays null until a fetch succeeds.
     */
    private static AddressListResponse cachedAddressList;
    private AddressPickerBuilder addressDialog;
    private InstallAddCarInfoActivity activity;
    /**
     * Indexed as [province][city], and grandChildLists as [province][city][district], in step with
     * parentList. Only parseAddresses fills them, and it appends without clearing.
     */
    private List<List<AddressListResponse.AddressChild>> childLists = new ArrayList<>();
    private List<List<List<AddressListResponse.AddressObject>>> grandChildLists = new ArrayList<>();
    private List<AddressListResponse.AddressParent> parentList;
    private OptionsPickerView pickerView;

    public interface AddressSelectCallback {
        void onAddressSelected(String province, String city, String area, String detail);
    }

    /**
     * The activity must be an InstallAddCarInfoActivity, otherwise this cast throws
     * ClassCastException.
     */
    public AddressPicker(Activity activity) {
        this.activity = (InstallAddCarInfoActivity) activity;
    }

    /**
     * The picker builder is created lazily and then reused. A null listener returns before any
     * picker is built, and an empty or null parentList shows nothing.
     */
    private void showPicker(AddressSelectCallback listener) {
        if(addressDialog == null) {
            addressDialog = new AddressPickerBuilder();
        }
        if (listener == null) {
            return;
        }
        if (parentList != null && !parentList.isEmpty()) {
            (pickerView = addressDialog.buildPicker(activity, activity.getResources().getString(R.string.address_picker_confirm), activity.getResources().getString(R.string.address_picker_cancel), ContextCompat.getColor(activity, R.color.install_add_car_info_picker_confirm), ContextCompat.getColor(activity, R.color.install_add_car_info_picker_cancel), new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    StringBuilder code = new StringBuilder();
                    String province = "";
                    String city = "", cityCode = "", area = "", areaCode = "";
                    if (parentList.size() > 0) {
                        province = parentList.get(options1).name;
                        String provinceCode = parentList.get(options1).adcode;
                        // City stays an empty string when the chosen province has no cities. Both
                        // lists hold only entries that passed the null and empty-name filter, so
                        // any index the picker offers is present.
                        if (childLists.size() > 0 && childLists.get(options1).size() > 0 && childLists.get(options1).get(option2) != null) {
                            city = childLists.get(options1).get(option2).name;
                            cityCode = childLists.get(options1).get(option2).adcode;
                        }

                        // The size check reads childLists but the lookup reads grandChildLists.
                        // The two grow together in parseAddresses, so their sizes match.
                        if (childLists.size() > 0 && grandChildLists.get(options1).size() > 0 && grandChildLists.get(options1).get(option2).size() > 0 && grandChildLists.get(options1).get(option2).get(options3) != null) {
                            area = grandChildLists.get(options1).get(option2).get(options3).name;
                            areaCode = grandChildLists.get(options1).get(option2).get(options3).adcode;
                        }

                        code.append(province).append("/").append(city);
                        if (!TextUtils.isEmpty(area)) {
                            code.append("/").append(area);
                        }

                        code.append(":").append(provinceCode).append("/").append(cityCode);
                        if (!TextUtils.isEmpty(areaCode)) {
                            code.append("/").append(areaCode);
                        }
                    }
                    // Names are joined with no separator; for example province "A", city "B" and
                    // no district give "AB", which is passed as the detail argument.
                    String resultAddress = province + city + area;
                    if (listener != null) {
                        listener.onAddressSelected(province, city, area, resultAddress);
                    }
                }
            })).setPicker(parentList, childLists, grandChildLists);
            pickerView.show();
        }
    }


    /**
     * The first call fetches asynchronously and shows the picker from the network callback. Later
     * calls use the cached response straight away.
     */
    public void loadAddresses(final AddressSelectCallback listener) {
        if (cachedAddressList == null) {
            InstallRepository.getInstance().queryAddressList(new InstallRepository.DataCallback<AddressListResponse>() {
                @Override
                public void onSuccess(AddressListResponse data) {
                    cachedAddressList = data;
                    parseAddresses(cachedAddressList);
                    showPicker(listener);
                }
                // On failure no picker appears and the cache stays null, so the next call tries
                // the fetch again.
                @Override
                public void onFailure() {}
            });
        } else {
            // Parse only when the lists are empty. Because parseAddresses appends, parsing again
            // over filled lists would add a second copy of every province's entries.
            if (parentList == null || parentList.size() == 0 || childLists.size() == 0) {
                parseAddresses(cachedAddressList);
            }

            showPicker(listener);
        }
    }

    // Splits the province/city/district tree into the three option levels of the picker
    private void parseAddresses(AddressListResponse cachedAddressList) {
        if (cachedAddressList != null && cachedAddressList.addressList != null && !cachedAddressList.addressList.isEmpty()) {
            // Any exception here is only logged, so the lists may stay partly filled while
            // parentList is already set.
            try {
                // Provinces are taken unfiltered from the response. Each one gets a city list and
                // a district list, empty when it has no children, so the outer indices match
                // parentList.
                parentList = cachedAddressList.addressList;
                int parentCnt = parentList.size();
                for (int i = 0; i < parentCnt; i++) {
                    ArrayList<AddressListResponse.AddressChild> cities = new ArrayList<>();
                    ArrayList<List<AddressListResponse.AddressObject>> districtsByCity = new ArrayList<>();
                    // A null city entry, or one with an empty name, is skipped in both lists, which
                    // keeps city and district indices aligned.
                    int cityCnt = parentList.get(i).children == null ? 0 : parentList.get(i).children.size();
                    for (int j = 0; j < cityCnt; j++) {
                        AddressListResponse.AddressChild city = parentList.get(i).children.get(j);
                        if (city != null) {
                            if (!TextUtils.isEmpty(city.name)) {
                                cities.add(city);
                                ArrayList<AddressListResponse.AddressObject> districts = new ArrayList<>();
                                if (city.children != null && !city.children.isEmpty()) {
                                    for (int k = 0; k < city.children.size(); k++) {
                                        AddressListResponse.AddressObject addressObject = city.children.get(k);
                                        if (addressObject != null && !TextUtils.isEmpty(city.children.get(k).name)) {
                                            districts.add(city.children.get(k));
                                        }
                                    }
                                }
                                districtsByCity.add(districts);
                            } else {
                                continue;
                            }
                        }
                    }
                    childLists.add(cities);
                    grandChildLists.add(districtsByCity);
                }
            } catch (Exception e) {Logger.error("getAddress", "==== e: " + e.getMessage());}
        }
    }

    /**
     * Builds a non-cancelable dialog around DeviceUnbindDialog with mode argument 1.
     */
    public void showUnbindDialog() {
        DeviceUnbindDialog deviceUnbindDialog = new DeviceUnbindDialog(activity, 1);
        DialogBuilder dialogBuilder = DialogBuilder.with(activity);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setContentView(deviceUnbindDialog);
        dialogBuilder.build().show();
    }
}
