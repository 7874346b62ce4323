package com.soltevo.nmsdk.common.api.annotation;

/**
 * Interface to enforce compile-time validation of an API output type's response.
 * 
 */
public interface APIRequest<T extends APIResponse> { }
