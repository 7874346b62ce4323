/*
 * An ApiFilter that accepts an API only when its status is in the set given at construction.
 */
package com.soltevo.zapi.parser.filter;

import com.soltevo.nmsdk.common.api.annotation.StatusEnum;
import com.soltevo.zapi.parser.Api;
import com.soltevo.zapi.parser.ApiFilter;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

/**
 * Keeps the APIs whose status is one of the given ones.
 */
public class ApiStatusFilter implements ApiFilter
{
    /**
     * An EnumSet ignores duplicate statuses, and its contains(null) is false, so an API with no
     * status, or any API given an empty array, is rejected.
     */
    private final Set<StatusEnum> statuses = EnumSet.noneOf(StatusEnum.class);

    public ApiStatusFilter(StatusEnum[] statuses)
    {
        this.statuses.addAll(Arrays.asList(statuses));
    }

    @Override
    public boolean apply(Api api)
    {
        return statuses.contains(api.getStatus());
    }
}
