/*
 * Hostname verifier that passes each check to the platform's default HttpsURLConnection verifier,
 * which is read once when the class loads.
 */
package com.teltetra.common.utils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class TrustAllHostnameVerifier implements HostnameVerifier {
		    private static final HostnameVerifier PLATFORM_VERIFIER =
		            HttpsURLConnection.getDefaultHostnameVerifier();

		    @Override
		    public final boolean verify(String hostname, SSLSession session) {
		      return PLATFORM_VERIFIER.verify(hostname, session);
		    }
		  }
