package com.calnovo.baseapplication.common.data.webservice.configuration.exception;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * A failed backend call, by kind: an HTTP error answer (with its body, readable through
 * getErrorBodyAs), a network failure, a timeout or anything else.
 */
public class RetrofitException extends RuntimeException {

  public enum Kind {
    /** An IOException occurred while talking to the server. */
    NETWORK,
    /** The server did not answer in time. */
    TIMEOUT,
    /** A non-2xx HTTP status code was received from the server. */
    HTTP,
    /** An internal error occurred while attempting to execute a request. */
    UNEXPECTED
  }

  private final String url;
  private final Response<?> response;
  private final Kind kind;
  private final Retrofit retrofit;

  RetrofitException(String message, String url, Response<?> response, Kind kind, Throwable exception,
      Retrofit retrofit) {
    super(message, exception);
    this.url = url;
    this.response = response;
    this.kind = kind;
    this.retrofit = retrofit;
  }

  public static RetrofitException httpError(String url, Response<?> response, Retrofit retrofit) {
    String message = response.code() + " " + response.message();
    return new RetrofitException(message, url, response, Kind.HTTP, null, retrofit);
  }

  public static RetrofitException networkError(IOException exception) {
    return new RetrofitException(exception.getMessage(), null, null, Kind.NETWORK, exception, null);
  }

  public static RetrofitException timeoutError(IOException exception) {
    return new RetrofitException(exception.getMessage(), null, null, Kind.TIMEOUT, exception, null);
  }

  public static RetrofitException unexpectedError(Throwable exception) {
    return new RetrofitException(exception.getMessage(), null, null, Kind.UNEXPECTED, exception, null);
  }

  /** The request URL which produced the error. */
  public String getUrl() {
    return url;
  }

  /** Response object containing status code, headers, body, etc. */
  public Response<?> getResponse() {
    return response;
  }

  /** The event kind which triggered this error. */
  public Kind getKind() {
    return kind;
  }

  /** The Retrofit this request was executed on. */
  public Retrofit getRetrofit() {
    return retrofit;
  }

  /**
   * HTTP response body converted to the given type; null when there is no response or no body.
   */
  public <T> T getErrorBodyAs(Class<T> type) throws IOException {
    if (response == null || response.errorBody() == null || retrofit == null) {
      return null;
    }
    Converter<ResponseBody, T> converter = retrofit.responseBodyConverter(type, new Annotation[0]);
    return converter.convert(response.errorBody());
  }
}
