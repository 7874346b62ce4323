package com.soltevo.nmsdk.common.api.annotation;

/**
 * Interface definition used to compile-time enforcement of iteration end interface.
 * 
 */
public interface IterEndAPIResponse<T extends APIRequest> extends APIResponse<T> {
}
