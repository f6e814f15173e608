package com.valsaro.pr.connectionsdk.sdk;

import com.valsaro.pr.connectionsdk.sdk.exception.ConnectionSdkException;
import com.valsaro.pr.eventcollector.utils.CsdkLog;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * This class is used by the network callables to return data. See {@link
 * NetworkCallable} for the callables that produce it.
 *
 * @param <T> The value return type of the wrapped network callable.
 */
public class NetworkResponse<T> {

    /**
     * Fixed at construction. The result constructor leaves it null and the error constructor
     * stores whatever it is given, so error(null) still gives a response that isSuccess treats as
     * successful.
     */
    public final ConnectionSdkException error;
    /**
     * Unlike error, the result can be replaced later through setResult.
     */
    public T result = null;

    public Map headers;
    /**
     * Stays 0 until setHttpReturnCode is called.
     */
    public int httpReturnCode = 0;

    public boolean terminated = false;

    /**
     * Construct a NetworkResponse object wrapping the given result data.
     *
     * @param result A result of the wrapped network callable.
     */
    public NetworkResponse(T result) {
        this.result = result;
        this.error = null;

        if (result != null) {
            // A null result is logged but still counts as success, since only error and terminated
            // decide isSuccess.
            CsdkLog.d("got result: " + result.toString());
        } else {
            CsdkLog.d("got result: null");
        }
    }

    /**
     * Construct a NetworkResponse object wrapping the given error data.
     *
     * @param error Error thrown by the network callable.
     */
    public NetworkResponse(ConnectionSdkException error) {
        this.result = null;
        this.error = error;

        if (error != null) {
            CsdkLog.e("got error: " + error);
        }
    }

    /**
     * Getter for the NetworkCallable's thrown error.
     *
     * @return The thrown ConnectionSdkException, if any.
     */
    public ConnectionSdkException getError() {
        return error;
    }

    /**
     * Getter for a particular response header by name, ignoring case.
     *
     * @param name Name of the response header to fetch
     * @return List of values for the specified response header, if found. Null
     * otherwise.
     */
    public List<String> getHeader(String name) {
        // Null or empty headers, as before setHeaders is called, give null rather than an empty
        // list.
        if (headers == null || headers.isEmpty()) {
            return null;
        }
        // Keys keep the server's casing, so the lookup scans every entry. When keys differ only by
        // case, map iteration order decides which list is returned. The stored list itself is
        // returned.
        Iterator it = headers.entrySet().iterator();
        while (it.hasNext()) {
            Entry pair = (Entry) it.next();
            if (((String) pair.getKey()).toLowerCase().equalsIgnoreCase(name)) {
                return (List<String>) (pair.getValue());
            }
        }
        return null;
    }

    /**
     * Getter for all response headers.
     *
     * @return The response headers of this network call. To check for existence
     * of a header property, see {@link #containsHeader(java.lang.String)}.
     */
    public Map<String, List<String>> getHeaders() {
        // May be null if setHeaders was never called.
        return headers;
    }

    /**
     * Getter for HTTP return code of the network call.
     *
     * @return The HTTP return code. 404, 200, etc.
     */
    public int getHttpReturnCode() {
        return httpReturnCode;
    }

    /**
     * Getter for the returned value from the network callable.
     *
     * @return The network callable's return value.
     */
    public T getResult() {
        return result;
    }

    /**
     * True if there is no error and the response was not terminated.
     *
     * @return True on success, false otherwise.
     */
    public boolean isSuccess() {
        // A terminated response is a failure even with no error and a non-null result.
        return error == null && !terminated;
    }

    /**
     * True if this response was marked as terminated. See {@link #terminate() }.
     *
     * @return True if terminated.
     */
    public boolean isTerminated() {
        return terminated;
    }

    /**
     * Setter for headers retrieved in the network call.
     */
    public void setHeaders(Map<String, List<String>> h) {
        headers = h;
    }

    /**
     * Setter for HTTP return code.
     *
     * @param returnCode The return code to set. 404, 200, 400, etc.
     */
    public void setHttpReturnCode(int returnCode) {
        this.httpReturnCode = returnCode;
    }

    /**
     * Setter for result of network call
     *
     * @param result A return value from the network call.
     */
    public void setResult(T result) {
        this.result = result;
    }

    /**
     * Marks this response as terminated, which makes {@link #isSuccess()}
     * return false.
     */
    public void terminate() {
        terminated = true;
    }

    /**
     * Wraps error in a network response object.
     *
     * @param error Error to wrap.
     * @return A NetworkResponse object wrapping the given error. The result should
     * be null and isSuccess false.
     */
    public static <T> NetworkResponse<T> error(ConnectionSdkException error) {

        return new NetworkResponse<>(error);
    }

    /**
     * Wraps result in a network response object.
     *
     * @param result Result to wrap.
     * @return A NetworkResponse object wrapping the given result. The error
     * should be null.
     */
    public static <T> NetworkResponse<T> success(T result) {

        return new NetworkResponse<>(result);
    }

    /**
     * Checks if the provided header name is contained in the response headers,
     * ignoring case.
     *
     * @param headerName Name of the header to look for
     * @return returns true if the header exists, false otherwise.
     */
    public boolean containsHeader(String headerName) {
        // Uses the same case-insensitive scan as getHeader, so both agree on whether a header
        // exists.
        if (headers == null || headers.isEmpty()) {
            return false;
        }
        Iterator it = headers.entrySet().iterator();
        while (it.hasNext()) {
            Entry pair = (Entry) it.next();
            if (((String) pair.getKey()).toLowerCase().equalsIgnoreCase(headerName)) {
                return true;
            }
        }
        return false;

    }
}
