/*
 * A list row for a delivery address: a radio button plus name, phone and address text, inflated
 * into this LinearLayout. setData fills the texts, and setRadioId lets the caller give each row's
 * radio button its own id.
 */
package com.ym.ecpark.sxia.commons.view.addressDialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ym.ecpark.sxia.R;
import com.ym.ecpark.sxia.mvvm.model.address.AddressDelivery;

public class AddressItem extends LinearLayout {

    private RadioButton radioButton;
    private TextView nameText, mobileText, addressText;

    public AddressItem(Context context) {
        this(context, null);
    }

    public AddressItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        // Passing this as root attaches the inflated views to this layout, so the findViewById
        // calls below search those children.
        View.inflate(context, R.layout.address_item, this);
        radioButton = findViewById(R.id.rb);
        nameText = findViewById(R.id.name);
        mobileText = findViewById(R.id.mobile);
        addressText = findViewById(R.id.address);
    }

    public void setData(AddressDelivery addressDelivery) {
        StringBuilder address = new StringBuilder();
        // Only the part of area before the first colon is kept, with every slash removed, and then
        // address is appended; for example, area "A/B:9" with address "X" shows "ABX".
        if (!TextUtils.isEmpty(addressDelivery.area)) {
            address.append(addressDelivery.area.split(":")[0].replace("/", ""));
        }
        address.append(addressDelivery.address);
        nameText.setText(addressDelivery.name);
        mobileText.setText(addressDelivery.mobile);
        addressText.setText(address.toString());
    }

    /**
     * Replaces the radio button's view id with the caller's value, so lookups by id use this value
     * instead of R.id.rb.
     */
    public void setRadioId(int id) {
        radioButton.setId(id);
    }
}
