package com.fenreria.sdk;

import java.io.ByteArrayInputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;

/**
 * Mutable holder. errorMessage stays null and finished stays false until other code sets them.
 */
public final class ResponseData {
  public ByteArrayInputStream body;
  public int bufferSize;
  public HttpURLConnection connection;
  public String contentType;
  public HashMap headers;
  public int readTimeout;
  public int responseLength;
  public int statusCode;
  public String errorMessage = null;
  public boolean finished = false;
}
