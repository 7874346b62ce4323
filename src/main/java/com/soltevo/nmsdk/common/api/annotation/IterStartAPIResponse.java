package com.soltevo.nmsdk.common.api.annotation;

/**
 *  Interface definition used to compile-time enforcement of iteration passing interface.
 *  
 */
public interface IterStartAPIResponse<T extends APIRequest> extends APIResponse<T> {

    /**
     * Getter function for the tag property.
     * The tag is the instance identifier for the iteration cursor.
     * @return string with the instance identifier
     */
    String getTag();

    /**
     * Setter function for the tag property.
     * The tag is the instance identifier for the iteration cursor.
     * @param tag string with the instance identifier
     */
    void setTag(String tag);

    /**
     * Getter function for the records property.
     * The records property is the total number of records to be returned.
     * @return integer with the total records to be returned
     */
    Integer getRecords();

    /**
     * Setter function for the records property.
     * The records property is the total number of records to be returned.
     * @param records integer with the total records to be returned
     */
    void setRecords(Integer records);

    /**
     * Builds the follow-up request that continues the cursor started by this response.
     */
    public IterNextAPIRequest<?> createIterNextRequest();

    /**
     * Builds the request that ends the cursor started by this response; both factories return
     * untyped wildcard requests.
     */
    public IterEndAPIRequest<?> createIterEndRequest();
}
