/*
 * Turns a response body into a tree of regions for a picker. It reads the "region" array, builds a
 * parent entry for each object element and fills that entry's children through Gson. Each child
 * can hold its own list of plain entries, and every level shows its name as the picker text.
 */
package com.ym.ecpark.sxia.mvvm.model.address;

import com.google.gson.reflect.TypeToken;
import com.ym.ecpark.sxia.util.GsonUtils;
import com.ym.ecpark.sxia.commons.http.respone.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import picker.view.data.PickerItem;

public class AddressListResponse  extends BaseResponse {

    public List<AddressParent> addressList;

    @Override
    public void setResponseResult(String responseBody) throws Exception {
        super.setResponseResult(responseBody);
        JSONObject jsonObject = new JSONObject(responseBody);
        // A missing "region" key gives an empty string through optString; new JSONArray("") then
        // throws, and the exception leaves the method before addressList is assigned.
        JSONArray array = new JSONArray(jsonObject.optString("region"));
        int length = array.length();
        // A new list is made on each call, so parsing twice replaces the earlier result rather
        // than adding to it.
        addressList = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            JSONObject object = array.optJSONObject(i);
            // Array elements that are not JSON objects give null here and are skipped, so the list
            // can be shorter than the array.
            if (object != null) {
                AddressParent p = new AddressParent();
                p.adcode = object.optString("adcode");
                // Only the top level is read key by key; the nested children and grandchildren are
                // filled by Gson reflection through GsonUtils.
                p.children = GsonUtils.fromJson(object.optString("children"),
                        new TypeToken<List<AddressChild>>(){}.getType());
                p.parentId = object.optString("parent");
                p.name = object.optString("name");

                addressList.add(p);
            }
        }
    }

    public static class AddressObject implements PickerItem {
        public String adcode;
        public String parentId;
        public String name;

        /**
         * Returns the stored name, which is an empty string at the top level when the "name" key
         * was absent.
         */
        @Override
        public String getPickerText() {
            return name;
        }
    }

    public static class AddressParent extends AddressObject {
        public List<AddressChild> children;
    }

    public static class AddressChild extends AddressObject {
        public List<AddressObject> children;
    }

}
