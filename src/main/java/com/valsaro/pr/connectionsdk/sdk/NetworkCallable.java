/*
 * Builds, sends and reads an HTTP request through HttpURLConnection, retrying failed attempts
 * after a backoff wait, while subclasses supply getData to turn the response into T. Fluent
 * setters fill fields that call() reads on each attempt. openConnection rebuilds the URL with
 * sorted query parameters and stores it back into url, prepare applies method, timeouts, headers
 * and body mode, postStream writes the payload, and the status code picks a success, error or
 * thrown-exception path. Each attempt ends as a NetworkResponse. In debug mode each attempt also
 * records a Transaction, kept in a field so getJson can attach the parsed body. terminate() has an
 * effect only after call() has stored its thread, and it wakes the retry wait through that
 * thread's monitor.
 */
package com.valsaro.pr.connectionsdk.sdk;

import android.graphics.Bitmap;
import android.net.Uri;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.common.escape.Escaper;
import com.google.common.net.UrlEscapers;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.valsaro.pr.connectionsdk.debug.model.Transaction;
import com.valsaro.pr.connectionsdk.debug.model.TransactionRepository;
import com.valsaro.pr.connectionsdk.sdk.exception.BadHttpResponseException;
import com.valsaro.pr.connectionsdk.sdk.exception.ConnectionSdkException;
import com.valsaro.pr.connectionsdk.sdk.http.error.HttpClientErrors;
import com.valsaro.pr.connectionsdk.sdk.http.error.HttpServerErrors;
import com.valsaro.pr.connectionsdk.sdk.util.Backoff;
import com.valsaro.pr.connectionsdk.sdk.util.ConnectionSdkUtils;
import com.valsaro.pr.connectionsdk.sdk.util.Curl;
import com.valsaro.pr.eventcollector.EventCollector;
import com.valsaro.pr.eventcollector.utils.CsdkLog;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * A Command pattern-ish Callable. This class is used to construct, invoke, and process
 * a network request.
 *
 * @param <T> the object that will be returned from call()
 */
public abstract class NetworkCallable<T>  implements Callable {

    /**
     * Overwritten by openConnection with the rebuilt URL, so after the first attempt it holds the
     * sorted-query form rather than the string passed to setUrl.
     */
    protected String url;
    protected String requestMethod = "GET";
    /**
     * A non-null payload makes prepare switch the connection to output mode, so this field alone
     * decides whether a body is sent.
     */
    protected String payload;

    /**
     * Status of the most recent attempt, kept as a field and not reset between attempts, so a
     * failure before getResponseCode reports the previous attempt's code, or 0 on the first.
     */
    public int responseCode = 0;
    /**
     * call() replaces this with backoff.getRetries() before the first attempt, so a value set
     * through setNumberOfRetries does not reach the retry loop.
     */
    public int maxRetries = 3;
    /**
     * Milliseconds, passed straight to setConnectTimeout and setReadTimeout in prepare; 30 * 1000
     * gives 30 seconds each.
     */
    public int connectTimeout = 30 * 1000;
    public int readTimeout = 30 * 1000;
    /**
     * -1 means a fixed Content-Length body, and any other value turns on chunked streaming in
     * prepare.
     */
    public int chunkSize = -1;

    protected boolean keepAlive;

    public Backoff backoff
            = new Backoff(0, 0.5);

    /**
     * Raw map that prepare casts to Map<String, String>, so every key and value put here must be a
     * String.
     */
    public HashMap headers = new HashMap();

    /**
     * Static, so one advertising ID lookup is shared by every instance of every subclass.
     */
    protected static String advertisingId;
    /**
     * Adds a set of headers to the connection.
     */
    public NetworkCallable setHeaders(Map<String, String> headers) {
        // Entries are merged into the existing headers rather than replacing them, and a repeated
        // key takes the new value.
        if (headers != null) {
            this.headers.putAll(headers);
        }
        else {
            CsdkLog.d("Headers are null.");
        }
        return this;
    }

