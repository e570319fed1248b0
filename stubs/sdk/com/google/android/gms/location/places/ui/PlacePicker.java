package com.google.android.gms.location.places.ui;

/* Stand-in for Google Play services' PlacePicker: the picker is part of the Play services app, which is not here, so no result carries a place. */

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.places.Place;

public class PlacePicker {

    private PlacePicker() {
    }

    public static Place getPlace(Context context, Intent intent) {
        return null;
    }
}
