package com.soltevo.nmsdk.common.api.annotation;

/**
 * Interface definition used to compile-time enforcement of iteration starting interface.
 * 
 */
public interface GetIterAPIRequest<T extends GetIterAPIResponse<?,S>, S> extends APIRequest<T> {

    /**
     * Getter function for tag
     * @return a string containing the tag
     */
    String getTag();

    /**
     * Setter function for the tag
     * @param tag a string containing the tag
     */
    void setTag(String tag);

    /**
     * Function to set the tag and return the object so can chain operations together
     * @param tag string with the tag reference
     * @return self reference
     */
    GetIterAPIRequest<T, S> withTag(String tag);

    /**
     * Getter function for the desired attributes
     * @return desired attributes
     */
    S getDesiredAttributes();

    /**
     * Setter function for the desired attributes
     * @param desiredAttributes desired attributes
     */
    void setDesiredAttributes(S desiredAttributes);

    /**
     * Setter function for the desired attributes that also returns the object so you can chain operations together
     * @param desiredAttributes desired attributes
     * @return reference of the self object
     */
    GetIterAPIRequest<T, S> withDesiredAttributes(S desiredAttributes);

    /**
     * Getter function for the query
     * @return Query Object
     */
    S getQuery();

    /**
     * Setter function for the query
     * @param query query
     */
    void setQuery(S query);

    /**
     * A Function for setting the query object and then returning the object
     * @param query Query
     * @return self reference
     */
    GetIterAPIRequest<T, S> withQuery(S query);

    /**
     * Getter for Max records to return
     * @return max number of records to return
     */
    Integer getMaxRecords();

    /**
     * Setter for max records to return
     * @param maxRecords max number of records to return
     */
    void setMaxRecords(Integer maxRecords);

    /**
     * Setter for max records to return and then returns the object so you can chain operations together
     * @param maxRecords Max records to return
     * @return reference to the self object
     */
    GetIterAPIRequest<T, S> withMaxRecords(Integer maxRecords);
}
