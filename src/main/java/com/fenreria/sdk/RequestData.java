/*
 * A mutable holder with public fields and no methods; its users read and write the fields
 * directly. The int fields start at zero and the references at null until they are assigned.
 */
package com.fenreria.sdk;

import java.io.ByteArrayInputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;

/**
 * One HTTP request of HttpFetcher and its state: the body to send, the timeouts, the URL and query,
 * the headers, the retry count, the sequence number that tags its log lines, the connection while
 * in flight, and the cancel flag. query stays null and cancelled false until other code sets them.
 */
public final class RequestData {
  public ByteArrayInputStream body;
  public int readTimeout;
  public HttpURLConnection connection;
  public String url;
  public HashMap headers;
  public int connectTimeout;
  public int seq;
  public int retryCount;
  public String query = null;
  public boolean cancelled = false;
}
