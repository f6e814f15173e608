package com.valsaro.vvm.application.http;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Los metodos que se podran utilizar con el servidor son POST/GET.
 */
public class JConnectHttpRequest {
    /**
     * Exact method names compared by requestMethod consumers; only these two values are expected.
     */
    public static final String POST_METOD = "POST";
    public static final String GET_METOD = "GET";
    public static final int OK_RESULT = 200;
    protected String url;
    protected String requestMethod;
    protected String requestEntityString;
    List<JHeader> headers = new ArrayList<JHeader>();


    public JConnectHttpRequest(String url, String metod) {
        this.url = url;
        this.requestMethod = metod;
    }

    /**
     * Este metodo devuelve el cuerpo de la peticion http, encoded en un string.
     */
    public String getRequestEntityString() {
        return requestEntityString;
    }

    /**
     * Retorna el metodo de la peticion http.
     */
    public String getRequestMethod() {
        return requestMethod;
    }

    /**
     * Este metodo agrega un objeto JHeader a la lista de headers que se
     * enviara por la peticion http, reemplazando los que tengan el mismo
     * nombre. Si el valor es nulo no se hace nada.
     *
     * @param header
     */
    public void setHeader(JHeader header) {
        if (header != null) {
            // Removal goes through the iterator so entries can be dropped while the list is
            // walked; calling headers.remove here would throw ConcurrentModificationException.
            Iterator<JHeader> iterator = headers.iterator();
            while (iterator.hasNext()) {
                JHeader headerItem = iterator.next();
                if (headerItem.getName().equals(header.getName())) {
                    iterator.remove();
                }
            }
            // Added only after every same-name entry is gone, so setHeader leaves one entry per
            // name and a replaced header moves to the end.
            headers.add(header);
        }
    }

    /**
     * Este metodo retorna la URL de la peticion.
     */
    public String getURL() {
        return url;
    }

    /**
     * Retorna los header que se utilizaran en la peticion http.
     */
    public JHeader[] getAllHeaders() {
        // Returns a new array, so changing it does not change the headers list.
        return headers.toArray(new JHeader[headers.size()]);
    }

}
