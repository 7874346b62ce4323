package com.soltevo.nmsdk.common.api.annotation;

/**
 * Interface definition used to compile-time enforcement of iteration end interface.
 *
 */
public interface IterEndAPIRequest<T extends APIResponse> extends APIRequest<T> {
    /** Getter for the tag
     * @return tag
     */
    public String getTag();

    /** Setter for the tag
     * @param tag tag
     */
    public void setTag(String tag);
}
