package com.soltevo.nmsdk.common.api.annotation;

/**
 * Interface definition used to compile-time enforcement of the response of a get-iter API, whose
 * records are of type S.
 * 
 */
public interface GetIterAPIResponse<T extends APIRequest, S> extends APIResponse<T> { }
