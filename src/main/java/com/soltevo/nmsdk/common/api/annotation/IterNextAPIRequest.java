package com.soltevo.nmsdk.common.api.annotation;

/**
 * Interface definition used to compile-time enforcement of iteration next interface.
 * 
 */
public interface IterNextAPIRequest<T extends APIResponse> extends APIRequest<T> {
    
    /**
     * Getter function for the tag property.
     * The tag is the instance identifier for the iteration cursor.
     * @return string with the instance identifier
     */
    String getTag();

    /**
     * Setter function for the tag property.
     * The tag is the instance identifier for the iteration cursor
     * @param tag string with the instance identifier
     */
    void setTag(String tag);

    /**
     * Getter function for the maximum property.
     * The maximum property is the upper limit of the number of records to retrieve in the response.
     * @return integer with the maximum number of records to return
     */
    Integer getMaximum();

    /**
     * Setter function for the maximum property.
     * The maximum property is the upper limit of the number of records ot retrieve in the response.
     * @param maximum integer with the maximum number of records to return
     */
    void setMaximum(Integer maximum);
}
