package com.obrono.intelli.entities;

/**
 * A value of the dashboard statistics map, one per file type.
 */
public class DashboardStatProgressItem {
}
