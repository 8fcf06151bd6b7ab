package com.calnovo.baseapplication.common.data.webservice.configuration;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a service method whose caller reads the Response itself: a non-2xx answer is handed back
 * as is instead of being turned into a RetrofitException.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ReturnsHttpErrors {
}