    public NetworkCallable setHeaders(String key, String value) {
        headers.put(key, value);
        return this;
    }


    public NetworkCallable setNumberOfRetries(int retries) {
        maxRetries = retries;
        return this;
    }


    public NetworkCallable setBackoff(Backoff backoff) {
        // A null backoff is ignored and the previous one is kept, because call() reads backoff
        // without a null check.
        if (backoff != null) this.backoff = backoff;
        return this;
    }


    public NetworkCallable setUrl(String url) {
        this.url = url;
        return this;
    }


    public NetworkCallable setRequestMethod(String requestMethod) {
        this.requestMethod = requestMethod;
        return this;
    }


    public NetworkCallable setTimeouts(int connectTimeout, int readTimeout) {
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        return this;
    }


    public NetworkCallable setChunkedMode(int chunkSize) {
        this.chunkSize = chunkSize;
        return this;
    }

    public NetworkCallable setKeepAlive(boolean keepAlive) {
        this.keepAlive = keepAlive;
        return this;
    }

    public NetworkCallable setPayload(String payload) {
        this.payload = payload;
        return this;
    }

    /**
     * Accepts any object and returns this without changing state.
     */
    public NetworkCallable setSomething(Object o) {
        return this;
    }

    public void addHeader(String key, String value) {
        // Unlike setHeaders(String, String), this rejects null keys and values before they can
        // reach setRequestProperty in prepare.
        if (key != null && value != null) {
            if (headers == null) headers = new HashMap<String,String>();
            headers.put(key, value);
        }
        else {
            CsdkLog.e("Trying to set null headers.");
        }
    }

