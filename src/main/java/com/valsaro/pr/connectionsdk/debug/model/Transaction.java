/*
 * Records one HTTP exchange for debug logging: the request, its type and payload, the response
 * text and its content type, the status code, and timings. Instances are built empty, from the
 * four-value constructor, or from a Parcel through CREATOR. The payload and response setters turn
 * Gson JsonElements into JSON text. TransactionRepository.addTransaction calls toJsonString, which
 * reflects over the declared fields to build the JSON that is logged.
 */
package com.valsaro.pr.connectionsdk.debug.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.valsaro.pr.eventcollector.utils.CsdkLog;

import java.lang.reflect.Field;

public class Transaction {
    /**
     * Rebuilds transactions with the Parcel constructor; newArray only allocates an array of nulls
     * of the requested size.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<Transaction>() {
        @Override
        public Transaction createFromParcel(Parcel parcel) {
            return new Transaction(parcel);
        }

        @Override
        public Transaction[] newArray(int size) {
            return new Transaction[size];
        }
    };
    public int index;
    /**
     * Stays -1 until a code is set, so -1 marks a transaction with no recorded status.
     */
    public int statusCode;
    public long timeStamp;
    public String request;
    public String requestType;
    public String requestPayload;
    public String response;
    /**
     * Set only by setResponse: JSON for a JsonElement, HTML for a String or a null response.
     * toJsonElement skips it because its enum type matches no handled case.
     */
    public ContentType type;
    /**
     * connectMillis and reqTime start at 0, change only through their setters, and are written by
     * toJsonElement as longs.
     */
    public long connectMillis;
    public long reqTime;

    /**
     * Stamps the creation time in wall-clock milliseconds; all other fields keep their defaults,
     * with statusCode at -1.
     */
    public Transaction() {
        this.timeStamp = 0L;
        this.reqTime = 0;
        this.connectMillis = 0;
        this.statusCode = -1;

        this.timeStamp = System.currentTimeMillis();
    }

    /**
     * Reads values in a fixed order: request, response, status code, request type, payload,
     * timestamp. The Parcel must have been written in that same order, or values land in the wrong
     * fields. index, connectMillis and reqTime are not carried and stay 0.
     */
    public Transaction(Parcel parcel) {
        this.timeStamp = 0L;
        this.reqTime = 0;
        this.connectMillis = 0;
        this.statusCode = -1;

        this.setRequest(parcel.readString());
        // Goes through setResponse, so a null string becomes No valid response with type HTML.
        this.setResponse(parcel.readString());
        this.setStatusCode(parcel.readInt());
        this.setRequestType(parcel.readString());
        this.setRequestPayload(parcel.readString());
        this.timeStamp = parcel.readLong();
    }

    /**
     * Stores the response directly instead of through setResponse, so type stays null and a null
     * response is not replaced.
     */
    public Transaction(int statusCode, String requestType, String request, String response) {
        this.timeStamp = 0L;
        this.reqTime = 0;
        this.connectMillis = 0;
        this.statusCode = -1;

        this.timeStamp = System.currentTimeMillis();
        this.statusCode = statusCode;
        this.requestType = requestType;
        this.request = request;
        this.response = response;
    }

    public int getIndex() {
        return index;
    }

    public long getReqTime() {
        return reqTime;
    }

    public String getRequest() {
        return request;
    }

    public String getRequestPayload() {
        return this.requestPayload;
    }

    public String getRequestType() {
        return requestType;
    }

