// Stand-in for Google Analytics' Tracker, an analytics service that can't be had here: only its
// type is used.
package com.google.analytics.tracking.android;

public class Tracker {
}
