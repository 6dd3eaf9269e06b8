/*
 * Orders TestZone objects alphabetically by name, ignoring case, by the same rule as
 * ZoneNameComparator, so "zone a" and "Zone A" compare equal.
 */
package eu.quatelor.x_mobileapp.ui.object.test;

import eu.dorrivik.service2.model.TestZone;

import java.util.Comparator;

public final class ZoneNameSortComparator implements Comparator {

	@Override
	public final int compare(Object object1, Object object2) {
		TestZone r1 = (TestZone) object1;
		TestZone r2 = (TestZone) object2;
		return (r1.getName().compareToIgnoreCase(r2.getName()));
	}
}
