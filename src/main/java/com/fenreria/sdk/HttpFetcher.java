/*
 * Runs HTTP requests over HttpURLConnection, with retries, conditional HTML fetches and helpers
 * for query strings, body reading and chunked text. A RequestData carries the URL, query, headers,
 * optional body, timeouts, a sequence number and a cancelled flag. The retry methods pass it to
 * performGet or performRequest, which keep the live connection in it only while they run.
 * performGet hands the response back as a stream, while performRequest reads it into a String and
 * disconnects in its finally block. fetchHtml builds a RequestData with validators from the
 * offline store, runs fetchWithRetry and wraps the response so closeBody can be used on it.
 */
package com.fenreria.sdk;

import android.content.Context;
import android.util.Log;

import app.offline.OfflineStore;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Objects;
import java.util.zip.GZIPInputStream;

/**
 * The meaning of state depends on the caller. The retry methods and cancel expect RequestData,
 * closeBody expects ApiResponse, and fetchHtml expects HeaderStore.
 */
public final class HttpFetcher {
   /**
    * Created lazily by getInstance; volatile so the unlocked first check there sees a fully built
    * object.
    */
   public static volatile HttpFetcher instance = null;
   /**
    * Shared by every fetcher; fetchHtml reads and increments it under the HttpFetcher.class lock,
    * so concurrent fetchHtml calls get distinct numbers for their log lines.
    */
   public static int requestSeq = 0;
   /**
    * Guards only the creation of instance, not requestSeq.
    */
   public static final Object lock = new Object();
   public Object state;

   public HttpFetcher(Object state) {
      this.state = state;
   }

   // kind 1 starts with an empty map as state; any other kind leaves the state unset
   public HttpFetcher(int kind) {
      if (kind == 1) {
         this.state = new HashMap<>();
      }
   }

   /**
    * Double-checked creation: the second null test inside the lock stops two threads that both
    * passed the first test from each building an instance.
    */
   public static HttpFetcher getInstance() {
      if (instance == null) {
         synchronized(lock) {
            if (instance == null) {
               instance = new HttpFetcher(1);
            }
         }
      }

      return instance;
   }

   /**
    * Sends a GET, writing any body first, and returns an ApiResponse whose body is a stream over
    * the still-open connection.
    */
   public static ApiResponse performGet(RequestData responseData) throws IOException {
      int mark = responseData.seq;
      String url = appendQuery(responseData.url, responseData.query);
      HashMap<String, String> headers = responseData.headers;
      Objects.toString(headers);
      ByteArrayInputStream body = responseData.body;
      // An earlier attempt leaves the body at its end, so it is rewound here before every attempt.
      if (body != null) {
         readAndReset(body);
      }

      HttpURLConnection conn = (HttpURLConnection)(new URL(url)).openConnection();
      responseData.connection = conn;
      conn.setUseCaches(false);
      conn.setConnectTimeout(responseData.connectTimeout);
      conn.setReadTimeout(responseData.readTimeout);
      conn.setRequestMethod("GET");
      Iterator iterator = headers.entrySet().iterator();

      Entry entry;
      while(iterator.hasNext()) {
         entry = (Entry)iterator.next();
         conn.addRequestProperty((String)entry.getKey(), (String)entry.getValue());
      }

      OutputStream out = null;
      InputStream is = null;
      // the response stream is handed to the caller, so it is only closed here after an I/O failure
      boolean closeInput = false;

      try {
         if (body != null) {
            conn.setDoOutput(true);
            out = conn.getOutputStream();
            byte[] buf = new byte[1024];

            // Cancelled is checked before each 1024-byte chunk, so the attempt fails within one
            // chunk; the retry loop then sees the flag and stops.
            while(true) {
               if (responseData.cancelled) {
                  throw new IOException("Cancelled by user.");
               }

               int length = body.read(buf);
               if (length <= 0) {
                  out.close();
                  break;
               }

               out.write(buf, 0, length);
            }
         }

         conn.getResponseCode();
         int responseCode = conn.getResponseCode();
         is = conn.getErrorStream();
         if (is != null) {
            String response = readBody(is, responseData);
            Log.e("Http", "seq=" + mark + " " + response);
            is = null;
         }

         // getInputStream throws for error statuses, so in that case is stays null and the caller
         // gets no body stream.
         try {
            is = conn.getInputStream();
         } catch (Exception ignored) {
         }

         // Only gzip is unwrapped; any other Content-Encoding is passed on as received.
         if (is != null && "gzip".equals(conn.getHeaderField("Content-Encoding"))) {
            is = new GZIPInputStream(is);
         }

         Map<String, List<String>> responseHeaders = conn.getHeaderFields();
         // Cleared on both success and failure, so the connection field is set only while this
         // call is running.
         responseData.connection = null;
         return new ApiResponse(new HttpInputStream(conn, is), responseCode, responseHeaders);
      } catch (IOException e) {
         closeInput = true;
         Log.e("Http", "seq=" + mark + " " + (new StringWriter()).toString());
         responseData.connection = null;
         // No stream is handed on after a failure, so the connection is released here.
         conn.disconnect();
         throw e;
      } finally {
         try {
            if (body != null) {
               body.close();
            }

            if (out != null) {
               out.close();
            }

            if (closeInput && is != null) {
               is.close();
            }
         } catch (Exception e) {
            Log.e("Http", "seq=" + mark + " " + (new StringWriter()).toString());
         }
      }
   }

