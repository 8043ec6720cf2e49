/*
 * Applies a province picked from the province dialog. It shows the name and resets the city and
 * branch that depended on it. It then finds the province id and name in the activity's province
 * list by matching the picked name.
 */
package com.belravik.mirenor.activity.bankcard;

import android.content.DialogInterface;

/**
 * 选择开户省份
 */
class ProvinceSelectListener implements DialogInterface.OnClickListener {

    final BindMyCardActivity activity;

    ProvinceSelectListener(BindMyCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String name = activity.provinceNames[which].toString();
        activity.provinceText.setText(name);
        activity.cityText.setText("");
        activity.subbranchText.setText("");
        // The city id and branch name become empty strings, while cityName becomes null. A bind
        // request sent before a new city is picked therefore carries no old city.
        activity.cityId = activity.subbranchName = "";
        activity.cityName = null;
        // The last matching entry wins. If no entry matches, provinceId and provinceName keep
        // their earlier values.
        for (int i = 0; i < activity.provinces.size(); i++) {
            if (activity.provinces.get(i).getAreaname().equals(name)) {
                activity.provinceId = activity.provinces.get(i).getAreaId();
                // provinceName is sent as paramMap.province.
                activity.provinceName = activity.provinces.get(i).getAreaname();
            }
        }
        dialog.dismiss();
    }

}
