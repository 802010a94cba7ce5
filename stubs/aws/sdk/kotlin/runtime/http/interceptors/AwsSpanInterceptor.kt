// Plain stand-in for the tracing span interceptor: it records nothing.
package aws.sdk.kotlin.runtime.http.interceptors

import aws.smithy.kotlin.runtime.http.operation.HttpInterceptor

public object AwsSpanInterceptor : HttpInterceptor