   /**
    * Runs the given method and reads the whole response into a String. Because nothing stays open
    * for the caller, it can disconnect when done.
    */
   public static ApiResponse performRequest(RequestData responseData, String method) throws IOException {
      int mark = responseData.seq;
      String url = appendQuery(responseData.url, responseData.query);
      HashMap<String, String> headers = responseData.headers;
      Objects.toString(headers);
      ByteArrayInputStream body = responseData.body;
      if (body != null) {
         readAndReset(body);
      }

      HttpURLConnection urlConnection = (HttpURLConnection)(new URL(url)).openConnection();
      responseData.connection = urlConnection;
      urlConnection.setUseCaches(false);
      urlConnection.setConnectTimeout(responseData.connectTimeout);
      urlConnection.setReadTimeout(responseData.readTimeout);
      urlConnection.setRequestMethod(method);
      Iterator iterator = headers.entrySet().iterator();

      Entry entry;
      while(iterator.hasNext()) {
         entry = (Entry)iterator.next();
         urlConnection.addRequestProperty((String)entry.getKey(), (String)entry.getValue());
      }

      OutputStream outputStream = null;
      InputStream is = null;

      try {
         if (body != null) {
            urlConnection.setDoOutput(true);
            outputStream = urlConnection.getOutputStream();
            byte[] buf = new byte[1024];
            body.available();

            while(true) {
               if (responseData.cancelled) {
                  throw new IOException("Cancelled by user.");
               }

               int length = body.read(buf);
               if (length <= 0) {
                  outputStream.close();
                  break;
               }

               outputStream.write(buf, 0, length);
            }
         }

         urlConnection.getResponseCode();
         int responseCode = urlConnection.getResponseCode();
         is = urlConnection.getErrorStream();
         if (is != null) {
            String errorBody = readBody(is, responseData);
            Log.e("Http", "seq=" + mark + " " + errorBody);
            is = null;
         }

         try {
            is = urlConnection.getInputStream();
         } catch (Exception ignored) {
         }

         String responseBody;
         if (is != null) {
            // A HEAD response has no body, and GZIPInputStream reads the gzip header as soon as it
            // is built, so wrapping an empty stream would fail with an EOF error.
            if (!"HEAD".equals(method.toUpperCase()) && "gzip".equals(urlConnection.getHeaderField("Content-Encoding"))) {
               is = new GZIPInputStream(is);
            }

            // The connection has already removed any chunked transfer coding from the body.
            responseBody = readBody(is, responseData);
         } else {
            // The body is null when getInputStream failed, as for an error status whose body was
            // only logged.
            responseBody = null;
         }

         responseData.connection = null;
         return new ApiResponse(responseBody, responseCode, urlConnection.getHeaderFields());
      } catch (IOException e) {
         Log.e("Http", "seq=" + mark + " " + (new StringWriter()).toString());
         responseData.connection = null;
         throw e;
      } finally {
         try {
            // The body is already a String, so the connection is released on every path, success
            // included.
            urlConnection.disconnect();
         } catch (Exception ignored) {
         }

         try {
            if (body != null) {
               body.close();
            }

            if (outputStream != null) {
               outputStream.close();
            }

            if (is != null) {
               is.close();
            }
         } catch (Exception e) {
            Log.e("Http", "seq=" + mark + " " + (new StringWriter()).toString());
         }
      }
   }

