/*
 * Started service that takes the freshest last-known fix among the enabled providers on a
 * background thread and stores it. When the geocoder finds an address, it also stores the first
 * address line and the city, then the service stops itself. No new fix is ever requested.
 */
package com.lanlalor.birdrv.service;

import android.app.Service;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.IBinder;

import com.lanlalor.birdrv.BirdRvApplication;

import java.util.List;

/**
 * 定位：把系统最近一次的位置存入prefs "latitude"、"lontitude"，有地址时还有"address"、"city"，
 * 然后停止。Without a known location nothing is written.
 */
public class LocationService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				saveLastLocation();
				stopSelf();
			}
		}).start();
		// NOT_STICKY: if the process is killed, the system does not restart the service; the next
		// start simply runs it again.
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private void saveLastLocation() {
		LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
		Location last = null;
		try {
			for (String provider : manager.getProviders(true)) {
				Location location = manager.getLastKnownLocation(provider);
				// Keeps the newest fix by time. For example, gps at 1000 and network at 1500 picks
				// network.
				if (location != null && (last == null || location.getTime() > last.getTime()))
					last = location;
			}
		} catch (SecurityException e) {
			// 没有定位权限
			e.printStackTrace();
		}
		if (last == null)
			return;
		BirdRvApplication.getInstance().prefs.edit()
				.putString("latitude", String.valueOf(last.getLatitude()))
				.putString("lontitude", String.valueOf(last.getLongitude())).apply();
		// Coordinates are saved before geocoding, so they are kept even when no address can be
		// looked up.
		if (!Geocoder.isPresent())
			return;
		try {
			// getFromLocation can block on network access, which is why all of this runs off the
			// main thread.
			List<Address> addresses = new Geocoder(this).getFromLocation(last.getLatitude(),
					last.getLongitude(), 1);
			// Without an address line nothing is written, so the address and city from an earlier
			// run stay in prefs.
			if (addresses != null && !addresses.isEmpty() && addresses.get(0).getAddressLine(0) != null) {
				Address address = addresses.get(0);
				BirdRvApplication.getInstance().prefs.edit()
						.putString("address", address.getAddressLine(0))
						.putString("city", address.getLocality()).apply();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
