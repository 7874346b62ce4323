package com.soltevo.nmsdk.common.api.annotation;

/**
 * Interface to enforce compile-time validation of an API input request type.
 * 
 */
public interface APIResponse<T extends APIRequest> { }
