package com.soltevo.nmsdk.common.api.annotation;

import java.util.List;

/**
 * Interface definition used to compile-time enforcement of iteration passing interface.
 * 
 */
public interface IterNextAPIResponse<T extends APIRequest, S> extends APIResponse<T> {
    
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
     * This function returns the list of records
     * @return the list of records
     */
    List<S> getRecordList();


    /**
     * This function sets the list of records
     * @param recordList the list of records
     */
    void setRecordList(List<S> recordList);
}
