package com.google.android.gms.location.places;

/* Stand-in for Google Play services' Place: a place picked in the place picker (there is no picker here, so none is ever picked). */

public interface Place {
}