    public String getResponse() {
        return response;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public ContentType getType() {
        return type;
    }

    public void setConnectMillis(long connectMillis) {
        this.connectMillis = connectMillis;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setReqTime(long j) {
        this.reqTime = j;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    /**
     * A JsonElement is serialised to compact JSON text. Any other non-null value is cast to
     * String, so another type throws ClassCastException. Null leaves the current payload
     * unchanged.
     */
    public void setRequestPayload(Object requestPayload) {
        if (requestPayload != null) {
            if (requestPayload instanceof JsonElement) {
                requestPayload = new GsonBuilder().create().toJson((JsonElement)requestPayload);
            }
            this.requestPayload = (String)requestPayload;
        }
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    /**
     * Chooses the stored text and type from the value's class. A JsonElement gives JSON text and
     * type JSON, a String gives type HTML, and null stores No valid response with type HTML. Any
     * other object is stored through String.valueOf and returns early, leaving type as it was.
     */
    public void setResponse(Object response) {
        String text;
        ContentType contentType;
        if (response != null) {
            if (response instanceof JsonElement) {
                text = new GsonBuilder().create().toJson((JsonElement)response);
                this.response = text;
                contentType = ContentType.JSON;
            } else if (response instanceof String) {
                this.response = (String)response;
                contentType = ContentType.HTML;
            } else {
                this.response = String.valueOf(response);
                return;
            }
        } else {
            text = "No valid response";
            this.response = text;
            contentType = ContentType.HTML;
        }
        this.type = contentType;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Maps each declared field by its type name. Strings are added only when non-null, int and
     * long become numbers and boolean becomes a JSON boolean; other types, such as type and
     * CREATOR, are skipped. For example, statusCode 200 with a null response gives a statusCode of
     * 200 and no response key. A field that fails to read is logged and skipped, and the key order
     * follows getDeclaredFields.
     */
    public JsonElement toJsonElement() {
        new GsonBuilder().create();
        JsonObject jsonObject = new JsonObject();
        for (Field field : this.getClass().getDeclaredFields()) {
            try {
                int fieldKind;
                String fieldType = field.getType().getName();
                switch (fieldType) {
                    case "java.lang.Integer":
                        fieldKind = 1;
                        break;
                    case "int":
                        fieldKind = 2;
                        break;
                    case "long":
                        fieldKind = 3;
                        break;
                    case "boolean":
                        fieldKind = 4;
                        break;
                    case "java.lang.String":
                        fieldKind = 0;
                        break;
                    default:
                        fieldKind = -1;
                        break;
                }
                if (fieldKind == 0) {
                    if ((String)field.get(this) != null) {
                        jsonObject.addProperty(field.getName(), field.get(this).toString());
                    }
                } else if (fieldKind == 1) {
                    jsonObject.addProperty(String.valueOf(field.getName()), field.getInt(this));
                } else if (fieldKind == 2) {
                    jsonObject.addProperty(String.valueOf(field.getName()), field.getInt(this));
                } else if (fieldKind == 3) {
                    jsonObject.addProperty(String.valueOf(field.getName()), Long.valueOf(field.getLong(this)));
                } else if (fieldKind == 4) {
                    String name = field.getName();
                    Object value = field.getBoolean(this);
                    if (value == null) {
                        value = JsonNull.INSTANCE;
                    }else {
                        value = new JsonPrimitive((Boolean)value);
                    }
                    jsonObject.add(name, (JsonElement)value);
                }
            } catch (Exception e) {
                CsdkLog.e(e);
            }
        }
        return jsonObject;
    }

    /**
     * Renders the reflected object on one line, which TransactionRepository queues for the log
     * file.
     */
    public String toJsonString() {
        return this.toJsonElement().toString();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{\"timeStamp\"=");
        sb.append(this.timeStamp);
        sb.append(", \"connectMillis\"=");
        sb.append(this.connectMillis);
        sb.append(", \"reqTime\"=");
        sb.append(this.reqTime);
        sb.append(", \"mStatusCode=");
        sb.append(this.statusCode);
        sb.append(", \"mRequestType\"=\"");
        sb.append(this.requestType);
        sb.append("\", \"mRequest\"=\"");
        sb.append(this.request);
        sb.append("\", \"mRequestPayload\"=\"");
        sb.append(this.requestPayload);
        sb.append("\", \"mResponse\"=\"");
        return sb.append(this.response).append("\"}").toString();
    }

    /**
     * JSON marks text serialised from a JsonElement; HTML marks plain strings and the null
     * placeholder.
     */
    public enum ContentType {
        JSON,
        HTML
    }
}