    public String getAdvertisingId() {
        try {
            // The lookup runs only while nothing is cached and a context exists. Once an ID is
            // stored it is returned for the rest of the process.
            if (ConnectionSdk.getContext() != null && advertisingId == null) {

                // The Play Services lookup blocks, so callers need to be off the main thread.
                // Exceptions other than the three caught below reach the caller.
                advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(ConnectionSdk.getContext()).getId();

            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        }
        // After a failed lookup this returns whatever was cached before, which can be null.
        return advertisingId;
    }

    /**
     * Will return this object as an observable.
     */
    public TmoObservable<NetworkResponse<T>> asObservable() {
        // Hands this callable itself to the observable, so the same configured fields drive the
        // request when the observable runs it.
        return new TmoObservable<NetworkResponse<T>>(this);
    }

    /**
     * Do the WebService call.
     */
    @Override
    public NetworkResponse<T> call() {
        NetworkResponse<T> returnVal = null;
        // Stored so terminate(), called from another thread, can synchronize on and notify the
        // thread sleeping in the retry wait.
        thread = Thread.currentThread();
        maxRetries = backoff.getRetries();

        int i = 0;
        do {
            T data = null;
            // A new Transaction for each attempt, kept in the field so getJson can set its
            // response while getData runs.
            transaction = ConnectionSdk.getDebug()? new Transaction(): null;

            long start = System.currentTimeMillis();
            long connectMillis = 0;
            long startPostTime = System.currentTimeMillis();
            long time = -1;

            HttpURLConnection connection = null;
            // Keeps the URL as given, because openConnection overwrites url with the rebuilt form.
            String logUrl = url;

            try {

                connection = openConnection(url);
                prepare(connection);
                if (transaction != null){
                    transaction.setRequest(logUrl);
                    transaction.setRequestType(connection.getRequestMethod());
                }

                CsdkLog.d(Curl.INSTANCE.toCurlRequest(connection, this.payload));

                // Each connection call that can touch the network is wrapped by
                // InstrumentationCallbacks: requestAboutToBeSent before it, then requestSent or
                // requestHarvestable on success or networkError on failure. The exception is
                // rethrown so the outer catch still builds the error response.
                InstrumentationCallbacks.requestAboutToBeSent(connection);
                try {
                    connection.connect();
                    InstrumentationCallbacks.requestSent(connection);
                } catch (IOException e) {
                    InstrumentationCallbacks.networkError(connection, e);
                    throw e;
                }

                connectMillis = System.currentTimeMillis() - start;

                // True only when prepare saw a non-null payload, so GET requests with no body skip
                // straight to reading the response code.
                if (connection.getDoOutput()) {

                    InstrumentationCallbacks.requestAboutToBeSent(connection);
                    OutputStream outputStream = null;
                    try {
                        outputStream = connection.getOutputStream();
                        InstrumentationCallbacks.requestSent(connection);
                    } catch (IOException e) {
                        InstrumentationCallbacks.networkError(connection, e);
                        throw e;
                    }
                    OutputStream os = new BufferedOutputStream(outputStream, 16384);
                    postStream(os, transaction);

                    InstrumentationCallbacks.requestAboutToBeSent(connection);
                    try {
                        responseCode = connection.getResponseCode();
                        InstrumentationCallbacks.requestHarvestable(connection);
                    } catch (IOException e) {
                        InstrumentationCallbacks.networkError(connection, e);
                        throw e;
                    }
                    // postStream has already closed its writer, which closes this stream, so this
                    // second close comes after the response code is read.
                    os.close();
                }
                else {
                    InstrumentationCallbacks.requestAboutToBeSent(connection);
                    try {
                        responseCode = connection.getResponseCode();
                        InstrumentationCallbacks.requestHarvestable(connection);
                    } catch (IOException e) {
                        InstrumentationCallbacks.networkError(connection, e);
                        throw e;
                    }
                }

                // Elapsed milliseconds from start until the response code arrived, not a clock
                // time.
                long endPostTime = System.currentTimeMillis() - start;

                callSummary(connection);

                StringBuilder responseHeaderBuilder = new StringBuilder();

                InstrumentationCallbacks.requestAboutToBeSent(connection);
                Map<String, List<String>> headerFields = connection.getHeaderFields();
                InstrumentationCallbacks.requestHarvestable(connection);

                for (String key:headerFields.keySet()) {
                    String fieldData = headerFields.get(key).toString();
                    // List.toString wraps values as "[a, b]", so cutting the first and last
                    // characters logs "a, b". The status line's entry has a null key and is logged
                    // as "null".
                    String cleanedData = fieldData.substring(1, fieldData.length()-1); // remove brackets
                    responseHeaderBuilder.append(String.format("Response Header: %s: %s\n", key, cleanedData));
                }

                String responseBodyString = null;
                InstrumentationCallbacks.requestAboutToBeSent(connection);
                try {
                    // getResponseMessage returns the HTTP status text, for example "OK", not the
                    // response body.
                    responseBodyString = connection.getResponseMessage();
                    InstrumentationCallbacks.requestHarvestable(connection);
                } catch (IOException e) {
                    InstrumentationCallbacks.networkError(connection, e);
                    throw e;
                }

                if (responseBodyString != null) {
                    String responseBodyResult = "\nResponse Body: " + responseBodyString;
                    responseHeaderBuilder.append(responseBodyResult);
                }

                CsdkLog.d(responseHeaderBuilder.toString());

                long end = System.currentTimeMillis();
                time = end - start;

                if (transaction != null) {
                    transaction.setStatusCode(responseCode);
                    transaction.setReqTime(time);
                    transaction.setConnectMillis(connectMillis);
                    transaction.setReqTime(time);
                }

                CsdkLog.d(String.format("CallTiming: %s Status: %d Connect: %d Post: %d Response: %dms", url, responseCode, connectMillis, endPostTime, time));

                // Codes 200 through 299 count as success. Code 300 goes to the error branch.
                if (responseCode >= 200  && responseCode < 300) {

                    // getData is the subclass hook. getJson may set the transaction response here,
                    // which is why the response is only filled below if it is still null.
                    data = getData(connection);

                    if (ConnectionSdk.getDebug() && data != null) {
                        if (transaction != null && transaction.getResponse() == null) {

                            if ((data instanceof Bitmap) || (data instanceof String) || (data instanceof JsonElement)) {
                                transaction.setResponse(data);
                            }
                            else {
                                transaction.setResponse(data.toString());
                            }

                        }
                    }


                    returnVal = NetworkResponse.success(data);
                    InstrumentationCallbacks.requestAboutToBeSent(connection);
                    headerFields = connection.getHeaderFields();
                    InstrumentationCallbacks.requestHarvestable(connection);
                }
                else if (responseCode >= 300 && responseCode <= 505) { // server errors
                    String errorMessage = String.format("HTTP Error %d, Url: %s", responseCode, url);
                    ConnectionSdkException connectionSdkException = new ConnectionSdkException(errorMessage);
                    returnVal = NetworkResponse.error(connectionSdkException);
                    data = getData(connection);

                    if (data != null) returnVal.setResult(data);

                    InstrumentationCallbacks.requestAboutToBeSent(connection);
                    headerFields = connection.getHeaderFields();
                    InstrumentationCallbacks.requestHarvestable(connection);
                } else {
                    // Reads the error stream as text so the thrown exception carries the server's
                    // explanation. The catch below turns it into the returned error.
                    String extraInfo = NetworkCallable.readStream(InstrumentationCallbacks.getErrorStream(connection));
                    throw new BadHttpResponseException(extraInfo, responseCode);
                }

                // returnVal is non-null here because both status branches that reach this line
                // assign it.
                returnVal.setHeaders(headerFields);
                returnVal.setHttpReturnCode(responseCode);

            } catch (Exception e) {
                // Any failure in the attempt ends here, including the BadHttpResponseException
                // thrown above. The attempt's result becomes an error response carrying
                // responseCode.
                CsdkLog.e(e);
                StringBuilder errorStatement = new StringBuilder();

                if (e.getMessage() != null) {
                    errorStatement.append( String.format("Server error: %s HTTP Response Code: %d\n%s", e.getMessage(), responseCode, url));

                    String msg = errorStatement.toString();
                    CsdkLog.e(msg);
                }
                else {

                    errorStatement.append(String.format("Server error: %s HTTP Response Code: %d\n%s", e.toString(), responseCode, url));

                    String msg = errorStatement.toString();
                    CsdkLog.e(msg);
                }

                HashMap map = new HashMap();

                // A failure before timing was recorded leaves time at -1, so the elapsed time up
                // to the failure is logged instead.
                if (time == -1) time = System.currentTimeMillis() - start;

                map.put("http_response_code", responseCode);
                map.put("error_msg", (e.getMessage() != null) ? e.getMessage() : "No error message provided.");
                map.put("url", logUrl);
                map.put("request_time", time);

                if (connection != null) {
                    InstrumentationCallbacks.requestAboutToBeSent(connection);
                    int contentLength = connection.getContentLength();
                    InstrumentationCallbacks.requestHarvestable(connection);
                    map.put("content-length", contentLength);
                }

                if (transaction != null) {
                    transaction.setConnectMillis(connectMillis);
                    transaction.setReqTime(System.currentTimeMillis() - start);

                    // 0 or -1 means no usable status was read, so the transaction shows -1 for
                    // every such failure.
                    if (responseCode == -1 || responseCode == 0) {
                        transaction.setStatusCode(-1);
                    }

                    if (e.getMessage() != null) {
                        transaction.setResponse(e.getMessage() + " >> " + ((data != null)? data.toString(): "No valid return"));
                    }
                    else {
                        // Without a message, the numeric -1 is stored as the response instead of
                        // text.
                        transaction.setResponse(-1);
                    }
                }

                // Other exceptions are wrapped so the cast below and NetworkResponse.error always
                // receive a ConnectionSdkException.
                if (!(e instanceof ConnectionSdkException)) {
                    CsdkLog.e(String.format("Error: %s, Url: %s", e.toString(), url));
                    e = new ConnectionSdkException(e);
                }

                returnVal = NetworkResponse.error((ConnectionSdkException) e);
                returnVal.setHttpReturnCode(responseCode);

                // Here connection can still be null if openConnection failed, so an override of
                // callSummary must allow a null argument.
                callSummary(connection);

            }
            finally {
                // Runs for success and failure alike, so every debug attempt is stored and every
                // opened connection is disconnected before any retry wait.
                try {

                    if (transaction != null) {
                        TransactionRepository.addTransaction(transaction);
                    }

                    if (connection != null) {
                        connection.disconnect();
                    }
                } catch (Exception e) {
                    CsdkLog.e(e);
                }
            }

            // A 2xx result ends the loop at once, with no retry check.
            if (returnVal.isSuccess()) {
                break;
            }
            else {
                // Retries only while attempts remain and the status code is in a configured retry
                // set. With maxRetries of 3 this gives up to four attempts: i runs 0 to 3, and at
                // i == 3 this test fails and the loop stops.
                if (i < maxRetries && shouldRetry(returnVal)) {
                    // if no network, jump out cleanly.

                    if (!EventCollector.isNetworkConnected()) {

                        CsdkLog.d("Network is not connected.");
                        break;
                    }

                    // The delay comes from backoff, so its policy sets the spacing between
                    // attempts.
                    long backTime = backoff.nextBackoffInMills();

                    if (ConnectionSdk.getDebug()) CsdkLog.d(String.format("Retry %s backTime: %d", url, backTime));

                    try {
                        // Waiting needs the monitor of the thread stored at the start of call(),
                        // which is the current thread. A terminate() from elsewhere notifies it
                        // and cuts the wait short.
                        synchronized (thread) {
                            Thread.currentThread().wait(backTime);
                            // The flag is checked only after the wait, so a terminate() that came
                            // while the request was running still ends the loop once this wait
                            // returns.
                            if (terminated) {
                                returnVal.terminate();
                                break;
                            }
                        }
                    } catch (InterruptedException e) {
                        // Interruption is logged, the interrupt status is kept, and the loop stops.
                        CsdkLog.e(e);
                        Thread.currentThread().interrupt();
                        break;
                    }
                }
                else {
                    // if there are no retries, then stop all.
                    break;
                }
            }
        } while (i++ < maxRetries && shouldRetry(returnVal)); // number of retries plus first call
        return returnVal;
    }

    // Retries only on the configured client and server retry codes.
    public static boolean shouldRetry(NetworkResponse response) {
        // Only the HTTP code is checked. A failure with no status, with the code left at 0,
        // retries only if 0 is in one of the retry sets.
        boolean returnCode = false;

        int i = response.getHttpReturnCode();

        if (HttpClientErrors.getInstance().getRetryCodes().contains(i) ||
                HttpServerErrors.getInstance().getRetryCodes().contains(i)) {
            returnCode = true;
        }

        if (ConnectionSdk.getDebug()) CsdkLog.d(String.format("Should retry based on response code: %b", returnCode));
        return returnCode;
    }

    public static int getInjectErrorPercentage() {
            // Returns the fixed value 50, and setInjectErrorPercentage below stores nothing that
            // could change it.
            return 50;
    }

    public static void setInjectErrorPercentage(int injectErrorPercentage) {
    }

    /**
     * Empty hook, called once after the status is read and again on failure, which lets subclasses
     * inspect the connection.
     */
    public void callSummary(HttpURLConnection connection) {

    }

    /**
     * Subclasses turn the response into T, usually through getDataBytes or getJson. This is called
     * for 2xx and for 300 to 505 statuses, so it must cope with error bodies too.
     */
    public abstract T getData(HttpURLConnection connection) throws IOException;

    /**
     * Final so that every subclass sends the same normalized URL, which is also written back into
     * url.
     */
    public final HttpURLConnection openConnection(String connectionUrl) throws IOException {
        HttpURLConnection connection;

        // this builds a url whose query parameters are sorted by name.

        Uri.Builder b = Uri.EMPTY.buildUpon();
        // Uri.parse does not validate, so a malformed string only fails when new URL(...) is built
        // below.
        Uri parsedUri = Uri.parse(connectionUrl);

        URL urlConnection;

        // Without query parameters the parsed URI is used as given. With them, the URL is rebuilt
        // from scheme, authority and path only, so any fragment is dropped.
        if (parsedUri.getQueryParameterNames() != null &&  parsedUri.getQueryParameterNames().size() > 0) {
            b.scheme(parsedUri.getScheme());
            b.authority(parsedUri.getAuthority());

            List<String> pathSegments = parsedUri.getPathSegments();

            for (String p : pathSegments) {
                b.appendPath(p);
            }

            // Values come back decoded from getQueryParameters and are escaped again as form data,
            // so "a b" becomes "a+b". Names are appended as decoded, without escaping.
            Escaper urlQueryEncoder = UrlEscapers.urlFormParameterEscaper();

            // Names come from a set and are sorted, and every value of a repeated name is kept in
            // its original order. For example, "?b=2&a=1&a=3" becomes "?a=1&a=3&b=2".
            ArrayList<String> list = new ArrayList<>(parsedUri.getQueryParameterNames());
            Collections.sort(list);

            StringBuilder builder = new StringBuilder();

            for (Iterator<String> it = list.iterator(); it.hasNext();) {
                String s = it.next();
                List<String> values = parsedUri.getQueryParameters(s);
                for (int v = 0; v < values.size(); v++) {
                    String query = urlQueryEncoder.escape(values.get(v));

                    builder.append(s);
                    builder.append("=");
                    builder.append(query);

                    // Adds "&" after every pair except the last value of the last name, so the
                    // query never ends with a separator.
                    if (v < values.size() - 1 || it.hasNext()) {
                        builder.append("&");
                    }
                }
            }

            // encodedQuery stores the text as is, so the values escaped above are not encoded a
            // second time.
            b.encodedQuery(builder.toString());

            urlConnection = new URL(b.toString());
        }
        else {
            urlConnection = new URL(parsedUri.toString());
        }

        CsdkLog.d("Open connection to: " + urlConnection);
        // The rebuilt URL replaces url, which later log lines in call() print.
        this.url = urlConnection.toString();

        // Proxy.NO_PROXY bypasses any system proxy. The connection is also wrapped by Firebase
        // Performance instrumentation before the cast.
        connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(urlConnection.openConnection(Proxy.NO_PROXY));

        return connection;
    }

    /**
     * Only reached when prepare set doOutput, which requires a non-null payload. The payload is
     * written in the platform default charset, matching the Content-Length prepare computed.
     */
    public void postStream(OutputStream os, Transaction transaction) throws ConnectionSdkException, IOException {
        BufferedWriter out = new BufferedWriter(new OutputStreamWriter(os));
        final String requestData = payload;
        out.write(requestData);
        if (transaction != null) {
            transaction.setRequestPayload(requestData);
        }
        out.flush();
        // Closing the writer also closes the stream passed in.
        out.close();
    }

    /**
     * Configures the connection before it is opened.
     */
    public void prepare(HttpURLConnection connection)
            throws ConnectionSdkException, ProtocolException, Exception {

        // Must run before connect(), because HttpURLConnection rejects request method, header and
        // streaming-mode changes once connected.
        connection.setRequestMethod(requestMethod);
        connection.setConnectTimeout(connectTimeout);
        connection.setReadTimeout(readTimeout);

        // set headers
        for (Map.Entry<String, String> entry : ((Map<String, String>) headers).entrySet()) {
            connection.setRequestProperty(entry.getKey(), entry.getValue());
        }

        // A non-null payload, even an empty one, turns on output mode, and call() then posts it.
        connection.setDoOutput((payload != null));


        // With a fixed-length body the byte count is sent up front. For example, the payload "abc"
        // gives "3". Chunked mode skips this header.
        if (connection.getDoOutput() && chunkSize == -1) {
            if (connection != null && payload != null) {
                // byte count in the same default charset that postStream writes with
                connection.setRequestProperty("Content-Length", Integer.valueOf(payload.getBytes().length).toString());
            }
        }

        // HttpURLConnection treats a chunk length of 0 or less as its own default chunk size.
        if (chunkSize != -1) {
            connection.setChunkedStreamingMode(chunkSize);
        }
    }

    /**
     * Collects the whole response body into memory, reading 4 KB at a time. The 64 KB initial
     * buffer grows as needed for larger bodies.
     */
    public byte[] getDataBytes(HttpURLConnection connection) throws IOException {

        ByteArrayOutputStream byteOutput = new ByteArrayOutputStream(64 * 1024); // 64k

        InputStream is;
        try {
            is = InstrumentationCallbacks.getInputStream(connection);
        } catch (IOException e) {
            is = InstrumentationCallbacks.getErrorStream(connection);
        }

        byte[] bytes;

        try {
            // A status with no body can leave both streams null, which is reported as an
            // IOException rather than returning empty bytes.
            if (is == null) {
                throw new IOException("Null InputStream");
            } else {

                int readLen = 0;

                byte[] bytebuf = new byte[4096];

                while ((readLen = is.read(bytebuf)) != -1) {
                    byteOutput.write(bytebuf, 0, readLen);
                }

                bytes = byteOutput.toByteArray();
            }
        } finally {
            if (is != null) {
                is.close();
            }
            byteOutput.close();
        }

        return bytes;
    }

    public JsonElement getJson(HttpURLConnection connection) throws IOException {

        byte[] buff = getDataBytes(connection);

        // Parsing is left to ConnectionSdkUtils, and its result may be null, which is why the
        // checks below test jsonObject.
        JsonElement jsonObject = ConnectionSdkUtils.parseJsonFromByteArray(buff);

        if (ConnectionSdk.getDebug()) {
            GsonBuilder propertyGsonBuilder = new GsonBuilder();
            propertyGsonBuilder.setPrettyPrinting();
            CsdkLog.d("Response Json : " + propertyGsonBuilder.create().toJson(jsonObject));
        }

        // Setting the transaction response here keeps call() from replacing it with the parsed
        // data afterward.
        if (transaction != null && jsonObject != null) {
            transaction.setResponse(jsonObject);
        }

        return jsonObject;
    }

    /**
     * Has no effect before call() has stored its thread. After that it sets the flag under the
     * same monitor the retry wait uses and wakes that wait.
     */
    public void terminate() {
        if (thread != null) {
            synchronized (thread) {
                terminated = true;
                thread.notify();
            }
        }
    }

    public int getChunkSize() {
        return chunkSize;
    }

    /**
     * Set by call() and used as the monitor shared with terminate().
     */
    public Thread thread = null;
    public boolean terminated = false;
    protected Transaction transaction = null;

    /**
     * Joins lines without their line breaks, so a multi-line body comes back as one line. A null
     * stream gives an empty string, and a read error is logged and returns what was read so far.
     */
    public static String readStream(InputStream inputStream) {

        StringBuffer inputBuffer = new StringBuffer();
        String returnVal;

        if (inputStream != null) {

            try {
                // Decodes with the platform default charset and leaves the stream open for the
                // caller.
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

                while (true) {
                    String line = reader.readLine();
                    if (line == null)
                        break;
                    inputBuffer.append(line);
                }

            } catch (Exception e) {
                CsdkLog.e("Exception whilst reading body "+e);
            }
        }
        returnVal = inputBuffer.toString();

        return returnVal;
    }
}
