/*
 * Dashboard states, each tied to the string resource that describes it.
 */
package com.obrono.intelli.entities;

import com.obrono.intelli.R;

public enum DashboardStatus {
    Not_SET,
    NO_INTERNET_CONNECTION(R.string.connection_NoInternetConnection),
    SOME_PERMISSIONS_DENIED(R.string.some_permissions_are_denied_status),
    PLUG_CHARGER(R.string.dashboard_status_plug_charger),
    LOW_BATTERY(R.string.dashboard_status_low_battery),
    WAITING_TO_PROTECT(R.string.dashboard_status_waiting_to_protect),
    WAITING_FOR_NEXT_SCHEDULE(R.string.dashboard_status_waiting_for_next_schedule),
    FULLY_PROTECTED(R.string.dashboard_status_fully_protected),
    SCHEDULE_DISABLED(R.string.dashboard_status_schedule_disabled);
    private int resText;

    /**
     * Only Not_SET uses this constructor, so its getResText returns 0, which names no resource and
     * cannot be passed to a string lookup.
     */
    DashboardStatus() {
        resText = 0;
    }

    DashboardStatus(int resText) {
        this.resText = resText;
    }

    public int getResText() {
        return this.resText;
    }
}
