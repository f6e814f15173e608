package com.valsaro.pr.connectionsdk.sdk;

import android.os.Build;

import com.valsaro.pr.connectionsdk.sdk.exception.ConnectionSdkException;
import com.valsaro.pr.eventcollector.utils.CsdkLog;

import java.net.HttpURLConnection;
import java.net.ProtocolException;

/**
 * Request callable that adds the headers needed by secure services: see the
 * prepare method definition.
 *
 */
public abstract class SecureNetworkCallable extends TrackingHeadersCallable {

	
	/**
	 * Calls super.prepare and then sets the additional headers. Implementations
	 * overriding this method must call it via<br>
	 * {@code super.prepare(conn);}
	 * <br><br>
	 * The following additional header properties are set.<br>
	 * Authentication &nbsp;&nbsp;&nbsp;- Authorization<br>
	 * Auth/DAT Tokens -&nbsp;X-Dat, X-Authorization<br>
	 * Device Info &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;- x-tmo-oem,
	 * x-tmo-model, x-tmo-oem-id, x-tmo-os-language, x-tmo-device-os,
	 * x-tmo-device-os-version<br>
	 * App Info &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;-&nbsp;&nbsp;&nbsp;
	 * x-tmo-client-version, x-tmo-build-number, x-tmo-client-name<br>
	 *
	 * @param conn
	 * @throws java.net.ProtocolException
	 * @throws ConnectionSdkException
	 * @throws Exception
	 */
	@Override
	public void prepare(HttpURLConnection conn) throws ProtocolException, ConnectionSdkException, Exception {
		// x-tmo-{n} headers
		// [x-dat]
		// [authorization] 
		super.prepare(conn);
		
		// Read once up front so the debug log and the X-Dat header use the same value.
		String datToken = ConnectionSdk.getDatString();
		if (ConnectionSdk.getDebug()) {
			CsdkLog.d("Dat : " + datToken);
		}
		conn.setRequestProperty("x-tmo-oem", android.os.Build.MANUFACTURER);
		conn.setRequestProperty("x-tmo-model", android.os.Build.MODEL);
		conn.setRequestProperty("x-tmo-oem-id", android.os.Build.ID);
		conn.setRequestProperty("x-tmo-os-language", ConnectionSdk.getApplicationLanguage());
		
		conn.setRequestProperty("x-tmo-client-version", ConnectionSdk.getApplicationVersionName());
		conn.setRequestProperty("x-tmo-build-number", ConnectionSdk.getApplicationVersionCode());
		conn.setRequestProperty("x-tmo-client-name", ConnectionSdk.getApplicationPackageId());
		conn.setRequestProperty("x-tmo-device-os", "android");
		conn.setRequestProperty("x-tmo-device-os-version", Build.VERSION.RELEASE);
		

		PristineEnvironment environment = ConnectionSdk.getPristineEnvironment();
		if (environment != null) {
			// The header name and value both come from the environment; nothing is added when none
			// is set.
			conn.setRequestProperty(environment.getHeaderName(), environment.getHeaderValue());
		}
		

		conn.setRequestProperty("X-Dat", datToken);
		String authTokenString = ConnectionSdk.getAuthTokenString();
		// Authorization is sent only with a valid token. Otherwise the request goes out without it
		// and only the reason is logged.
		if (ConnectionSdk.validAuthorizationToken()) {
			conn.setRequestProperty("Authorization", String.format("Bearer %s", authTokenString));
		} else {
			CsdkLog.d(authTokenString == null
					? String.format("Null AUTH token for this request. url: %s, trusted: %s", url, url.contains("trusted"))
					: String.format("Invalid AUTH token. url: %s, trusted: %s", url, url.contains("trusted")));
		}
		// Runs last, after every other header on conn is in place.
		addXAuthorization(conn);

	}
	
	public void addXAuthorization(HttpURLConnection conn) throws Exception {
		String xAuth; //header
		// Depends on the request method already being set on conn. PUT and DELETE are signed with
		// the payload, GET without it.
		switch (conn.getRequestMethod()) {
			case "PUT":
				xAuth = ConnectionSdk.signPutWithPopBase64(conn, payload);
				break;
			case "DELETE":
				xAuth = ConnectionSdk.signDeleteWithPopBase64(conn, payload);
				break;
			case "GET":
				xAuth = ConnectionSdk.signGetWithPopBase64(conn);
				break;
			default: //POST and other methods; signed like GET when there is no payload
				// A null or empty payload is signed like GET.
				if (payload != null && !payload.isEmpty()) {
					xAuth = ConnectionSdk.signPostWithPopBase64(conn, payload);

				} else {
					xAuth = ConnectionSdk.signGetWithPopBase64(conn);
				}
		}
		
		// With no signature the request still proceeds, without X-Authorization.
		if (xAuth != null) {
			conn.setRequestProperty("X-Authorization", xAuth);
		} else {
			CsdkLog.e("Null DAT PoP token for this request. "+ url);
		}
		
	}

}
