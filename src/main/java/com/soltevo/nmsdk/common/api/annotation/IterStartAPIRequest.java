package com.soltevo.nmsdk.common.api.annotation;

/**
 * Interface definition used to compile-time enforcement of iteration starting interface.
 * 
 */
public interface IterStartAPIRequest<T extends APIResponse, S> extends APIRequest<T> {
}