   /**
    * The stream is decoded as UTF-8 in 1024-char reads, and cancelled is checked between reads. The
    * stream is closed whether the read completes or is cancelled.
    */
   public static String readBody(InputStream stream, RequestData responseData) throws IOException {
      char[] buf = new char[1024];
      StringBuilder builder = new StringBuilder(1024);
      BufferedReader reader = null;

      try {
         reader = new BufferedReader(new InputStreamReader(stream, Charset.forName("utf8")));

         while(!responseData.cancelled) {
            int length = reader.read(buf);
            if (length == -1) {
               return builder.toString();
            }

            builder.append(buf, 0, length);
         }

         throw new IOException("Cancelled by user.");
      } finally {
         stream.close();
         reader.close();
      }
   }

   /**
    * Removes chunked transfer coding from a string. Each size line holds a hex size, followed by
    * that many characters and a CRLF, and a size of 0 ends the loop. For "4\r\nWiki\r\n0\r\n\r\n",
    * size 4 takes "Wiki", pos then jumps to the "0" line, and the result is "Wiki".
    */
   public static String decodeChunked(String body) {
      StringBuilder sb = new StringBuilder(body.length());
      int pos = 0;

      while(true) {
         int eol = body.indexOf("\r\n", pos);
         if (eol == -1) {
            break;
         }

         String sizeStr = body.substring(pos, eol);
         pos = eol + 2;
         // Size lines must be plain hex; anything else, such as a chunk extension, makes parseInt
         // throw NumberFormatException.
         int chunkSize = Integer.parseInt(sizeStr, 16);
         if (chunkSize == 0) {
            break;
         }

         // The declared size is taken as given: a size reaching past the end of the string makes
         // subSequence throw StringIndexOutOfBoundsException.
         sb.append(body.subSequence(pos, pos + chunkSize));
         pos += chunkSize + 2;
      }

      // Text with no CRLF at all is treated as not chunked and returned unchanged; an empty input
      // gives an empty string.
      if (sb.length() == 0 && body.length() > 0 && !body.contains("\r\n")) {
         sb.append(body);
      }

      return sb.toString();
   }

   /**
    * Appends field as the query, joining with & when baseUrl already has a ?. For example,
    * "/p?a=1" plus "b=2" gives "/p?a=1&b=2", and "/p" gives "/p?b=2". A null or empty field
    * returns baseUrl unchanged, and field is not encoded.
    */
   public static String appendQuery(String baseUrl, String field) {
      if (field != null && !"".equals(field)) {
         StringBuilder url = new StringBuilder(2048);
         int qPos = baseUrl.indexOf("?");
         url.append(baseUrl);
         if (qPos != -1) {
            url.append("&");
         } else {
            url.append("?");
         }

         url.append(field);
         return url.toString();
      } else {
         return baseUrl;
      }
   }

   /**
    * Reads the stream to its end as UTF-8 and discards the text. The reset in finally returns the
    * stream to its mark even if reading failed, so the perform methods upload the body from its
    * start on each attempt.
    */
   public static void readAndReset(ByteArrayInputStream stream) {
      try {
         char[] buf = new char[1024];
         StringBuffer buffer = new StringBuffer(1024);
         BufferedReader reader = new BufferedReader(new InputStreamReader(stream, Charset.forName("utf8")));

         while(true) {
            int length = reader.read(buf);
            if (length == -1) {
               reader.close();
               break;
            }

            buffer.append(buf, 0, length);
         }
      } catch (Exception e) {
         Log.e("Http", "", e);
      } finally {
         stream.reset();
      }

   }

