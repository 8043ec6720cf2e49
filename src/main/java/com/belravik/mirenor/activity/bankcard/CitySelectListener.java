/*
 * Applies a city picked from the city dialog. It shows the city name and clears the branch, since
 * branches depend on the city. It then looks up the city id by name.
 */
package com.belravik.mirenor.activity.bankcard;

import android.content.DialogInterface;

class CitySelectListener implements
    android.content.DialogInterface.OnClickListener {

    final BindMyCardActivity activity;

    CitySelectListener(BindMyCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // cityName is sent as paramMap.city and
        // stays set even if no entry in cities matches.
        activity.cityName = activity.cityNames[which].toString();
        activity.cityText.setText(activity.cityName);
        activity.subbranchText.setText("");
        activity.subbranchName = "";
        // The search compares names over all of cities, so the last match wins. cityId keeps its
        // previous value when no name matches.
        for (int i = 0; i < activity.cities.size(); i++) {
            if (activity.cities.get(i).getAreaname()
                .equals(activity.cityName)) {
                activity.cityId = activity.cities.get(i).getAreaId();
                activity.cityName = activity.cities.get(i).getAreaname();
            }
        }
        dialog.dismiss();
    }

}
