/*
 * Registered with Retrofit as a call adapter factory so that services report one exception type.
 * get chooses an adapter from the raw return type: Observable wraps the RxJava adapter, Call wraps
 * each call in MappingCall, and any other type gets null so Retrofit asks its later factories.
 * Both paths classify failures through asRetrofitException, and MappingCall itself checks response
 * codes.
 */
package com.calnovo.baseapplication.common.data.webservice.configuration;

import com.calnovo.baseapplication.common.data.webservice.configuration.exception.RetrofitException;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import rx.Observable;

/**
 * Turns every failed call into a RetrofitException: non-2xx answers become Kind.HTTP (with the
 * error body kept), IOExceptions Kind.NETWORK or Kind.TIMEOUT, anything else Kind.UNEXPECTED.
 * rx.Observable services go through the RxJava 1 adapter; Call services (and so suspend
 * functions) get a Call that reports the error through onFailure.
 */
public final class ErrorHandlingCallAdapterFactory extends CallAdapter.Factory {

  /**
   * One RxJava 1 factory is shared by all Observable services; its adapters are wrapped rather
   * than replaced.
   */
  private final RxJavaCallAdapterFactory rxFactory = RxJavaCallAdapterFactory.create();

  public static ErrorHandlingCallAdapterFactory create() {
    return new ErrorHandlingCallAdapterFactory();
  }

  @Override
  public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
    Class<?> rawType = getRawType(returnType);
    if (rawType == Observable.class) {
      @SuppressWarnings("unchecked")
      CallAdapter<Object, Object> delegate =
          (CallAdapter<Object, Object>) rxFactory.get(returnType, annotations, retrofit);
      // A null delegate means the RxJava factory refused this type, so this factory refuses it
      // too.
      return delegate == null ? null : new RxAdapter(delegate, retrofit);
    }
    if (rawType == Call.class) {
      // A Call method annotated with ReturnsHttpErrors gets no adapter from this factory, so its
      // calls are left unwrapped for a later factory.
      for (Annotation annotation : annotations) {
        if (annotation instanceof ReturnsHttpErrors) {
          return null;
        }
      }
      // The response type is the T of Call<T>; for Call<User> it is User.
      return new CallMappingAdapter<>(getParameterUpperBound(0, (java.lang.reflect.ParameterizedType) returnType), retrofit);
    }
    return null;
  }

  static RetrofitException asRetrofitException(Throwable throwable, Retrofit retrofit) {
    // An error already mapped passes through unchanged, so it is never wrapped twice.
    if (throwable instanceof RetrofitException) {
      return (RetrofitException) throwable;
    }
    // An HTTP error from the RxJava adapter, such as a 404, becomes Kind.HTTP with the URL of the
    // request that got it.
    if (throwable instanceof retrofit2.HttpException) {
      Response<?> response = ((retrofit2.HttpException) throwable).response();
      return RetrofitException.httpError(response.raw().request().url().toString(), response, retrofit);
    }
    // Checked before IOException because SocketTimeoutException is a subclass of it; in the other
    // order a timeout would come out as a network error.
    if (throwable instanceof SocketTimeoutException) {
      return RetrofitException.timeoutError((IOException) throwable);
    }
    if (throwable instanceof IOException) {
      return RetrofitException.networkError((IOException) throwable);
    }
    return RetrofitException.unexpectedError(throwable);
  }

  private static final class RxAdapter implements CallAdapter<Object, Object> {
    private final CallAdapter<Object, Object> delegate;
    private final Retrofit retrofit;

    RxAdapter(CallAdapter<Object, Object> delegate, Retrofit retrofit) {
      this.delegate = delegate;
      this.retrofit = retrofit;
    }

    @Override public Type responseType() {
      return delegate.responseType();
    }

    @Override public Object adapt(Call<Object> call) {
      Observable<?> observable = (Observable<?>) delegate.adapt(call);
      // onErrorResumeNext swaps the error signal for the mapped exception; emitted values pass
      // through unchanged.
      return observable.onErrorResumeNext(
          throwable -> Observable.error(asRetrofitException(throwable, retrofit)));
    }
  }

  private static final class CallMappingAdapter<R> implements CallAdapter<R, Call<R>> {
    private final Type responseType;
    private final Retrofit retrofit;

    CallMappingAdapter(Type responseType, Retrofit retrofit) {
      this.responseType = responseType;
      this.retrofit = retrofit;
    }

    @Override public Type responseType() {
      return responseType;
    }

    @Override public Call<R> adapt(Call<R> call) {
      return new MappingCall<>(call, retrofit);
    }
  }

  private static final class MappingCall<R> implements Call<R> {
    private final Call<R> delegate;
    private final Retrofit retrofit;

    MappingCall(Call<R> delegate, Retrofit retrofit) {
      this.delegate = delegate;
      this.retrofit = retrofit;
    }

    @Override public Response<R> execute() throws IOException {
      Response<R> response;
      try {
        // Only an IOException from the transport is caught and rethrown as its timeout or network
        // RetrofitException.
        response = delegate.execute();
      } catch (IOException e) {
        throw asRetrofitException(e, retrofit);
      }
      // A non-2xx response is thrown, not returned, so execute only returns successful responses.
      if (!response.isSuccessful()) {
        throw RetrofitException.httpError(delegate.request().url().toString(), response, retrofit);
      }
      return response;
    }

    @Override public void enqueue(Callback<R> callback) {
      delegate.enqueue(new Callback<R>() {
        @Override public void onResponse(Call<R> call, Response<R> response) {
          if (response.isSuccessful()) {
            // Callbacks get MappingCall.this, not the inner call, so callers see the same call
            // object they enqueued.
            callback.onResponse(MappingCall.this, response);
          } else {
            callback.onFailure(MappingCall.this,
                RetrofitException.httpError(call.request().url().toString(), response, retrofit));
          }
        }

        @Override public void onFailure(Call<R> call, Throwable t) {
          // Transport and other failures go through the same classifier as the Rx path, so suspend
          // callers get RetrofitException too.
          callback.onFailure(MappingCall.this, asRetrofitException(t, retrofit));
        }
      });
    }

    @Override public boolean isExecuted() {
      return delegate.isExecuted();
    }

    @Override public void cancel() {
      delegate.cancel();
    }

    @Override public boolean isCanceled() {
      return delegate.isCanceled();
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override public Call<R> clone() {
      // The clone wraps a clone of the delegate, so a retried call still maps its errors.
      return new MappingCall<>(delegate.clone(), retrofit);
    }

    @Override public Request request() {
      return delegate.request();
    }

    @Override public Timeout timeout() {
      return delegate.timeout();
    }
  }
}