   /**
    * Fetches url and sends cached Last-Modified and ETag values as validators when both a cached
    * file path and cached headers exist, so the server can answer 304. Returns a fetcher wrapping
    * the ApiResponse, or null after logging the elapsed time on any failure.
    */
   public HttpFetcher fetchHtml(Context context, String url, HashMap headers, long timeout) {
      String cachedFile = CacheKeys.resourcePath(CacheKeys.cachePath(context), url, true);
      // Requires this fetcher's state to be an OfflineStore.
      HashMap cachedHeaders = ((OfflineStore)this.state).readHeaders(url);
      String lastModified;
      String etag;
      if (cachedFile != null && cachedHeaders != null) {
         lastModified = null;
         etag = null;
         Iterator iterator = cachedHeaders.entrySet().iterator();

         while(iterator.hasNext()) {
            Entry entry = (Entry)iterator.next();
            String key = (String)entry.getKey();
            List values = (List)entry.getValue();
            // Keys match case-insensitively, only the first value of each header is used, and
            // empty lists are skipped.
            if (values != null && values.size() != 0) {
               if (key.equalsIgnoreCase("Last-Modified")) {
                  lastModified = (String)values.get(0);
               } else if (key.equalsIgnoreCase("ETag")) {
                  etag = (String)values.get(0);
               }
            }
         }
      } else {
         lastModified = null;
         etag = null;
      }

      HashMap<String, String> requestHeaders = new HashMap();
      requestHeaders.put("Accept", "*/*");
      requestHeaders.put("Accept-Encoding", "gzip");
      // A timeout beyond int range wraps when narrowed.
      int readTimeout = (int)timeout;
      // Caller headers go in after the defaults, so an identical key replaces Accept or
      // Accept-Encoding; User-Agent in any letter case and null keys are dropped.
      if (headers != null) {
         Iterator iterator = headers.entrySet().iterator();

         while(iterator.hasNext()) {
            Entry entry = (Entry)iterator.next();
            String key = (String)entry.getKey();
            if (key != null && !key.equalsIgnoreCase("User-Agent")) {
               requestHeaders.put((String)entry.getKey(), (String)entry.getValue());
            }
         }
      }

      // The validators go in after the caller headers, so they replace any caller value under the
      // same key.
      if (lastModified != null) {
         requestHeaders.put("If-Modified-Since", lastModified);
      }

      if (etag != null) {
         requestHeaders.put("If-None-Match", etag);
      }

      requestHeaders.put("Cache-Control", "max-age=0");
      long start = System.currentTimeMillis();

      RequestData request = new RequestData();
      // A retry count of 1 means up to two attempts.
      request.retryCount = 1;
      request.connectTimeout = 10000;
      request.readTimeout = readTimeout;
      request.url = url;
      request.query = null;
      request.headers = requestHeaders;
      request.body = null;
      synchronized(HttpFetcher.class) {
         request.seq = requestSeq++;
      }

      // Kind 0 leaves state unset, and it is then set to the RequestData that the retry methods
      // cast it to.
      HttpFetcher fetcher = new HttpFetcher(0);
      fetcher.state = request;

      try {
         // fetchWithRetry uses performGet, so the wrapped response still holds an open stream,
         // which closeBody on the returned fetcher can close.
         HttpFetcher result = new HttpFetcher(fetcher.fetchWithRetry());
         AssetUtils.getSimpleUrl(url);
         System.currentTimeMillis();
         return result;
      } catch (Exception e) {
         // Elapsed time is logged in seconds; for example, 1500 ms logs as 1.5s.
         Log.e("OfflineFetcher", "download html: " + AssetUtils.getSimpleUrl(url) + " error , used: " + (float)(System.currentTimeMillis() - start) / 1000.0F + "s" + "\n" + e.getLocalizedMessage());
         return null;
      }
   }

   /**
    * The loop makes retryCount + 1 attempts, because a negative count is treated as 0. With
    * retryCount 2, maxTryCount goes 2, 1, 0 and the logged retry counts are 1 and 2.
    */
   public ApiResponse getWithRetry() throws IOException {
      int maxTryCount = Math.max(((RequestData)this.state).retryCount, 0);
      IOException lastException = null;

      while(maxTryCount >= 0) {
         RequestData rd = (RequestData)this.state;
         // Checked before each attempt, so a cancel made before the first attempt throws without
         // sending any request.
         if (rd.cancelled) {
            lastException = new IOException("Cancelled by user.");
            break;
         }

         int rc = rd.retryCount - maxTryCount;
         if (rc > 0) {
            Log.e("Http", "seq=" + ((RequestData)this.state).seq + " retry count: " + rc);
         }

         try {
            return performRequest((RequestData)this.state, "GET");
         } catch (IOException e) {
            lastException = e;
            Log.e("Http", "", e);
            maxTryCount--;
            // InterruptedIOException includes socket timeouts, so a timeout ends retrying at once,
            // while other I/O errors each use up one try.
            if (e instanceof InterruptedIOException) {
               break;
            }
         }
      }

      throw lastException;
   }

   /**
    * The same loop as getWithRetry, but each attempt is a POST through performRequest with the
    * body taken from the RequestData.
    */
   public ApiResponse postWithRetry() throws IOException {
      int maxTryCount = Math.max(((RequestData)this.state).retryCount, 0);
      IOException lastException = null;

      while(maxTryCount >= 0) {
         RequestData rd = (RequestData)this.state;
         if (rd.cancelled) {
            lastException = new IOException("Cancelled by user.");
            break;
         }

         int rc = rd.retryCount - maxTryCount;
         if (rc > 0) {
            Log.e("Http", "seq=" + ((RequestData)this.state).seq + " retry count: " + rc);
         }

         try {
            return performRequest((RequestData)this.state, "POST");
         } catch (IOException e) {
            lastException = e;
            Log.e("Http", "", e);
            maxTryCount--;
            if (e instanceof InterruptedIOException) {
               break;
            }
         }
      }

      throw lastException;
   }

   /**
    * The same loop again, but over performGet, so success returns an open response stream instead
    * of a String.
    */
   public ApiResponse fetchWithRetry() throws IOException {
      int maxTryCount = Math.max(((RequestData)this.state).retryCount, 0);
      IOException lastException = null;

      while(maxTryCount >= 0) {
         RequestData rd = (RequestData)this.state;
         if (rd.cancelled) {
            lastException = new IOException("Cancelled by user.");
            break;
         }

         int rc = rd.retryCount - maxTryCount;
         if (rc > 0) {
            Log.e("Http", "seq=" + ((RequestData)this.state).seq + " retry count: " + rc);
         }

         try {
            return performGet((RequestData)this.state);
         } catch (IOException e) {
            lastException = e;
            Log.e("Http", "", e);
            maxTryCount--;
            if (e instanceof InterruptedIOException) {
               break;
            }
         }
      }

      throw lastException;
   }

   /**
    * Only setting the flag has an effect here: the upload loops, readBody and the retry loops see
    * it at their next check.
    */
   public void cancel() {
      RequestData rd = (RequestData)this.state;
      rd.cancelled = true;
      if (rd.connection != null) {
         int mark = rd.seq;
         Thread.currentThread().getName();
      }

   }

   /**
    * Needs state to be an ApiResponse whose body is an InputStream, the form performGet returns; a
    * close failure is printed, not thrown.
    */
   public void closeBody() {
      Object body = ((ApiResponse)this.state).body;
      if (body != null) {
         try {
            ((InputStream)body).close();
         } catch (IOException e) {
            e.printStackTrace();
         }

      }
   }
}
